package com.pellerex.ai.certificates

import com.pellerex.ai.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Puts the app's common headers (AppUtils.getHttpHeaders: user agent, channel, version, …) on
 * every request that does not set them itself.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        for ((name, value) in AppUtils.getHttpHeaders().headersMap) {
            // A header the caller already set wins; null values are skipped because OkHttp does
            // not accept them.
            if (request.header(name) == null && value != null) {
                // header() replaces, so each name is sent once.
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
