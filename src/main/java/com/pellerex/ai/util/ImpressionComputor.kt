/*
 * Watches a RecyclerView for items that are mostly on screen, and reports them in two ways.
 * Adapter changes and the list going idle first run an immediate pass that fires monitor URLs for
 * 777-tagged ads. They also schedule a delayed check through RxTimer, whose action recomputes
 * lastChildIndex and runs trackExposures for impression events. Dragging cancels a pending check.
 * exposedIds and reportedAdUrls last as long as the object, so each content id and each monitor
 * URL is reported once. 666-tagged ads are reported on every check that finds them.
 */
package com.pellerex.ai.util

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.pellerex.ai.R
import com.pellerex.ai.ad.AdManager
import com.pellerex.ai.manage.bean.ADBean

/**
 * Describe:广告曝光计算类
 */
class ImpressionComputor(
    /**
     * 主列表
     */

    val listView: RecyclerView
) : OnScrollListener(), RxTimer.ActionCallback {

    /**
     * 处理主列表嵌套列表的曝光
     *
     * @param listView       主列表
     * @param parentListView 嵌套在主列表中的列表
     */
    constructor(listView: RecyclerView, parentListView: RecyclerView) : this(listView) {
        // The nested list's scroll states also drive the timer and the immediate pass, but every
        // scan still walks listView's children only.
        this.parentListView = parentListView
        this.parentListView!!.addOnScrollListener(this)
    }

    /**
     * 已经曝光的广告id
     */
    val exposedIds = ArrayList<Long>()

    /**
     * 列表嵌套列表时候，这个parentListView是嵌套的列表
     */
    private var parentListView: RecyclerView? = null

    /**
     * 已经上报过的广告监控URL
     */
    private val reportedAdUrls = HashSet<String>()

    /**
     * 曝光检测定时器
     */
    private val timer: RxTimer by lazy {
        RxTimer()
    }

    /**
     * The data observer is registered only when listView already has an adapter at construction
     * time.
     */
    init {
        //绑定滚动监听
        listView.addOnScrollListener(this)
        //绑定数据源监听
        listView.adapter?.registerAdapterDataObserver(object : AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                LogUtils.logVerbose("AdapterDataObserver onChanged ")

                onDataChanged()
            }

            // Removals and moves only log. They neither schedule a check nor run the immediate
            // pass.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                LogUtils.logVerbose("AdapterDataObserver onItemRangeRemoved")

            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)

                LogUtils.logVerbose("AdapterDataObserver onItemRangeMoved")

            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)

                LogUtils.logVerbose("AdapterDataObserver onItemRangeInserted ")
                onDataChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                super.onItemRangeChanged(positionStart, itemCount)

                LogUtils.logVerbose("AdapterDataObserver onItemRangeChanged ")
                onDataChanged()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                super.onItemRangeChanged(positionStart, itemCount, payload)
                LogUtils.logVerbose("AdapterDataObserver onItemRangeChanged ")
                onDataChanged()
            }

            override fun onStateRestorationPolicyChanged() {
                super.onStateRestorationPolicyChanged()
                LogUtils.logVerbose("AdapterDataObserver onStateRestorationPolicyChanged")
                onDataChanged()
            }
        })
    }

    /**
     * 第一次绑定数据会走这里，滚动就不走了
     */
    fun onDataChanged(){
        //notifyDataSetChanged 会通知多次，所以加个延迟监听，取最后一次
        scheduleCheck(1000)

        // This runs right away as well as after the timer. It only fires monitor URLs for 777 ads,
        // and each URL is pushed at most once.
        try {
            reportVisibleAds()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @param recyclerView The RecyclerView which scroll state has changed.
     * @param newState     The updated scroll state. One of {@link #SCROLL_STATE_IDLE},
     * {@link #SCROLL_STATE_DRAGGING} or {@link #SCROLL_STATE_SETTLING}.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            // Idle waits 1500ms before the delayed check, against 1000ms for data changes. The 777
            // pass still runs at once.
            RecyclerView.SCROLL_STATE_IDLE -> {
                //手指停止拖动
                scheduleCheck(1500)
                try {
                    reportVisibleAds()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Cancelling here means no impressions are counted mid-drag. The next idle schedules
            // the check again.
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                //手指拖动
                cancelTimer()
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                //手指离开，惯性滑动
            }
        }
    }

    /**
     * Also stores lastChildIndex, which trackExposures reads. The loop compares i with the live
     * childCount on each step and stops early if there are fewer children. A child needs a list
     * tag, must be mostly visible and enabled, and needs an ADBean in its ad tag.
     */
    private fun reportVisibleAds() {
        lastChildIndex = listView.childCount - 1
        if (lastChildIndex < 0) return // 如果列表为空，直接返回

        for (i in 0..lastChildIndex) {
            if (i >= listView.childCount) {
                return // 不需要再遍历，因为条件已经变了
            }
            // 检查子项是否可见
            if (true == ViewTagUtils.isMostlyVisible(listView.getChildAt(i), listView)) {
                // 获取可见项的视图
                val childView = listView.getChildAt(i)

                if (null != childView) {
                    val viewTag = childView.getTag(R.id.listview_view_tag_key)
                    if (null == viewTag) {
                        continue
                    }

                    // 判断是否是广告视图
                    val adView = listView.getChildAt(i)

                    if (adView != null && ViewTagUtils.isEnabledRecursive(adView)) {
                        // A list tag of 777 marks an info-flow ad; every monitor URL for event 0
                        // is pushed once.
                        if (viewTag == 777) {
                            // 获取广告信息
                            val infoADTag = adView.getTag(R.id.info_flow_advertise_tag_key)
                            if (null == infoADTag) {
                                continue
                            }
                            val adBean = infoADTag as ADBean
                            // 上报事件0对应的监控URL
                            for (monitor in adBean.monitors) {
                                if (monitor.event == 0) {
                                    for (url in monitor.urls) {
                                        // HashSet.add returns false for a URL seen before, so each
                                        // URL is pushed at most once per instance.
                                        if (reportedAdUrls.add(url)) {
                                            AdManager.pushEvent(url)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared loop bound, written by reportVisibleAds and action. It is -1 when the list has no
     * children.
     */
    private var lastChildIndex:Int = 0


    /**
     * Runs only from the timer action. A `when` takes the first matching branch, so a 666-tagged
     * child never reaches the generic branch; if it is disabled, it reports nothing.
     */
    private fun trackExposures() {
        if (lastChildIndex < 0) return // 如果列表为空，直接返回

        for (i in 0..lastChildIndex) {
            if (i >= listView.childCount) {
                // 不需要再遍历，因为条件已经变了
                return
            }
            // 检查子项是否可见
            if (true == ViewTagUtils.isMostlyVisible(listView.getChildAt(i), listView)) {
                // 获取可见项的视图
                val childView = listView.getChildAt(i)

                if (null == childView) {
                    continue
                }

                val viewTag = childView.getTag(R.id.listview_view_tag_key)
                if (null == viewTag) {
                    continue
                }
                // 判断是否是广告视图
                val tagView = listView.getChildAt(i)
                if (tagView != null) {
                    when {
                        // Reports the string in the ad-exposure tag. There is no dedup set here,
                        // so a still-visible item is reported on every check.
                        viewTag == 666 -> {
                            // 检查tagView是否启用
                            if (ViewTagUtils.isEnabledRecursive(tagView)) {
                                // 获取广告曝光上报需要的 TAG
                                val tagData = tagView.getTag(R.id.advert_expose_report_tag_key)

                                if (tagData != null) {

                                    onPageActive(true)

                                    // 上报广告曝光到服务器
                                    EventTracker.trackImpression(
                                        "",
                                        "",
                                        pageName,
                                        ViewTagUtils.getTagString(listView.getChildAt(i)),
                                        tagData as String
                                    )
                                }
                            }
                        }

                        ViewTagUtils.isEnabledRecursive(tagView) -> { // 检查tagView是否启用
                            // 获取曝光上报需要的 TAG
                            val tagData = tagView.getTag(R.id.analysis_tag_key)
                            // 必须有曝光数据，且曝光数据没有记录过
                            if (tagData != null && !exposedIds.contains(tagData as Long)) {
                                exposedIds.add(tagData as Long)
                                LogUtils.logVerbose("")
                                // 获取当前可见项的URL、ID、页面名
                                val contentUrl = viewTag.toString()
                                val contentId = tagData.toString()

                                onPageActive(true)

                                // 上报区块曝光到服务器
                                EventTracker.trackImpression(
                                    contentUrl, contentId, pageName, ViewTagUtils.getTagString(listView.getChildAt(i))
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Return pagename for current resume view
     */
    private val pageName: String
        get() {
            // Drops everything up to and including the first dot of the activity's localClassName,
            // so "ui.MainActivity" gives "MainActivity". A context that is not an Activity gives
            // "".
            var pageName = ""
            val context = listView.context
            val className = if (context is Activity) {
                context.localClassName
            } else {
                ""
            }
            if (!StringUtils2.isEmpty(className)) {
                pageName = className.substring(className.indexOf(".") + 1)
            }
            return pageName
        }

    fun onPageActive(isActive: Boolean) {
    }

    /**
     * Starts the timer only when timer.isCancelled is true. While a check is pending, later calls
     * change nothing, so the first call's delay decides when the check runs.
     */
    @Synchronized
    private fun scheduleCheck(delayTimer: Long) {
        if (timer.isCancelled) {
            timer.startTimer(delayTimer, this)
        }
    }

    private fun cancelTimer() {
        timer.cancel()
    }

    /**
     * The timer callback. lastChildIndex is recomputed because children may have changed since the
     * check was scheduled.
     */
    override fun action(number: Long) {

        lastChildIndex = listView.childCount - 1
        trackExposures()
    }
}
