/*
 * Fetches banner ads from API.adBaseUrl + "/ads" into a shared list that callers read through
 * getAds. loadAd returns early when ads are closed, the banner config flag is not 1, two ads are
 * already held or a request is in flight; otherwise it refreshes the parameters and posts them as
 * JSON. Parameters are filled once by initParams when Env.configBean has a client IP; until then
 * each attempt calls HstApplication.loadConfig and sends nothing. AdBannerCallback clears the
 * in-flight flag and appends the results.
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
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object AdBannerManager {

    const val TAG = "ADBannerManage"

    /**
     * Set to true only at the end of a successful initParams fill, so it stays false until the
     * config carries a client IP.
     */
    private var initialized = false

    /**
     * Set here before enqueueing and cleared by AdBannerCallback on either outcome, so overlapping
     * calls return early.
     */
    private var requesting = false

    private var ads: MutableList<ADBean> = ArrayList()

    /**
     * Returns the live list rather than a copy, so the callback's appends and any outside changes
     * act on the same list the size cap checks.
     */
    fun getAds() = ads
    /**
     * Cached so that a WebView is constructed only while no user agent has been stored yet.
     */
    private var userAgent: String = ""

    private val appParams: MutableMap<String, String> = HashMap()
    private val deviceParams: MutableMap<String, String> = HashMap()
    private val networkParams: MutableMap<String, String> = HashMap()
    /**
     * Holds the three maps above by reference, so later edits to networkParams appear in the next
     * serialized body without reassignment.
     */
    private val requestParams: MutableMap<String, Any> = HashMap()

    fun loadAd() {
        if (Env.isCloseAD()) {
            return
        }
        val configBean = Env.configBean
        if (configBean != null) {
            // With no config this check is skipped. refreshParams then calls loadConfig, and a
            // request still goes out if the parameters were filled earlier.
            if (configBean.adsConfigAndroid.adsBanner != 1) {
                return
            }
        }
        // Cap of two buffered ads: with two ads held, nothing is sent until the list shrinks below
        // two.
        if (ads.size >= 2) {
            return
        }
        if (requesting) {
            return
        }
        try {
            // A thrown exception is only printed. If it happened before initialization finished,
            // the initialized check below stops the request.
            refreshParams()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!initialized) {
            return
        }
        requesting = true
        val url = API.adBaseUrl + "/ads"
        val postParams = RequestBody.create("".toMediaTypeOrNull(), JsonUtils.toJson(requestParams))
        val okHttpClient = OkHttpClient()
        val request = Request.Builder()
                .url(url)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .post(postParams)
                .build()
        okHttpClient.newCall(request).enqueue(AdBannerCallback())
    }

    /**
     * Fills the app and device fields, then the network fields and request envelope only when the
     * config has a client IP. Otherwise it calls loadConfig and leaves initialized false, so the
     * next call repeats the whole fill.
     */
    fun initParams() {
        appParams["appid"] = "YOUR_APP_ID"
        appParams["slotid"] = "YOUR_BANNER_SLOT_ID"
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
            // Maps NetworkUtils codes 1 to 5 onto wifi, 2g, 3g, 4g and 5g; any other code becomes
            // other.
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
     * After initialization only ip, network, mac and tag change per request. The app fields,
     * device fields and operator keep their first values.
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

            requestParams["tag"] = AppUtils.getRequestId()
        } else {
            HstApplication.loadConfig()
        }
    }
}
