/*
 * Shows a banner row, a hint row and a staggered grid of recommended works, whose list and paging
 * state live in RecommendWorksManager, and reports which works the user actually saw.
 * Pull-to-refresh, load-more, event-bus messages and the retry button all lead to
 * RecommendWorksManager calls. The grid follows the results through a change callback on the
 * shared works list and two LiveData events, which hide the shimmer, finish the refresh layout and
 * set the no-more-data and empty states. After scrolling stops, or when the first two pages
 * arrive, an RxTimer fires action(), which sends the ids of on-screen works to a show counter,
 * each id once. A one-time guide overlay points at a grid item while scrolling and refresh are
 * locked.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.ObservableList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.RefreshRecommendEvent
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.FragmentRecommendBinding
import com.pellerex.ai.data.event.WorksLayoutChangedEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.ConfigBean
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.adapter.LayoutWorksHintAdapter
import com.pellerex.ai.ui.module.home.adapter.RecommendWorkAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.ui.module.home.fragment.recommend.RecommendWorksManager
import com.pellerex.ai.ui.widget.MinGuideView
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ImpressionComputor
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.ViewTagUtils
import com.pellerex.ai.util.wallpager.WallpaperUtils2
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements RxTimer.ActionCallback so that delayedTask can call back into action() when its delay
 * ends.
 */
class RecommendFragment : BaseFragments<FragmentRecommendBinding?, BaseViewModel<*>?>(),
    RxTimer.ActionCallback {
    /**
     * Created in initView, so every caller reaches it through a null-safe call and does nothing
     * while it is absent.
     */
    private var workAdapter: RecommendWorkAdapter? = null
    /**
     * Lazy because requireContext() throws before the fragment is attached, so the first access
     * must come after attach.
     */
    private val layoutManager by lazy { CustomAliLayoutManager(requireContext()) }
    /**
     * Lazy, so the banners property declared further down is already initialised when this runs;
     * the adapter is handed that same list object, which handleBannerData later refills.
     */
    private val adapter by lazy { BannerAdapter(requireContext(), SingleLayoutHelper(), banners, "INDEX_RECOMMEND_BANNER", getPageName()) }
    /**
     * This and the next field are child-view indexes inside the RecyclerView, not adapter
     * positions; firstVisiblePosition is never reassigned here, so the scan always starts at child
     * 0.
     */
    private var lastVisiblePosition = 0
    private var firstVisiblePosition = 0
    private var worksCallback: ObservableList.OnListChangedCallback<ObservableList<WorksBean>>? = null
    /**
     * Ids already sent to the show counter; a LinkedHashSet keeps insertion order so the oldest
     * entries can be evicted first.
     */
    private val submittedIds = LinkedHashSet<Long>()

    /**
     * Walks the attached child views, keeps those mostly visible and enabled whose
     * R.id.itemView_tag_id tag holds a work id not yet sent, then reports them in one counter
     * call.
     */
    private fun reportVisibleWorks() {
        if (lastVisiblePosition < 0) return

        // 1. 提取可见 ID
        val visibleIds = mutableListOf<Long>()

        val recyclerView = binding!!.shimmerRecyclerView

        // With no children, action() sets lastVisiblePosition to -1 and the guard above returns
        // before this loop.
        for (i in firstVisiblePosition..lastVisiblePosition) {
            // Stops at the real child count in case views were detached between action() and this
            // scan.
            if (i >= recyclerView.childCount) break

            val itemView = recyclerView.getChildAt(i) ?: continue
            if (ViewTagUtils.isMostlyVisible(itemView, recyclerView) != true) continue
            if (!ViewTagUtils.isEnabledRecursive(itemView)) continue

            // Views without this tag, such as the banner and hint rows, give null and are skipped;
            // the tag is cast to Long.
            val workId = itemView.getTag(R.id.itemView_tag_id)
            if (workId != null && !submittedIds.contains(workId)) {
                visibleIds.add(workId as Long)
            }
        }

        // Nothing new on screen means no eviction, no log and no network call.
        if (visibleIds.isEmpty()) return

        // 2. 防止 submittedIds 无限增长：按插入顺序移除最早的记录
        if (submittedIds.size + visibleIds.size > 1000) {
            // Evicts exactly as many of the oldest ids as are about to be added. Example: 995
            // stored plus 8 new is 1003, over 1000, so the 8 oldest go and the set ends at 995.
            val iterator = submittedIds.iterator()
            repeat(visibleIds.size) {
                iterator.next()
                iterator.remove()
            }
        }

        LogUtils.logVerbose("rids=${JsonUtils.toJson(visibleIds)}")
        // 3. 记录本次要上报的 ID
        submittedIds.addAll(visibleIds)

        // Seen works leave the recommendIds pool that a local refresh copies into pendingIds, so a
        // later local refresh does not serve them again.
        RecommendWorksManager.recommendIds.removeAll(visibleIds)
        // The response callback is empty, so a failed report is neither retried nor taken off
        // submittedIds.
        ApiRequest.getInstance()
            .incrementCounters(visibleIds.toLongArray(), 1, "recommend_show") { }

    }

    /**
     * Event-bus handler on the main thread. It acts only after workAdapter exists and has an
     * itemWidth; with no global config yet, it asks the application to load one instead of using
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initConfig(configBean: ConfigBean) {
        workAdapter?.itemWidth?.let {
            if (Env.configBean == null) {
                HstApplication.loadConfig()
            } else if (!Env.isCloseAD() && Env.configBean.adsConfigAndroid.adsInfoFlow == 2) {
                // Values come from the event's bean, not Env.configBean. Example: adInterval 5
                // gives preloadCount 6.
                RecommendWorksManager.preloadCount = configBean.adInterval + 1
                RecommendWorksManager.refreshCount = configBean.firstAdInterval
            }
        }
    }

    /**
     * Public entry that runs a full reload: page reset, shimmer, id request and banner request.
     */
    fun reloadData() {
        loadRecommendData()
    }

    /**
     * Triggers the refresh layout's own refresh, which ends in the onRefresh listener set in
     * initEvent.
     */
    fun refresh() {
        binding?.refreshLayout?.autoRefresh()
    }

    /**
     * Second row of the delegate adapter, between the banner and the works grid; the guide's child
     * index depends on this order.
     */
    private val worksHintAdapter by lazy {
        LayoutWorksHintAdapter(
            requireContext(),
            SingleLayoutHelper()
        )
    }
    /**
     * Filled only by handleBannerData; it stays empty until a non-empty banner answer arrives.
     */
    private val banners: MutableList<BannerBean> = ArrayList()
    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_recommend
    }

    /**
     * Passed to the banner and works adapters as the page identity for their tracking.
     */
    override fun getPageName(): String {
        return "主页/推荐"
    }

    override fun initEvent() {
        binding?.apply {
            // Idle starts the view-report timer and a new drag cancels it, so only a list that
            // stays still for the delay gets reported.
            shimmerRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            startDelayedTask(1000)
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            stopDelayedTask()
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    LogUtils.logVerbose("scrolling")
                }
            })
            // The retry button on the error view runs the same full reload as reloadData().
            exceptionView.setRetryClickListener { loadRecommendData() }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Loads another page only when pendingIds holds more than page*20 ids.
                    // Example: on page 2 it needs at least 41. Otherwise this listener does not
                    // finish the load-more state.
                    if (RecommendWorksManager.pendingIds.size >= RecommendWorksManager.page * 20 + 1) {
                        RecommendWorksManager.loadNextPage()
                    }
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Every refresh restarts from index 0, whichever branch follows.
                    RecommendWorksManager.startIndex = 0
                    // Local refresh: when enough ids remain in the pool, the grid is rebuilt from
                    // them without asking the server for new ids.
                    if (RecommendWorksManager.supportLocalLoad
                        &&
                        RecommendWorksManager.recommendIds.size >= RecommendWorksManager.localLoadThreshold
                    ) {
                        if (RecommendWorksManager.works.size > 0) {
                            // The removal is announced before clear(); clear() itself then fires
                            // the works callback's onItemRangeRemoved, which rebinds the whole
                            // adapter.
                            workAdapter?.notifyItemRangeRemoved(0, RecommendWorksManager.works.size)
                            RecommendWorksManager.works.clear()
                        }
                        // pendingIds becomes a copy of the pool, and page and requestCount are
                        // reset, so loadNextPage starts from the first page.
                        RecommendWorksManager.pendingIds.clear()
                        RecommendWorksManager.pendingIds.addAll(RecommendWorksManager.recommendIds)
                        RecommendWorksManager.page = 0
                        RecommendWorksManager.requestCount = 0

                        binding?.shimmerRecyclerView?.showShimmerAdapter()
                        RecommendWorksManager.loadNextPage()
                    } else {
                        // Network refresh: requestCount is 0 when local loading is supported and
                        // some pool ids remain, and 20 otherwise; loadRecommendData then asks for
                        // new ids.
                        if (RecommendWorksManager.supportLocalLoad && RecommendWorksManager.recommendIds.size > 0) {
                            RecommendWorksManager.requestCount = 0
                        } else {
                            RecommendWorksManager.requestCount = 20
                        }
                        loadRecommendData()
                    }
                }
            })
            // 监听作品更新事件
            worksCallback?.let { RecommendWorksManager.works.removeOnListChangedCallback(it) }
            // The works list lives in RecommendWorksManager and outlives this fragment, so the
            // callback is kept in worksCallback. Any earlier one was removed just above, and
            // onDestroy removes this one.
            RecommendWorksManager.works.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<WorksBean>>() {
                override fun onChanged(sender: ObservableList<WorksBean>) {
                    LogUtils.logVerbose("RecommendWorksManage onChanged")
                    // A whole-list change only hides the shimmer; the adapter is not notified
                    // here.
                    shimmerRecyclerView.hideShimmerAdapter()
                }

                override fun onItemRangeChanged(sender: ObservableList<WorksBean>, positionStart: Int, itemCount: Int) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeChanged")
                    workAdapter?.notifyItemRangeChanged(positionStart, itemCount)
                    onWorksRangeChanged(positionStart, itemCount)
                }

                override fun onItemRangeInserted(sender: ObservableList<WorksBean>, positionStart: Int, itemCount: Int) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeInserted")
                    workAdapter?.notifyItemRangeInserted(positionStart, itemCount)
                    onWorksRangeChanged(positionStart, itemCount)
                }

                override fun onItemRangeMoved(sender: ObservableList<WorksBean>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeMoved")
                }

                override fun onItemRangeRemoved(sender: ObservableList<WorksBean>, positionStart: Int, itemCount: Int) {
                    LogUtils.logVerbose("RecommendWorksManage onItemRangeRemoved")
                    // Removals rebind everything instead of a range, so positions after a dislike
                    // or clear stay consistent.
                    workAdapter?.notifyDataSetChanged()
                }
            }.also { worksCallback = it })
            // 监听加载事件
            RecommendWorksManager.loadDoneEvent.observe(this@RecommendFragment, Observer {
                binding?.apply {
                    // Shimmer is hidden only for the first page; later pages keep the grid as it
                    // is.
                    if (RecommendWorksManager.page == 0) {
                        shimmerRecyclerView.hideShimmerAdapter()
                    }
                    AppHelper.finishLoading(refreshLayout, true)
                    if (RecommendWorksManager.works.isEmpty()) {
                        // A finished load with no works shows the error state, while the result
                        // event below shows the empty state instead.
                        exceptionView.showError()
                    }
                    workAdapter?.let {
                        it.setLoadingMore(false)
                    }

                }
            })
            // Sent with a load result; it clears the adapter's loading-more flag and updates the
            // refresh layout's end-of-data state.
            RecommendWorksManager.loadResultEvent.observe(this@RecommendFragment, Observer {
                workAdapter?.let {
                    it.setLoadingMore(false)
                }
                binding?.apply {
                    // No more data once the next page would reach past pendingIds. Example:
                    // pageSize 20, page 1 and 35 pending gives 40 >= 35, so load-more is turned
                    // off.
                    refreshLayout.setNoMoreData((RecommendWorksManager.page + 1) * RecommendWorksManager.pageSize >=
                        RecommendWorksManager.pendingIds.size)
                    AppHelper.finishLoading(refreshLayout, true)
                    if (RecommendWorksManager.works.isEmpty()) {
                        exceptionView.showEmpty()
                    } else {
                        exceptionView.setVisibility(View.GONE)
                    }
                }
            })

            // 点击统计
            adapter.setItemClickListener { _, _, _, position: Int ->
                val params: MutableMap<String, String> = HashMap()
                // The clicked position indexes banners directly, so it relies on the adapter
                // showing that same list.
                params["id"] = banners[position].id.toString()
                EventTracker.trackEventWithData(requireContext(), "xinchun", "home-go", params)
            }
        }
    }

    /**
     * Starts only when the timer reports itself cancelled, so repeated idle states do not restart
     * a run already counting down.
     */
    fun startDelayedTask(delay: Long) {
        if (delayedTask != null && delayedTask!!.isCancelled()) {
            // On Wi-Fi the delay doubles. Example: 1000 ms becomes 2000 ms, and
            // onWorksRangeChanged's 500 ms becomes 1000 ms.
            if (WallpaperUtils2.WifiChecker.isWifiConnected(context)) {
                delayedTask!!.startTimer(delay * 2, this)
            } else {
                delayedTask!!.startTimer(delay, this)
            }
        }
    }

    /**
     * After onDestroy delayedTask is null, so this and startDelayedTask do nothing.
     */
    fun stopDelayedTask() {
        if (delayedTask != null) {
            delayedTask!!.cancel()
        }
    }

    /**
     * Timer callback; it recomputes the last child index just before each scan, so a report sees
     * the current layout.
     */
    override fun action(number: Long) {
        lastVisiblePosition = binding!!.shimmerRecyclerView.childCount - 1
        reportVisibleWorks()
    }


    /**
     * Without an activity nothing is built; registration is checked first so repeated calls do not
     * register twice with EventBus.
     */
    override fun initView() {
        if (activity == null) return
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.let {
            if (context != null) {
                // Picks up ad spacing from an already-loaded config; initConfig covers configs
                // that arrive later.
                if (Env.configBean != null) {
                    RecommendWorksManager.preloadCount = Env.configBean.adInterval + 1
                    RecommendWorksManager.refreshCount = Env.configBean.firstAdInterval
                }
                AppHelper.disableItemAnimations(it.shimmerRecyclerView)
                it.shimmerRecyclerView.layoutManager = layoutManager
                // The delegate adapter lays out the banner, hint and works adapters in the order
                // of the list set below.
                val delegateAdapter = DelegateAdapter(layoutManager, false)
                it.shimmerRecyclerView.adapter = delegateAdapter
                // Constructed for its effect on the RecyclerView; the instance is not kept.
                ImpressionComputor(it.shimmerRecyclerView)
                // 适配
                val adapters: MutableList<DelegateAdapter.Adapter<*>> = LinkedList()
                // Order is banner, hint, works; updateGuideState's child index of 1 or 2 depends
                // on it.
                adapters.add(adapter)
                adapters.add(worksHintAdapter)
                // Three columns when half the screen width is over 750 px. Example: 1600 px gives
                // 800, so 3 columns; 1080 px gives 540, so 2.
                val column = if (activity !== null && ScreenUtils.getScreenWidth(activity) / 2 > 750) 3 else 2
                val layoutHelper: MarginLayoutHelper = com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper(column, 0)
                // Margins are left 10 dp, top 4 dp, right 9 dp and no bottom margin, converted to
                // pixels for this context.
                layoutHelper.setMargin(
                    DensityUtils.dpToPx(requireContext(), 10f),
                    DensityUtils.dpToPx(requireContext(), 4f),
                    DensityUtils.dpToPx(requireContext(), 9f),
                    0
                )
                // The adapter shares RecommendWorksManager.works itself, and the Consumer lets the
                // adapter ask for the next page, for example when it reaches the end.
                workAdapter = RecommendWorkAdapter(
                    activity, layoutHelper, RecommendWorksManager.works,
                    getPageName(),
                    Consumer {
                        RecommendWorksManager.loadNextPage()
                    })
                workAdapter?.setShowLabel(true)
                workAdapter?.let { adapters.add(it) }
                workAdapter?.setDislikeEnabled(true)
                workAdapter?.listener = object : RecommendWorkAdapter.DislikeListener {
                    override fun onItemDisliked(pos: Int) {
                        // Positions outside the shared list are ignored; the list change also
                        // fires the works callback's full rebind.
                        if (pos < RecommendWorksManager.works.size) {
                            RecommendWorksManager.works.removeAt(pos)
                            workAdapter?.notifyDataSetChanged()
                            if (RecommendWorksManager.works.isEmpty()) {
                                it.exceptionView.visibility = View.VISIBLE
                            }
                        }
                    }
                }
                delegateAdapter.setAdapters(adapters)
                // The shimmer stays until a works change, a first-page load event or a
                // first-position insert hides it.
                it.shimmerRecyclerView.showShimmerAdapter()
            }
        }
    }


    /**
     * Set by the host through setGuideEnabled; every guide check requires it.
     */
    private var guideEnabled = false
    /**
     * Enabling schedules a guide attempt after 500 ms; disabling only dismisses an existing guide
     * and does not unlock scrolling.
     */
    fun setGuideEnabled(enabled: Boolean) {
        guideEnabled = enabled
        if (guideEnabled) {
            scheduleGuideUpdate((500))
        } else {
            guideView?.dismiss()
        }
    }

    /**
     * On any failed precondition it unlocks scroll and refresh and stops. Otherwise it locks both
     * for the delay, so the target view cannot move before updateGuideState measures it.
     */
    private fun scheduleGuideUpdate(delay: Long) {
        if (binding == null || RecommendWorksManager.works.size == 0 || !guideEnabled || AppPreferences.getInstance().isShowHomeGuide || !userVisibleHint) {
            binding?.shimmerRecyclerView?.setScrollEnabled(true)
            binding?.refreshLayout?.setEnableRefresh(true)
            return
        }
        binding?.shimmerRecyclerView?.setScrollEnabled(false)
        binding?.refreshLayout?.setEnableRefresh(false)
        // A fresh RxTimer is used each time, separate from delayedTask, so onDestroy does not
        // cancel it.
        RxTimer().startTimer(delay) { updateGuideState() }
    }

    private var guideView: MinGuideView? = null
    /**
     * Checks the preconditions again, since works, visibility or the preference can change during
     * the delay, and also needs this fragment's activity to be the current one.
     */
    private fun updateGuideState() {
        if (binding == null || RecommendWorksManager.works.size == 0 || !guideEnabled || AppPreferences.getInstance().isShowHomeGuide || !userVisibleHint || activity !== ActivityStackManager.getInstance()
                .currentActivity()
        ) {
            binding?.shimmerRecyclerView?.setScrollEnabled(true)
            binding?.refreshLayout?.setEnableRefresh(true)
            return
        }
        // 获取推荐作品网格的子项位置（无 banner 取 1，有 banner 取 2）
        val view = binding!!.shimmerRecyclerView.getChildAt(if (banners.isEmpty()) 1 else 2)
        // No child at that index yet means no target, so the list is unlocked and no guide is
        // shown.
        if (view == null) {
            binding?.shimmerRecyclerView?.setScrollEnabled(true)
            binding?.refreshLayout?.setEnableRefresh(true)
            return
        }
        binding?.shimmerRecyclerView?.setScrollEnabled(false)
        binding?.refreshLayout?.setEnableRefresh(false)
        // A single step: the work image is placed above the target item in a rectangle with radius
        // 10.
        val steps = arrayOf<MinGuideView.GuideStep?>(
            createGuideItem(
                view,
                R.mipmap.guide_recommend_work,
                MinGuideView.Direction.TOP,
                MinGuideView.MyShape.RECTANGULAR,
                false
            )
        )
        steps[0]!!.radius = 10
        // Built once; later calls reuse it, so its step keeps the target view chosen the first
        // time.
        if (guideView == null) {
            guideView = MinGuideView.Builder.create(requireContext())
                .withClickExit(true)
                .withExitListener {
                    // Leaving the guide records it as shown, which makes every later precondition
                    // check fail, and unlocks scrolling and refresh.
                    AppPreferences.getInstance().isShowHomeGuide = true
                    binding?.shimmerRecyclerView?.setScrollEnabled(true)
                    binding?.refreshLayout?.setEnableRefresh(true)
                }
                .withRadius(18)
                .withSteps(steps)
                .withOffset(0, 10)
                .withTextOffset(0, AppUtils.getScreenHeight(requireContext()) / 10)
                .build()
        }
        // Visibility may have changed while the guide was being built, so it is shown only for a
        // visible fragment.
        if (userVisibleHint) {
            guideView?.show()
        } else {
            guideView?.dismiss()
        }
    }

    /**
     * Wraps the guide image in a wrap-content ImageView and pairs it with the target view,
     * direction and shape.
     */
    private fun createGuideItem(
        targetView: View,
        imageResId: Int,
        direction: MinGuideView.Direction,
        shape: MinGuideView.MyShape,
        changeIndex: Boolean
    ): MinGuideView.GuideStep {
        val rlp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        val view = ImageView(requireContext())
        view.setImageResource(imageResId)
        view.layoutParams = rlp
        return MinGuideView.GuideStep(targetView, view, direction, shape, changeIndex)
    }

    /**
     * Created with the fragment and set to null in onDestroy, which makes start and stop do
     * nothing from then on.
     */
    private var delayedTask: RxTimer? = RxTimer()
    /**
     * Shared follow-up for inserted and changed ranges: it restarts reporting and the guide for
     * early pages and syncs the refresh layout and empty state.
     */
    private fun onWorksRangeChanged(positionStart: Int, itemCount: Int) {
        LogUtils.logVerbose("size=" + RecommendWorksManager.works.size + ",positionStart=" + positionStart + ",itemCount=" + itemCount)
        // Only pages 0 and 1 start the report timer and the guide; later pages are reported when
        // scrolling stops.
        if (RecommendWorksManager.page == 0 || RecommendWorksManager.page == 1) {
            startDelayedTask(500)
        }
        // 处理引导
        if (RecommendWorksManager.page == 0 || RecommendWorksManager.page == 1) {
            scheduleGuideUpdate(500)
        }
        workAdapter?.let {
            it.setLoadingMore(false)
        }
        binding?.apply {
            // An insert at position 0 means a first batch, so the shimmer placeholder gives way to
            // real items.
            if (positionStart == 0) {
                shimmerRecyclerView.hideShimmerAdapter()
            }
            // Same end-of-data rule as the load result observer, applied whenever the works list
            // changes.
            refreshLayout.setNoMoreData((RecommendWorksManager.page + 1) * RecommendWorksManager.pageSize >=
                RecommendWorksManager.pendingIds.size)
            AppHelper.finishLoading(refreshLayout, true)
            if (RecommendWorksManager.works.isEmpty()) {
                exceptionView.showEmpty()
            } else {
                exceptionView.setVisibility(View.GONE)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The works list outlives the fragment, so its callback is removed here and then cleared.
        worksCallback?.let { RecommendWorksManager.works.removeOnListChangedCallback(it) }
        worksCallback = null
        binding?.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Cancels any pending report before dropping the timer, so action() is not called on a
        // destroyed view.
        if (delayedTask != null) {
            if (delayedTask != null) {
                delayedTask!!.cancel()
            }
            delayedTask = null
        }
    }

    /**
     * Event-bus handler: it empties the local pool and asks for 20 ids, so the next refresh cannot
     * take the local path until the pool refills.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshRecommend(event: RefreshRecommendEvent?) {
        RecommendWorksManager.recommendIds.clear()
        RecommendWorksManager.requestCount = 20
        loadRecommendData()
    }

    /**
     * Resets to page 0 and shows the shimmer before the id request, so the first results replace
     * the placeholder.
     */
    private fun loadRecommendData() {
        RecommendWorksManager.page = 0
        binding?.shimmerRecyclerView?.showShimmerAdapter()
        // Banners are requested alongside the ids; both answers arrive separately.
        RecommendWorksManager.requestRecommendIds()
        requestBanners()
    }

    /**
     * Becoming visible tries the guide at once; becoming hidden only dismisses it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            scheduleGuideUpdate(0)
        } else {
            guideView?.dismiss()
        }
    }

    /**
     * Event-bus handler that answers a works layout change with a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWorksLayout(event: WorksLayoutChangedEvent?) {
        loadRecommendData()
    }

    /**
     * Asks for both layout codes in one call; the answer goes to handleBannerData.
     */
    private fun requestBanners() {
        ApiRequest.getInstance().getLayoutsByCodes(
            arrayOf("INDEX_RECOMMEND_BANNER", "WORK_DETAIL_MIDDLE_AD")
        ) { data: JSONObject -> handleBannerData(data) }
    }

    /**
     * Parses the banner code and the ad code from one answer; optString yields an empty string for
     * a missing key.
     */
    private fun handleBannerData(data: JSONObject) {
        val bannerList = JsonUtils.fromJsonType<ArrayList<BannerBean>>(data.optString("INDEX_RECOMMEND_BANNER"),
            object : TypeToken<ArrayList<BannerBean>>() {}.type
        )
        // A missing or empty banner list leaves the current banners in place. Otherwise the
        // list is replaced and the adapter's one row is rebound.
        if (bannerList != null && !bannerList.isEmpty()) {
            banners.clear()
            banners.addAll(bannerList)
            adapter.notifyItemChanged(0)
        }
        //作品详情页广告
        JsonUtils.fromJsonType<ArrayList<BannerBean>>(
            data.optString("WORK_DETAIL_MIDDLE_AD"),
            object : TypeToken<ArrayList<BannerBean?>?>() {}.type
        )?.let {
            // Any non-null parsed ad list, even an empty one, replaces adBanners, unlike the
            // banner list above.
            adBanners.clear()
            adBanners.addAll(it)
        }
    }


    /**
     * adBanners lives here, so every fragment instance and every caller of getAdBanners shares one
     * list.
     */
    companion object {
        /**
         * This list is shared by all instances. Each banner response that carries the ad code
         * replaces its contents.
         */
        private var adBanners = ArrayList<BannerBean>()

        /**
         * Returns the live list itself, so callers see later replacements of its contents.
         */
        fun getAdBanners(): ArrayList<BannerBean> {
            return adBanners
        }

        /** RecommendJsonCallback's way in: the banner codes' answer. */
        @JvmStatic
        fun dispatchJsonResult(fragment: RecommendFragment, data: JSONObject) = fragment.handleBannerData(data)

        /** RecommendTextCallback's way in: the counters' answer, which nothing reads. */
        @JvmStatic
        fun dispatchTextResult(text: String) {
        }
    }
}
