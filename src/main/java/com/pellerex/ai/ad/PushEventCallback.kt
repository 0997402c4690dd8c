/*
 * Discards the replies to AdManager.pushEvent requests; failures are ignored and nothing is
 * reported back.
 */
package com.pellerex.ai.ad

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PushEventCallback : Callback {
    override fun onFailure(call: Call, e: IOException) {
    }

    override fun onResponse(call: Call, response: Response) {
        // 读取并丢弃响应内容
        response.body?.string()
    }
}
