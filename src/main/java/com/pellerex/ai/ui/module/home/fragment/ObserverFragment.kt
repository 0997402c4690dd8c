/*
 * Shows a home tab that, depending on a follow status from RecommendApi, shows either a paged
 * two-column grid of followed works below a horizontal row of recommended painters, or a paged
 * list of users not yet followed. observedMode chooses the list that loads and the page counter
 * that updatePageIndex moves: a refresh sets it to 1 and load-more adds one. Loads start 250 ms
 * after the fragment becomes visible, through fetchFollowType and onFollowTypeResult, which sets
 * the mode and calls loadData. WorksLoadCallback and UserLoadCallback handle the replies by
 * reading and writing this fragment's internal fields. EventBus events switch the mode or trigger
 * a refresh; the fragment registers in initData and unregisters in onDestroy.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.blankj.utilcode.util.ObjectUtils
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.data.event.bus.ObserveEvent
import com.pellerex.ai.data.event.WorksLayoutChangedEvent
import com.pellerex.ai.databinding.FragmentObserveBinding
import com.pellerex.ai.ui.common.activity.MainActivity
import com.pellerex.ai.ui.common.activity.WorkDetailActivity
import com.pellerex.ai.ui.common.adapter.ObserveUserAdapter
import com.pellerex.ai.ui.module.home.adapter.HorizontalAdapter
import com.pellerex.ai.ui.module.home.adapter.RecommendWorkAdapter
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ImpressionComputor
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.ToastUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.functions.Consumer
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ObserverFragment : BaseFragments<FragmentObserveBinding, BaseViewModel<*>>() {

    /**
     * Created in initEvent and null before that, so the ?. calls in loadWorksPage do nothing until
     * then; WorksLoadCallback notifies it when worksBeans changes.
     */
    internal var recommendAdapter: RecommendWorkAdapter? = null
    private var horizontalAdapter: HorizontalAdapter? = null
    /**
     * Becomes true once the delayed follow-type fetch has started; while it is false,
     * updateVisibility schedules another load, and updateWorksLayout ignores events.
     */
    private var pageLoaded: Boolean = false
    /**
     * True shows and pages the works grid; false shows and pages the unfollowed-users list.
     */
    @Volatile
    private var observedMode = false
    /**
     * One-based page numbers; when a reply arrives for page 1, its callback clears the old entries
     * before it appends.
     */
    internal var worksPage: Int = 1
    internal var usersPage: Int = 1
    /**
     * The same list object is handed to RecommendWorkAdapter, so WorksLoadCallback's clear and
     * addAll change the adapter's data directly, and the click tracker indexes it by adapter
     * position.
     */
    internal val worksBeans: ArrayList<WorksBean> = ArrayList()
    /**
     * Built on first use of userAdapterInstance; requireContext throws if the fragment is not
     * attached at that moment.
     */
    private val userAdapterLazy: Lazy<ObserveUserAdapter> = lazy {
        ObserveUserAdapter(requireContext(), getPageName(), binding.painterList)
    }
    /**
     * Set to null in onDestroy, so a later loadDelayed starts no timer.
     */
    private var delayTimer: RxTimer? = RxTimer()
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                activity as? MainActivity ?: return
            }
        }
    }

    // Lets the load callbacks reach the current view binding.
    internal val currentBinding
        get() = binding

    /**
     * Does nothing when not logged in or when the binding is gone. When offline, it shows the
     * error view and ends the refresh. Otherwise it passes the URL and the current worksPage to
     * the adapter and requests that page.
     */
    private fun loadWorksPage() {
        if (Env.noLogin()) return
        val fragmentBinding = this.binding ?: return
        if (!AppUtils.isNetworkConnected(HstApplication.getApp())) {
            fragmentBinding.exceptionView.showError()
            AppHelper.finishLoading(fragmentBinding.refreshLayout, true)
        } else {
            fragmentBinding.listView.showShimmerAdapter()
            recommendAdapter?.setUrl(RecommendApi.observeWorksPage)
            recommendAdapter?.setIndex(worksPage)
            RecommendApi.getInstance().fetchObserveWorksPage(worksPage, WorksLoadCallback(fragmentBinding, this))
        }
    }

    /**
     * The skeleton shows at once. The follow-type fetch runs only if the fragment is visible when
     * the 250 ms timer fires; if not, pageLoaded stays false, so the next updateVisibility(true)
     * tries again.
     */
    private fun loadDelayed() {
        showSkeleton()
        delayTimer?.startTimer(250) {
            if (isFragmentVisible() || (pageLoaded && isFragmentVisible())) {
                pageLoaded = true
                RecommendApi.getInstance().fetchFollowType { status -> onFollowTypeResult(this, status) }
            }
        }
    }

    /**
     * The reply goes to UserLoadCallback, which replaces the list when usersPage is 1 and appends
     * otherwise.
     */
    private fun loadUsers() {
        val fragmentBinding = this.binding ?: return
        fragmentBinding.painterList.showShimmerAdapter()
        RecommendApi.getInstance().fetchNoObserveList(usersPage, UserLoadCallback(fragmentBinding, this))
    }

    internal val userAdapterInstance: ObserveUserAdapter by userAdapterLazy

    /**
     * Parses the reply as a JSON array of users and hands it to the horizontal row; failures reach
     * only ResponseListener's own onMessage.
     */
    private fun loadRecommendPainters() {
        RecommendApi.getInstance().fetchRecommendPainters(object : ResponseListener<String> {
            override fun onSuccess(res: String) {
                val painters: ArrayList<ObserveUserBean> =
                    JsonUtils.fromJsonType(res, object : TypeToken<ArrayList<ObserveUserBean>>() {}.type)
                horizontalAdapter?.setObserveUsers(painters)
            }
        })
    }

    /**
     * With refreshLayout true, it loads the now-visible list from page 1 only if that list is
     * empty. For example, switching to followed mode while 20 works are kept just shows them again
     * without a request.
     */
    private fun updateView(refreshLayout: Boolean) {
        val fragmentBinding = binding ?: return
        fragmentBinding.listView.visibility = if (observedMode) View.VISIBLE else View.GONE
        if (refreshLayout) {
            if (observedMode) {
                if (worksBeans.isEmpty()) {
                    updatePageIndex(true)
                    loadWorksPage()
                    loadRecommendPainters()
                }
            } else if (userAdapterInstance.itemCount == 0) {
                updatePageIndex(true)
                loadUsers()
            }
        }
    }

    /**
     * Callers set the page first: a refresh sets it to 1 and load-more adds one.
     */
    private fun loadData() {
        updateView(false)
        if (observedMode) {
            loadWorksPage()
            loadRecommendPainters()
        } else {
            loadUsers()
        }
    }

    // Resets or advances the page of the list that is currently shown.
    private fun updatePageIndex(refresh: Boolean) {
        // Only the counter of the current mode changes; for example, load-more in users mode with
        // usersPage 3 gives 4, and worksPage stays as it was.
        if (observedMode) {
            if (refresh) {
                worksPage = 1
            } else {
                worksPage++
            }
        } else {
            if (refresh) {
                usersPage = 1
            } else {
                usersPage++
            }
        }
    }

    fun getScrollListener(): RecyclerView.OnScrollListener {
        return scrollListener
    }

    /**
     * autoRefresh starts the header animation and calls the onRefresh set in initData, which goes
     * to refreshWorks.
     */
    override fun lazyLoad() {
        binding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasObserve(observeMessage: ObserveEvent?) {
        observedMode = true
        updateView(true)
    }

    override fun afterInit() {
        loadDelayed()
    }

    override fun initData() {
        // The check is there because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding?.apply {
            // Retry always reloads the works page, whichever mode is shown.
            exceptionView.setRetryClickListener {
                loadWorksPage()
            }
            refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshWorks()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Advances the counter of the visible list, then loads that page.
                    updatePageIndex(false)
                    loadData()
                }
            })
            painterList.addOnScrollListener(scrollListener)
            listView.addOnScrollListener(scrollListener)
        }
    }

    override fun initEvent() {
        // Builds one vlayout DelegateAdapter for listView; the order of worksAdapters sets the
        // order on screen, with the painter row first and the works grid below it.
        context?.let { ctx ->
            val layoutManager = CustomAliLayoutManager(ctx)
            val delegateAdapter = DelegateAdapter(layoutManager, false)
            binding?.apply {
                listView.setLayoutManager(layoutManager)
                listView.setAdapter(delegateAdapter)
                painterList.setAdapter(userAdapterInstance)
                ImpressionComputor(listView)
                ImpressionComputor(painterList)
                AppHelper.disableItemAnimations(listView)
            }
            val worksAdapters = LinkedList<DelegateAdapter.Adapter<*>>()
            val horizontalLayoutHelper: MarginLayoutHelper = com.alibaba.android.vlayout.layout.LinearLayoutHelper()
            horizontalLayoutHelper.setMargin(
                DensityUtils.dpToPx(getContext(), 15.0f),
                DensityUtils.dpToPx(getContext(), 15.0f),
                0,
                0
            )
            horizontalAdapter = HorizontalAdapter(horizontalLayoutHelper).also {
                it?.let { worksAdapters.add(it) }
            }

            // Two staggered columns with no gap between them.
            val worksLayoutHelper: MarginLayoutHelper = com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper(2, DensityUtils.dpToPx(ctx, 0.0f))
            worksLayoutHelper.setMargin(
                DensityUtils.dpToPx(getContext(), 10.0f),
                DensityUtils.dpToPx(getContext(), 4.0f),
                DensityUtils.dpToPx(getContext(), 9.0f),
                0
            )
            recommendAdapter = RecommendWorkAdapter(activity, worksLayoutHelper, worksBeans, getPageName(),
                Consumer { obj: Any? ->
                    worksPage++
                    loadWorksPage()
                })
            recommendAdapter?.let {
                // If the config is missing, it shows a toast, reloads the config and opens
                // nothing. Otherwise it opens WorkDetailActivity with the clicked item's painter
                // and work ids, the works URL and the current worksPage.
                it.setTracker { view, position ->
                    if (Env.configBean == null) {
                        ToastUtils.showShort("配置错误请重试")
                        HstApplication.loadConfig()
                        return@setTracker
                    }
                    val clickedBean = worksBeans[position]
                    val intent = Intent(getActivity(), WorkDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong("painterId", clickedBean.painterId)
                    bundle.putLong("workId", clickedBean.id)
                    bundle.putString("url", RecommendApi.observeWorksPage)
                    bundle.putInt("index", worksPage)
                    intent.putExtras(bundle)
                    ctx.startActivity(intent)
                }
                worksAdapters.add(it)
            }
            delegateAdapter.setAdapters(worksAdapters)
        }
    }

    fun setLastLoadTime(loadTimeMillis: Long) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is cancelled so that the 250 ms callback cannot start a fetch after the
        // fragment is destroyed.
        delayTimer?.cancel()
        delayTimer = null
        binding?.unbind()
        binding = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun updateVisibility(isVisible: Boolean) {
        super.updateVisibility(isVisible)
        // Schedules the delayed load each time the fragment becomes visible, until one fetch has
        // started.
        if (isVisible && !pageLoaded) {
            loadDelayed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUserInfo(userBeans: UserBean?) {
        // Acts only in followed mode. If the user is still logged in, it fetches the follow status
        // again, which may change the mode. If logged out, it goes back to users mode and loads
        // users if that list is empty.
        if (!observedMode) return
        if (!Env.noLogin()) {
            loadDelayed()
            return
        }
        observedMode = false
        updateView(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWorksLayout(event: WorksLayoutChangedEvent?) {
        // Events that arrive before the first load are dropped.
        if (pageLoaded) {
            refreshWorks()
        }
    }

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_observe
    }

    /**
     * The page reset applies to the mode in effect now. In users mode, loadDelayed then fetches
     * the follow status again, and that may switch to followed mode with worksPage unchanged.
     */
    private fun refreshWorks() {
        updatePageIndex(true)
        if (!observedMode) {
            loadDelayed()
        } else {
            loadData()
        }
    }

    override fun getPageName(): String {
        return "主页/关注"
    }

    companion object {
        /** The follow status's answer, also ObserverTextCallback's way in: "2" means followed mode. */
        @JvmStatic
        fun onFollowTypeResult(fragment: ObserverFragment, status: String) {
            // ObjectUtils.equals can be given null; any status other than "2" selects users mode.
            fragment.observedMode = ObjectUtils.equals(status, "2")
            fragment.loadData()
        }
    }
}
