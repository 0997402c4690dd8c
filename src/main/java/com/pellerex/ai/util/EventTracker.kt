/*
 * Builds event records for app lifecycle, clicks, impressions, pages and custom events and hands
 * them to AppHelper.logClient; page start and end and custom events also go to MobclickAgent.
 * Every record sent to the log client passes through sendLog. sendLog refreshes the shared
 * commonProperties map (network, user key, user id, theme, timestamp, foreground state) and writes
 * the common entries, then the event's own entries, into one Log. setCommonProperties adds the
 * device-level entries, and they appear only in logs sent after it runs. Until AppHelper.logClient
 * is set, refreshes and sends do nothing.
 */
package com.pellerex.ai.util

import android.app.Activity
import android.content.Context
import android.os.Build
import com.aliyun.sls.android.producer.Log
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.API
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.lzy.okgo.OkGo
import com.umeng.analytics.MobclickAgent
import java.util.TimeZone

object EventTracker {

    /**
     * Read once by trackAppOpen to report firstOpen as "1" or "0", then reset to false so later
     * opens in the same process report "0".
     */
    private var isFirstOpen = false

    /**
     * Time of the last click accepted by trackClick, used for its 100 ms debounce.
     */
    private var lastClickTime: Long = 0
    /**
     * Shared entries copied into every log: set by setCommonProperties and partly overwritten by
     * refreshDynamicProperties before each send. Keys are never removed here, so a userId or
     * userKey once stored stays in later logs.
     */
    private val commonProperties = HashMap<String, String>()
    /**
     * Filled only by trackImpression; codes that StringUtils2 treats as empty are not stored.
     */
    private val impressionMaterialCodes = ArrayList<String>()//已曝光的素材标识，同一次启动只上报一次

    fun setFirstOpen(isFirstOpen: Boolean) {
        this.isFirstOpen = isFirstOpen
    }


    /**
     * Only category and event are set here; the frontend or backend state field is added from the
     * common entries at send time.
     */
    fun trackToFrontend() {
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["eventCategory"] = "app_lifecycle"
        eventProperties["event"] = "to_frontend"
        sendLog(eventProperties)
    }

    fun trackToBackend() {
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["eventCategory"] = "app_lifecycle"
        eventProperties["event"] = "to_backend"
        sendLog(eventProperties)
    }


    /**
     * trackAppOpen()
     * 用户打开 APP
     */
    fun trackAppOpen(openBy: String) {
        val mapEventData = LinkedHashMap<String, String>()
        mapEventData["firstOpen"] = if (isFirstOpen) "1" else "0"
        mapEventData["openBy"] = openBy
        // 所属事件维度
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["eventCategory"] = "app_lifecycle"
        eventProperties["event"] = "open_app"
        // extraData is the JSON text of firstOpen and openBy.
        eventProperties["extraData"] = JsonUtils.toJson(mapEventData)
        sendLog(eventProperties)
        isFirstOpen = false
        // Previous session length from stored times, e.g. exitAppTime 900000 minus openAppTime
        // 300000 gives 600000 ms, which trackAppExit reports as useTime 600. It must be computed
        // before openAppTime is overwritten below, or the new open time would be used.
        val time = AppPreferences.getInstance().exitAppTime - AppPreferences.getInstance().openAppTime
        trackAppExit(time)
        AppPreferences.getInstance().openAppTime = System.currentTimeMillis()
    }


    fun trackAppExit(time: Long) {
        // No exit log when the difference is zero or negative or no open time was recorded;
        // useTime is whole seconds, so 1999 ms becomes 1.
        if (time > 0 && AppPreferences.getInstance().openAppTime > 0) {
            val eventProperties = LinkedHashMap<String, String>()
            eventProperties["eventCategory"] = "app_lifecycle"
            eventProperties["event"] = "exit_app"
            eventProperties["extraData"] = "{\"useTime\":${time / 1000}}"
            sendLog(eventProperties)
        }
    }

    /**
     * 设置公共属性
     */
    fun setCommonProperties() {
        commonProperties["deviceModel"] = Build.MODEL
        // Screens that AppUtils.isLargeScreen accepts report "pad", all others "phone".
        commonProperties["deviceType"] = if (AppUtils.isLargeScreen(HstApplication.getAppContext())){
            "pad"
        }else{
            "phone"
        }
        commonProperties["screenSize"] = "${ScreenUtils.getScreenWidth(HstApplication.getAppContext())}x${ScreenUtils.getScreenHeight(HstApplication.getAppContext())}"
        commonProperties["os"] = "android"
        commonProperties["osVersion"] = Build.VERSION.SDK_INT.toString()
        commonProperties["timezone"] = TimeZone.getDefault().id
        commonProperties["version"] = AppUtils.getAppVersionName()
        commonProperties["deviceId"] = AppUtils.getDeviceId()
        // The test environment always tags the channel as "android debug"; otherwise the channel
        // is stored only when AppUtils returns a non-blank value, so the key can be absent.
        if (API.env == API.ApiEnv.test){
            commonProperties["channel"] = "android debug"
        }else{
            val appChannel = AppUtils.getAppChannel()
            if (!appChannel.isNullOrBlank()){
                commonProperties["channel"] = AppUtils.getAppChannel()
            }
        }
        // Fills the per-send entries now; sendLog refreshes them again for each event.
        refreshDynamicProperties()
    }


    fun refreshDynamicProperties() {
        // Without a log client nothing can be sent, so the refresh is skipped.
        if (AppHelper.logClient == null) {
            return
        }
        val type = NetworkUtils.getNetworkType(HstApplication.getAppContext())
        // NetworkUtils codes 1 to 5 map to labels; any other code, e.g. 0, becomes "offline".
        commonProperties["netType"] = when (type) {
            1 -> "wifi"
            2 -> "2g"
            3 -> "3g"
            4 -> "4g"
            5 -> "5g"
            else -> "offline"
        }
        // The user key is read under a different cookie name per environment and stored only when
        // non-empty, so an earlier key stays in the map if the cookie later reads empty.
        if (API.env == API.ApiEnv.test) {
            val userKey = OkGo.getInstance().cookieJar.getUserKey("hstudqa")
            if (userKey.isNotEmpty()) {
                commonProperties["userKey"] = OkGo.getInstance().cookieJar.getUserKey("hstudqa")
            }
        } else {
            val userKey = OkGo.getInstance().cookieJar.getUserKey("hstud")
            if (userKey.isNotEmpty()) {
                commonProperties["userKey"] = OkGo.getInstance().cookieJar.getUserKey("hstud")
            }
        }
        val userBean = Env.accountVo
        if (userBean != null) {
            commonProperties["userId"] = userBean.id.toString()
        }
        commonProperties["theme"] = if (AppUtils.isDarkMode(HstApplication.getAppContext())) {
            "dark"
        } else {
            "normal"
        }
        // Because this runs inside sendLog, the timestamp is the send time of each event.
        commonProperties["timestamp"] = System.currentTimeMillis().toString()
        commonProperties["state"] = if (AppUtils.isAppInForeground(HstApplication.getAppContext())){  "frontend"  }else{"backend"}
    }

    /**
     * 页面启动时调用，追踪页面启动事件
     * @param context 页面的上下文
     */
    fun trackPageStart(context: Context, pageName: String) {
        // 上报页面启动事件
        MobclickAgent.onPageStart(pageName)
    }

    /**
     * 页面结束时调用，追踪页面结束事件
     * @param context 页面的上下文
     */
    fun trackPageEnd(context: Context, pageName: String) {
        // 上报页面结束事件
        MobclickAgent.onPageEnd(pageName)
    }

    fun trackClick(x: String, y: String, text: String, page: String, section: String, objectType: String, objectId: String) {
        // 防抖处理：若距离上次点击时间小于100毫秒，则忽略此次点击
        if (System.currentTimeMillis() - lastClickTime < 100) return
        // lastClickTime moves only on accepted clicks. A burst at 0, 60 and 120 ms keeps the
        // clicks at 0 and 120 and drops the one at 60.
        lastClickTime = System.currentTimeMillis()
        val mapEventData = LinkedHashMap<String, String>()
        mapEventData["x"] = x
        mapEventData["y"] = y
        // Empty text is left out of extraData rather than sent as an empty field.
        if (text.isNotEmpty()) {
            mapEventData["text"] = text
        }
        // 所属事件维度
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["extraData"] = JsonUtils.toJson(mapEventData)
        eventProperties["eventCategory"] = "interact"
        eventProperties["event"] = "click"
        // 所属页面
        eventProperties["page"] = page
        eventProperties["section"] = section
        eventProperties["objectType"] = objectType
        eventProperties["objectId"] = objectId
        sendLog(eventProperties)
    }

    /**
     * 记录事件
     */
    fun trackEvent(context: Context, eventCategory: String?, event: String?) {
        // Without an event name, MobclickAgent gets only the category. In both cases the same
        // values also go to the log client through sendEvent.
        if (StringUtils2.isEmpty(event)) {
            MobclickAgent.onEvent(context, eventCategory)
        } else {
            MobclickAgent.onEvent(context, eventCategory, event)
        }
        sendEvent(context, eventCategory, event, null)
    }

    /**
     * 记录事件
     */
    fun trackEventWithData(context: Context, eventCategory: String?, event: String?, extraData: Map<String, String>?) {
        if (StringUtils2.isEmpty(event)) {
            MobclickAgent.onEvent(context, eventCategory)
        } else {
            MobclickAgent.onEvent(context, eventCategory, event)
        }
        sendEvent(context, eventCategory, event, extraData)
    }

    /**
     * extraData is sent exactly as given, not converted to JSON as in the other methods.
     */
    fun trackPageEvent(event: String,extraData: String,page: String,section:String) {
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["event"] = event
        eventProperties["extraData"] = extraData
        eventProperties["page"] = page
        eventProperties["section"] = section
        eventProperties["eventCategory"] = "page"
        sendLog(eventProperties)
    }

    fun trackImpression(objectType: String, objectId: String, page: String, section: String? = "", materialCode: String = "") {
        // 不能重复上报相同的标识（WORK_DETAIL_MIDDLE_AD 除外）
        if (impressionMaterialCodes.contains(materialCode) && materialCode != "WORK_DETAIL_MIDDLE_AD") {
            return
        }
        if (!StringUtils2.isEmpty(materialCode)) {
            impressionMaterialCodes.add(materialCode)
        }
        val eventProperties = LinkedHashMap<String, String>()
        eventProperties["eventCategory"] = "interact"
        eventProperties["event"] = "impression"
        eventProperties["objectType"] = objectType
        eventProperties["objectId"] = objectId
        eventProperties["section"] = section ?: ""
        eventProperties["page"] = page
        eventProperties["materialCode"] = materialCode
        sendLog(eventProperties)
    }

    /**
     * 统一发送
     */
    private fun sendEvent(context: Context, eventCategory: String?, event: String?, extraData: Map<String, String>?) {
        // 所属事件维度
        val eventProperties = LinkedHashMap<String, String>()
        // A null category, event or extraData leaves its key out instead of sending an empty
        // value; page is always set, possibly to an empty string.
        if (eventCategory != null) {
            eventProperties["eventCategory"] = eventCategory
        }
        if (event != null) {
            eventProperties["event"] = event
        }
        if (extraData != null) {
            eventProperties["extraData"] = JsonUtils.toJson(extraData)
        }
        eventProperties["page"] = getPageName(context)
        sendLog(eventProperties)
    }

    private fun getPageName(context: Context): String {
        var pageName = ""
        // Only an Activity supplies a class name; any other context gives an empty page name.
        val name = if (context is Activity) {
            context.localClassName
        } else {
            ""
        }
        if (!StringUtils2.isEmpty(name)) {
            // Drops everything up to and including the first dot, e.g. "ui.main.MainActivity"
            // becomes "main.MainActivity"; a name with no dot is kept whole, since indexOf returns
            // -1.
            pageName = name.substring(name.indexOf(".") + 1)
        }
        return pageName
    }

    private fun sendLog(eventProperties: Map<String, String>) {
        if (AppHelper.logClient == null) {
            return
        }
        // Refreshing first makes each log carry the current network, user, theme, time and state,
        // not the values from the previous send.
        refreshDynamicProperties()
        // 所属作品维度
        val log = Log()
        // 设置公共属性
        for ((key, value) in commonProperties) {
            log.putContent(key, value)
        }
        // 设置事件属性
        for ((key, value) in eventProperties) {
            log.putContent(key, value)
        }
        AppHelper.logClient?.addLog(log, 1)
    }

}
