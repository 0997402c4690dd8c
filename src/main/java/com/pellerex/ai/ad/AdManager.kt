/*
 * Requests ads from API.adBaseUrl + "/ads" into a shared list read through getAds, and sends
 * fire-and-forget GET pings through pushEvent. loadAd stops only when the config disables ads or a
 * request is in flight. It has no size cap of its own, so the two-ad refill comes from AdCallback
 * calling it again. Request parameters are built once by initParams when Env.configBean has a
 * client IP, then partly refreshed before each later request; without that IP every attempt calls
 * HstApplication.loadConfig and sends nothing.
 */
package com.pellerex.ai.ad

import android.os.Build
import android.webkit.WebView
import com.pellerex.ai.api.API
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.manage.bean.ADBean
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.NetworkUtils
import com.pellerex.ai.util.StringUtils2
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object AdManager {

    const val TAG = "ADManage"

    /**
     * Becomes true only at the end of a successful initParams fill and is never reset here.
     */
    private var initialized = false

    /**
     * Set before enqueueing and cleared by AdCallback on success or failure, so overlapping calls
     * return early.
     */
    private var requesting = false

    private var ads: MutableList<ADBean> = ArrayList()

    fun getAds() = ads
    private var userAgent: String = ""

    private val appParams: MutableMap<String, String> = HashMap()
    private val deviceParams: MutableMap<String, String> = HashMap()
    /**
     * Stored inside requestParams by reference, so edits made in refreshParams reach the next JSON
     * body.
     */
    private val networkParams: MutableMap<String, String> = HashMap()
    private val requestParams: MutableMap<String, Any> = HashMap()

    fun loadAd() {
        val configBean = Env.configBean
        // A null config does not stop the call; refreshParams then handles the missing config.
        if (configBean != null && configBean.isDisableAd) {
            return
        }
        if (requesting) {
            return
        }
        try {
            // Exceptions are only printed, and the initialized check below then decides whether to
            // send.
            refreshParams()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!initialized) {
            return
        }
        // Set before enqueueing, so a loadAd issued from AdCallback or elsewhere in the meantime
        // returns early.
        requesting = true
        val url = API.adBaseUrl + "/ads"
        val postParams = RequestBody.create("".toMediaTypeOrNull(), JsonUtils.toJson(requestParams))
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(postParams)
                .build()
        okHttpClient.newCall(request).enqueue(AdCallback())
    }

    /**
     * Sends a GET to the given URL on a new client and discards the reply through
     * PushEventCallback. The caller gets no result or error.
     */
    fun pushEvent(url: String) {
        val request = Request.Builder().url(url).build()
        // 初始化OkHttpClient
        val client = OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.SECONDS)
                .build()
        // 根据request 发送请求
        client.newCall(request).enqueue(PushEventCallback())
    }

    /**
     * On the first successful run, builds the app, device and network maps and the request
     * envelope. If the config lacks a client IP, the network and envelope steps are skipped,
     * loadConfig is called and initialized stays false, so the next loadAd retries everything,
     * including the device fields.
     */
    fun initParams() {
        appParams["appid"] = "YOUR_APP_ID"
        appParams["slotid"] = "YOUR_SLOT_ID"
        appParams["name"] = "sampleapp"
        appParams["pkgname"] = AppUtils.getPackageName(HstApplication.getContext())
        appParams["orientation"] = "1"
        if (StringUtils2.isEmpty(userAgent)) {
            userAgent = WebView(HstApplication.getContext()).settings.userAgentString
        }
        deviceParams["ua"] = userAgent
        deviceParams["os"] = "0"
        if (StringUtils2.isNotEmpty(AppHelper.oaid)) {
            deviceParams["oaid"] = AppHelper.oaid
        }
        deviceParams["imei"] = AppUtils.getIMEI(HstApplication.getContext())
        deviceParams["wifi_mac"] = ""
        deviceParams["can_deeplink"] = "1"
        deviceParams["rom_version"] = ""
        deviceParams["dpi"] = HstApplication.getContext().resources.displayMetrics.densityDpi.toString()
        deviceParams["osv"] = Build.VERSION.RELEASE
        deviceParams["sw"] = AppUtils.getScreenWidth(HstApplication.getContext()).toString()
        deviceParams["sh"] = AppUtils.getScreenHeight(HstApplication.getContext()).toString()
        deviceParams["model"] = Build.MODEL
        deviceParams["brand"] = Build.MANUFACTURER
        val configBean = Env.configBean
        if (configBean != null && StringUtils2.isNotEmpty(configBean.clientIp)) {
            networkParams["ip"] = configBean.clientIp
            networkParams["operator"] = "1"
            // NetworkUtils codes 1 to 5 map to wifi, 2g, 3g, 4g and 5g. For example, code 4 gives
            // 4g and code 0 gives other.
            val network = if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 2) {
                "2g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 3) {
                "3g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 4) {
                "4g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 5) {
                "5g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 1) {
                "wifi"
            } else {
                "other"
            }
            networkParams["network"] = network
            networkParams["mac"] = NetworkUtils.getMac(HstApplication.getContext())

            requestParams["app"] = appParams
            requestParams["device"] = deviceParams
            requestParams["tag"] = AppUtils.getRequestId()
            requestParams["ver"] = "2.3.4"
            requestParams["net"] = networkParams
            initialized = true
        } else {
            HstApplication.loadConfig()
        }
    }

    fun setRequesting(requesting: Boolean) {
        this.requesting = requesting
    }

    /**
     * Delegates to initParams until initialization succeeds. Afterwards it refreshes only ip,
     * network, mac and the tag, so the operator, app and device values stay as first set.
     */
    fun refreshParams() {
        if (!initialized) {
            initParams()
            return
        }
        val configBean = Env.configBean
        if (configBean != null && StringUtils2.isNotEmpty(configBean.clientIp)) {
            networkParams["ip"] = configBean.clientIp
            val network = if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 2) {
                "2g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 3) {
                "3g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 4) {
                "4g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 5) {
                "5g"
            } else if (NetworkUtils.getNetworkType(HstApplication.getContext()) == 1) {
                "wifi"
            } else {
                "other"
            }
            networkParams["network"] = network
            networkParams["mac"] = NetworkUtils.getMac(HstApplication.getContext())

            // A new tag per request, since refreshParams runs before every send.
            requestParams["tag"] = AppUtils.getRequestId()
        } else {
            HstApplication.loadConfig()
        }


    }
}
