/*
 * Collects page and click analytics and sends them through EventTracker. Activity enter and exit
 * calls share lastActivity, fromPage and pageTimeRecord. Enter stores a start time, and exit turns
 * it into a stay time. Exit also records the page as the next enter's fromPage and arms a
 * one-second timer that flags backgrounding, which the next enter reports as a return to the
 * foreground. Fragment visibility changes reuse the same time map, and clicks arrive through
 * onTraceClick or traceView and are reported on a new thread with the last touch coordinates.
 */
package com.pellerex.ai.aspectj

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.base.BaseActivity
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.AspectRatioUtil
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ViewTagUtils
import org.aspectj.lang.NoAspectBoundException
import org.aspectj.lang.JoinPoint

/**
 *@ 页面跟踪
 */
object PageTracer{
    /**
     * Set to this object by the init block; getInstance throws NoAspectBoundException while it is
     * still null.
     */
    private var instance: PageTracer? = null
    private var isInBack = false
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Keys are the toString() of the activity or fragment; activity entries are removed on exit,
     * while fragment entries stay until the next show overwrites them.
     */
    private val pageTimeRecord = HashMap<String, Long>()//记录进入页面的时间
    private var lastActivity = ""
    /**
     * Set on activity exit to the simplified class name of the page being left, then sent as
     * fromPage by the next enter.
     */
    private var fromPage = ""//记录当前所在的页面
    private val timer = RxTimer()
    /**
     * Keeps any failure from the init block so getInstance can attach it as the cause.
     */
    private var noAspectBoundException: Throwable? = null
    init {
        try {
            `ajc$postClinit`()
        } catch (throwable: Throwable) {
            noAspectBoundException = throwable
        }
    }

    @Throws(Throwable::class)
    private fun `ajc$postClinit`() {
        instance = this
    }

    @JvmStatic
    fun getInstance(): PageTracer? {
        if (instance == null) {
            throw NoAspectBoundException("com.pellerex.ai.aspectj.TraceTagAspectj", noAspectBoundException)
        }
        return instance
    }

    private fun getViewActivityName(view: View): String {
        var activityName = ""
        // Stays empty when the view's context is not itself an Activity.
        if (view.context is Activity) {
            activityName = (view.context as Activity).localClassName
        }
        // Keeps the text after the first dot only, so "ui.MainActivity" becomes "MainActivity";
        // with no dot, indexOf gives -1 and the whole name is kept.
        if (!StringUtils2.isEmpty(activityName)) {
            activityName = activityName.substring(activityName.indexOf(".") + 1)
        }
        return activityName
    }

    /**
     * Same first-dot trim as getViewActivityName for a name passed in directly; empty input gives
     * an empty result.
     */
    private fun simplifyClassName(name: String): String {
        if (StringUtils2.isEmpty(name)) {//包名，类名
            return ""
        }
        return name.substring(name.indexOf(".") + 1)
    }

    /**
     * Walks shown children depth-first. Visible TextView texts are joined with "-", while a nested
     * ViewGroup's text is appended with no separator. For example, TextViews "A" and "B" give
     * "A-B", but "A" followed by a group yielding "C" gives "AC". Returns empty when the view is
     * hidden or is not a ViewGroup.
     */
    private fun getViewText(view: View): String? {
        var text = ""
        if (view.isShown && view.visibility == View.VISIBLE && view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child: View? = view.getChildAt(i)
                if (child != null && child.isShown) {
                    if (child is TextView) {
                        text = if (StringUtils2.isEmpty(text)) {
                            child.getText().toString()
                        } else {
                            "$text-${child.text}"
                        }
                    } else if (child is ViewGroup) {
                        text += getViewText(child)
                    }
                }
            }
        }
        return text
    }

    //上报轨迹点
    private fun requestReportUserTrack(view: View) {
        var text = ""
        // A TextView, including a Button, reports its own text, a ViewGroup reports the joined
        // text of its shown children, and anything else reports empty text.
        when (view) {
            is TextView -> {
                text += view.text?.toString()
            }
            is ViewGroup -> {
                text += getViewText(view)
            }
            else -> {
                text = ""
            }
        }
        // Missing tags are reported as empty strings, not null.
        // The adapters tag the clicked object under several id names; the first one set is read.
        val objectId = listOf(R.id.trace, R.id.jump_obj_id, R.id.view_trackingId, R.id.statistics_page_target_click_ID, R.id.trackingRef, R.id.tracking_value)
            .firstNotNullOfOrNull { view.getTag(it) }?.toString() ?: ""
        val objectType = listOf(R.id.dt, R.id.jump_type, R.id.view_trackingType, R.id.statistics_page_target_click_type, R.id.pageType, R.id.tracking_type)
            .firstNotNullOfOrNull { view.getTag(it) }?.toString() ?: ""
        // The coordinates are whatever setTouchX and setTouchY stored last, not values taken from
        // this view.
        EventTracker.trackClick(
            touchX.toString(),
            touchY.toString(),
            text,
            getViewActivityName(view),
            ViewTagUtils.getTagString(
                view
            ),
            objectId,
            objectType
        )
    }

    /**
     * If the app is no longer in the foreground, this sets isInBack and reports backgrounding;
     * onActivityEnter later clears the flag and reports the return.
     */
    private fun checkAppInBack(elapsedMillis: Long) {
        if (!AppUtils.isAppInForeground(HstApplication.getAppContext())) {
            isInBack = true
            EventTracker.trackToBackend()
        }
    }

    //方法切片，处理单个view的点击事件
    fun onTraceClick(joinPoint: JoinPoint) {
        // Assumes the intercepted method's first argument is the clicked View; any other type
        // makes the cast throw ClassCastException.
        val view = joinPoint.args[0] as View
        traceView(view)
    }

    fun traceView(view: View) {
        // Each click starts a new thread, so reading text and tags and calling EventTracker happen
        // off the caller's thread.
        Thread(Runnable { requestReportUserTrack(view) }).start()
    }

    /**
     * Pre-sets lastActivity so the next onActivityEnter for this same instance reports isBack "0".
     */
    fun setLastActivity(activity: BaseActivity) {
        lastActivity = activity.toString()
    }

    //页面退出
    fun onActivityExit(activity: BaseActivity) {
        AppPreferences.getInstance().setExitAppTime(System.currentTimeMillis())
        // Set before the stay-time check, so fromPage is updated even when no enter time was
        // recorded.
        fromPage = simplifyClassName(activity.getLocalClassName())
        if (pageTimeRecord[activity.toString()] != null) {
            val exitTime = System.currentTimeMillis()
            val enterTime = pageTimeRecord[activity.toString()]!!
            // Converts milliseconds to seconds: entering at 10000 and exiting at 12345 gives
            // 2.345, which is then passed to AspectRatioUtil.round with 2 places.
            val time = (exitTime - enterTime) / 1000f
            // Removing the entry means a repeated exit for the same instance sends no exit_page
            // event until it enters again.
            pageTimeRecord.remove(activity.toString())
            val parameters = "{\"stayTime\":" + AspectRatioUtil.round(time, 2) + "}"
            EventTracker.trackPageEvent(
                "exit_page",
                parameters,
                simplifyClassName(activity.getLocalClassName()),
                ""
            )
            //上报离开页面的时间
        }
        // Cancel runs before startTimer, so the shared timer is restarted from this exit for the
        // one-second background check.
        timer.cancel()
        timer.startTimer(
            1000L
        ) { elapsedTimer: Long -> checkAppInBack(elapsedTimer) }
    }

    //页面进入
    fun onActivityEnter(activity: BaseActivity) {
        val map: MutableMap<String, String> = HashMap()
        // A matching toString() means the same instance is shown again and is reported as isBack
        // "0"; a different instance becomes lastActivity and is reported as "1".
        if (lastActivity == activity.toString()) {
            map["isBack"] = "0"
        } else {
            lastActivity = activity.toString()
            map["isBack"] = "1"
        }
        // fromPage is omitted on an enter that happens before any exit has set it.
        if (!StringUtils2.isEmpty(fromPage)) {
            map["fromPage"] = fromPage
        }
        val parameters = JsonUtils.toJson(map)
        EventTracker.trackPageEvent(
            "enter_page",
            parameters,
            simplifyClassName(activity.getLocalClassName()),
            ""
        )
        // Recorded after the event is sent; onActivityExit reads this to compute stayTime.
        pageTimeRecord[activity.toString()] = System.currentTimeMillis()
        if (isInBack) {
            isInBack = false
            EventTracker.trackToFrontend()
        }
    }

    fun setTouchX(touchX: Float) {
        this.touchX = touchX
    }

    fun setTouchY(touchY: Float) {
        this.touchY = touchY
    }

    fun onFragmentVisibility(baseFragment: BaseFragment, visible: Boolean) {
        var base: Long? = null
        val enterOrExit: String
        // Showing stores the start time, while hiding reads it without removing it, so a hide with
        // no earlier show sends empty parameters.
        if (visible) {
            enterOrExit = "entry_section"
            pageTimeRecord[baseFragment.toString()] = System.currentTimeMillis()
        } else {
            enterOrExit = "exit_section"
            base = pageTimeRecord[baseFragment.toString()]
        }
        var activityName = ""
        // activityName stays empty when the fragment's context is not an Activity, which includes
        // a null context.
        if (baseFragment.context is Activity) {
            activityName = simplifyClassName((baseFragment.context as Activity?)!!.localClassName)
        }
        var parameters = ""
        if (base != null) {
            val time = (System.currentTimeMillis() - base) / 1000f
            parameters = "{\"stayTime\":" + AspectRatioUtil.round(time, 2) + "}"
            //上报离开页面的时间
        }
        EventTracker.trackPageEvent(
            enterOrExit,
            parameters,
            activityName,
            baseFragment.pageName
        )
    }
}
