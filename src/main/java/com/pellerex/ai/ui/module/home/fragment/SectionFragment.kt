/*
 * Shows one content section as a single vlayout list made of a description row, a banner row and a
 * paged staggered grid of works, with a wrapping row of child-section tags above it that a
 * checkbox collapses to 60dp or expands. reload resets the paging state and then starts two
 * chains: the section detail, whose callback fills the description and tags and only then requests
 * banners, and the first works page. loadWorks appends one cursor page at a time, and isLoading
 * together with worksRequestId decide which response may touch the list. sectionId,
 * lazyLoadEnabled and the adapters are all set up in initEvent, so a reload before it runs would
 * fetch section 0 without a works adapter. EventBus registration in initEvent and unregistration
 * in onDestroy deliver config and layout-change events on the main thread.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.data.event.WorksLayoutChangedEvent
import com.pellerex.ai.databinding.FragmentSectionBinding
import com.pellerex.ai.ui.common.adapter.DescriptionAdapter
import com.pellerex.ai.ui.common.bean.ConfigBean
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.adapter.ChildrenSectionAdapter
import com.pellerex.ai.ui.module.home.adapter.RecommendWorkAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.ui.module.home.bean.SectionDetailBean
import com.pellerex.ai.ui.module.home.fragment.recommend.RecommendWorksManager
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.CheckedChangeWrapper
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ImpressionComputor
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class SectionFragment : BaseFragments<FragmentSectionBinding, BaseViewModel<*>>() {
    /**
     * Handed to the works adapter at construction; loadWorks mutates this list in place and then
     * sends range notifications computed from its size, so it is never reassigned.
     */
    private val works: MutableList<WorksBean> = ArrayList()
    /**
     * Filled only by showBanners, whose local list of the same name forces the this.banners
     * qualifier there.
     */
    private val banners: MutableList<BannerBean> = ArrayList()
    private val children: MutableList<SectionDetailBean.ChildrenBean> = ArrayList()
    /**
     * An empty value means the next loadWorks fetches a first page. It is reset by reload and
     * replaced after each successful page.
     */
    private var nextCursor = ""
    private var isLoading = false
    /**
     * Incremented by reload and by every loadWorks. Each callback compares it with the id it
     * captured, so only the newest request's response is applied.
     */
    private var worksRequestId = 0
    /**
     * Needs a context on first access, which happens in initEvent after the context check.
     */
    private val layoutManager: CustomAliLayoutManager by lazy{
        CustomAliLayoutManager(requireContext());
    }
    private val descriptionAdapter: DescriptionAdapter by lazy{
        DescriptionAdapter(null, SingleLayoutHelper(), requireContext())
    }
    private val bannerAdapter: BannerAdapter by lazy{
        // The banner code prefix must match the one used in loadBanners and showBanners, which
        // build the same "SECTION_BANNER_" + sectionId key.
        BannerAdapter(requireContext(), SingleLayoutHelper(), banners, "SECTION_BANNER_", pageName)
    }
    private val childrenAdapter: ChildrenSectionAdapter by lazy{
        ChildrenSectionAdapter(requireContext(), children)
    }
    /**
     * Stays null until initEvent builds it, which is why loadWorks reaches it only through safe
     * calls.
     */
    private var worksAdapter: RecommendWorkAdapter? = null
    private var sectionId: Long = 0
    private lateinit var description: String
    /**
     * Becomes true on the first reload and is not cleared in this class. updateVisibility
     * therefore reloads only before any reload has run, and updateWorksLayout only after one has.
     */
    private var needRefresh: Boolean = false
    private var FILL_OFFSET = 0

    fun onAdStateChanged(show: Boolean, adPosId: String) {
    }

    /**
     * State is reset before either fetch, so loadWorks sees an empty cursor and a cleared
     * isLoading even if an older page is still in flight. The increment makes that older response
     * stale.
     */
    private fun reload(){
        needRefresh = true
        nextCursor = ""
        isLoading = false
        worksRequestId++

        binding?.listView?.showShimmerAdapter()
        loadSectionDetail()
        loadWorks()
    }

    private fun loadSectionDetail() {
        RecommendApi.getInstance().fetchSectionDetail(sectionId) { response -> showSectionDetail(response) }
    }

    private fun showSectionDetail(response: String) {
            val sectionDetailBean = JsonUtils.fromJson(response, SectionDetailBean::class.java)
            description = sectionDetailBean.description
            descriptionAdapter.setText(sectionDetailBean.description)
            descriptionAdapter.notifyDataSetChanged()
            // Clearing before the add keeps tags from piling up across reloads.
            children.clear()
            if (!sectionDetailBean.children.isNullOrEmpty()) {
                //添加tag
                binding!!.secondShimmerRecyclerView.visibility = View.VISIBLE
                children.addAll(sectionDetailBean.children)
            } else {
                binding!!.secondShimmerRecyclerView.visibility = View.GONE
                binding!!.checkBox.visibility = View.GONE
            }
            childrenAdapter.notifyDataSetChanged()
            binding!!.apply {
                // Waits 500ms so the flexbox manager has laid out the tags and their widths can be
                // read. The isAdded check drops the work if the fragment left in the meantime,
                // because requireContext would throw.
                secondShimmerRecyclerView.postDelayed({
                    if (!isAdded) return@postDelayed

                    // Sums the horizontal padding and each laid-out tag's width plus 10, then
                    // compares the sum with the screen width. For example, with a start of 30,
                    // tags 300 wide and a screen 1080 wide, the sum runs 340, 650, 960 and then
                    // 1270, so it overflows at the fourth tag.
                    var tagMeasureWidth = DensityUtils.pxToDp(requireContext(), secondShimmerRecyclerView.paddingLeft +secondShimmerRecyclerView.paddingRight)
                    for (i in 0 until secondShimmerRecyclerView.childCount) {
                        val view = secondShimmerRecyclerView.getChildAt(i)
                        tagMeasureWidth += view.getWidth() + 10
                        //显示展开收起，同时展开布局按钮
                        if (tagMeasureWidth > ScreenUtils.getScreenWidth(requireContext()) || children.size > secondShimmerRecyclerView.childCount) {
                            checkBox.visibility = View.VISIBLE
                            secondShimmerRecyclerView.setPadding(
                                DensityUtils.dpToPx(requireContext(), 15.0F), 0,
                                DensityUtils.dpToPx(requireContext(), 50.0F),
                                DensityUtils.dpToPx(requireContext(), 10.0F)
                            )
                            if (checkBox.isChecked) {
                                secondShimmerRecyclerView.isScrollEnabled = true
                                secondShimmerRecyclerView.layoutParams.height =
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                            } else {
                                secondShimmerRecyclerView.isScrollEnabled = false
                                secondShimmerRecyclerView.layoutParams.height =
                                    DensityUtils.dpToPx(requireContext(), 60.0F)
                            }
                            // Stops at the first overflow. The block below then fails on its width
                            // test or its count test, so at most one of the two blocks applies.
                            break
                        }
                    }
                    // All tags fit, so the right padding drops to 0 and the checkbox is hidden.
                    // With no laid-out tags nothing here runs, and the row keeps the GONE state
                    // set earlier.
                    if (secondShimmerRecyclerView.childCount > 0 && tagMeasureWidth <= ScreenUtils.getScreenWidth(requireContext()) && children.size <= secondShimmerRecyclerView.childCount) {
                        secondShimmerRecyclerView.setPadding(
                            DensityUtils.dpToPx(requireContext(), 15.0F), 0, 0,
                            DensityUtils.dpToPx(requireContext(), 10.0F)
                        )
                        if (checkBox.isChecked) {
                            secondShimmerRecyclerView.isScrollEnabled = true
                            secondShimmerRecyclerView.layoutParams.height =
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        } else {
                            secondShimmerRecyclerView.isScrollEnabled = false
                            secondShimmerRecyclerView.layoutParams.height =
                                DensityUtils.dpToPx(requireContext(), 60.0F)
                        }
                        checkBox.visibility = View.GONE
                    }
                }, 500)
            }
            // Banners are requested only after a detail response has been parsed, so they never
            // load without one.
            loadBanners(sectionId)
    }

    private fun loadBanners(sectionId: Long) {
        // The response is a JSON object keyed by each requested code, which showBanners reads back
        // with the same key.
        ApiRequest.getInstance().getLayoutsByCodes(arrayOf("SECTION_BANNER_" + sectionId)) { response -> showBanners(sectionId, response) }
    }

    private fun showBanners(sectionId: Long, response: JSONObject) {
            //轮播图
            val banners: List<BannerBean>? = JsonUtils.fromJsonType(
                response.optString("SECTION_BANNER_" + sectionId),
                object : TypeToken<ArrayList<BannerBean>>() {}.type
            )
            // An empty or missing banner response leaves the earlier banners in place. Otherwise
            // the list is replaced and the adapter's one row is rebound.
            if (!banners.isNullOrEmpty()) {
                this.banners.clear()
                this.banners.addAll(banners)
                // The banner adapter occupies a single position in the list.
                bannerAdapter.notifyItemChanged(0)
            }
    }

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_section
    }

    /**
     * autoRefresh fires the onRefresh listener registered in initData, which calls reload.
     */
    override fun lazyLoad() {
        //数据加载
        binding?.refreshLayout?.autoRefresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initConfig(configBean: ConfigBean) {
        // Nothing happens until initEvent has built the works adapter. With no global config yet,
        // a config load is started.
        worksAdapter?.let {
            if (Env.configBean == null) {
                HstApplication.loadConfig()
            } else if (!Env.isCloseAD() && Env.configBean.adsConfigAndroid.adsInfoFlow == 2) {
                configBean.adInterval
                configBean.firstAdInterval
            }
        }
    }

    override fun afterInit() {
        // Loads at once when the fragment is visible or lazy loading is off. Otherwise the first
        // load waits for lazyLoad or updateVisibility.
        if (isFragmentVisible || !lazyLoadEnabled) {
            reload()
        }
    }

    override fun initData() {
        binding?.let { sectionBinding ->
            sectionBinding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            // Retry continues from the current cursor rather than resetting the list.
            sectionBinding.exceptionView.setRetryClickListener {
                loadWorks()
            }

            sectionBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    reload()
                }

                override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
                    loadWorks()
                }
            })
            // Scrolling to the first tag before a collapse keeps the 60dp window showing the first
            // row.
            sectionBinding.checkBox.setOnCheckedChangeListener(CheckedChangeWrapper { buttonView, isChecked ->
                    sectionBinding.secondShimmerRecyclerView.scrollToPosition(0)
                    if (isChecked) {
                        sectionBinding.secondShimmerRecyclerView.isScrollEnabled = true
                        sectionBinding.secondShimmerRecyclerView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    } else {
                        sectionBinding.secondShimmerRecyclerView.isScrollEnabled = false
                        sectionBinding.secondShimmerRecyclerView.layoutParams.height = DensityUtils.dpToPx(requireContext(), 60.0F)
                    }
                    bannerAdapter.notifyDataSetChanged()

            })
        }

    }


    override fun initEvent() {
        // Returns before registering if there is no activity, so onDestroy's isRegistered check
        // covers that case.
        activity?: return
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        Env.configBean?.let {
            // The preload count is one more than the ad interval; an interval of 5 gives 6.
            RecommendWorksManager.preloadCount = it.adInterval + 1
            RecommendWorksManager.refreshCount = it.firstAdInterval
        }

        // Both values are non-null-asserted; newInstance always puts both keys.
        sectionId = arguments?.getLong("id")!!
        lazyLoadEnabled = arguments?.getBoolean("isSection")!!

        // 初始化瀑布流布局
        binding?.let { sectionBinding ->
            context?: return
            AppHelper.disableItemAnimations(sectionBinding.listView)

            val delegateAdapter = DelegateAdapter(layoutManager, false)
            sectionBinding.listView.layoutManager = layoutManager
            sectionBinding.listView.setAdapter(delegateAdapter)
            ImpressionComputor(sectionBinding.listView)
            // The insertion order is the on-screen order: description, then banner, then works.
            val adapters = LinkedList<DelegateAdapter.Adapter<*>>()
            adapters.add(descriptionAdapter)
            adapters.add(bannerAdapter)

            // Uses three columns when half the screen width exceeds 750. A 1600 width gives 800
            // and 3 columns, while 1080 gives 540 and 2.
            val column: Int =  if (  activity!=null && (ScreenUtils.getScreenWidth(activity) / 2) > 750) 3 else 2
            val helper: MarginLayoutHelper = com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper(column, 0)
            helper.setMargin(
                DensityUtils.dpToPx(context, 10.0F),
                DensityUtils.dpToPx(context, 4.0F),
                DensityUtils.dpToPx(context, 9.0F), 0
            )
            // The adapter's callback ignores its argument and fetches the next page from
            // nextCursor.
            worksAdapter = RecommendWorkAdapter(
                activity, helper, works, pageName
            ) { o: Any? -> loadWorks() }
            worksAdapter?.let { adapters.add(it) }

            delegateAdapter.setAdapters(adapters)
            sectionBinding.secondShimmerRecyclerView.adapter = childrenAdapter
            // Tags flow left to right and wrap onto new lines, which the measuring in
            // showSectionDetail relies on.
            val flexboxLayoutManager = FlexboxLayoutManager(requireContext())
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
            sectionBinding.secondShimmerRecyclerView.layoutManager = flexboxLayoutManager
        }

    }

    /**
     * Loads one page of works for sectionId starting at nextCursor. An empty cursor marks a first
     * page, so the callback clears the list before appending. isLoading drops overlapping calls
     * from a retry click or a load-more; a refresh supersedes any fetch in flight, whose response
     * is then ignored.
     */
    private fun loadWorks() {
        binding?: return
        binding!!.apply {
            // The offline check comes before the isLoading guard, so an offline attempt never sets
            // the flag.
            if (!AppUtils.isNetworkConnected(HstApplication.getApp())) {
                exceptionView.showError()
                AppHelper.finishLoading(refreshLayout, true)
                return
            }

            if (isLoading) {
                return
            }
            isLoading = true
            val requestId = ++worksRequestId
            RecommendApi.getInstance().fetchSectionWorks(
                sectionId,
                nextCursor,
                object : ResponseListener<JSONObject> {
                    override fun onSuccess(response: JSONObject) {
                        // The stale check comes before isLoading is cleared, so a superseded
                        // response cannot release the lock held by a newer request.
                        if (requestId != worksRequestId) return
                        isLoading = false
                        AppHelper.finishLoading(refreshLayout, response.optBoolean("hasNext"))
                        val list: List<WorksBean> = JsonUtils.fromJsonType(
                            response.optString("datas"), object : TypeToken<ArrayList<WorksBean>>() {}.type
                        )

                        // nextCursor still holds the value this request was sent with, because it
                        // is only replaced further down.
                        if(com.blankj.utilcode.util.StringUtils.isEmpty(nextCursor)){
                            listView.hideShimmerAdapter()
                            FILL_OFFSET = 0
                            val fillCount: Int = response.optInt("fillCount")
                            if (fillCount > 0) {
                                ToastUtils.showShortCenter("发现"+fillCount+"个作品")
                            }
                            //刷新时全部清空
                            if (works.size > 0) {
                                // The removal is announced with the old size before the clear. For
                                // example, 24 shown works give a removal of 0..24.
                                worksAdapter?.notifyItemRangeRemoved(0, works.size)
                                works.clear()
                            }
                        }

                        works.addAll(list)
                        // The index of the first appended item. A first page of 12 gives 12 - 12 =
                        // 0.
                        var scrollPosition = works.size - list.size
                        if (worksAdapter != null) {
                            if (works.isEmpty()) {
                                exceptionView.showEmpty()
                            } else {
                                exceptionView.setVisibility(View.GONE)
                            }
                        }

                        // optString yields "" when the key is absent, so the next loadWorks would
                        // treat itself as a first page and clear the list.
                        nextCursor = response.optString("nextCursor")
                        worksAdapter?.setCursor(nextCursor)

                        worksAdapter?.setLoadingMore(false)
                        // Counts from the first new item to the end of the list. With 30 works
                        // and scrollPosition 20, the count is 10.
                        worksAdapter?.notifyItemRangeInserted(
                            scrollPosition, works.size - scrollPosition
                        )
                    }

                    // The failure path keeps the shown works and the cursor, so a retry asks for
                    // the same page again. The error view appears only when nothing is shown.
                    override fun onMessage(msg: String) {
                        if (requestId != worksRequestId) return
                        isLoading = false
                        listView.hideShimmerAdapter()
                        AppHelper.finishLoading(refreshLayout, true)
                        if (works.isEmpty()) {
                            exceptionView.showError()
                        }
                        worksAdapter?.setLoadingMore(false)
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        // initEvent registers only when not already registered, so this single unregister matches
        // at most one registration.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun updateVisibility(isVisible: Boolean) {
        super.updateVisibility(isVisible)
        // Every visible transition bumps the section's view counter, but it reloads only while
        // needRefresh is false.
        if (isVisible) {
            if (!needRefresh) {
                reload()
            }
            ApiRequest.getInstance().incrementCounter(
                sectionId,
                40,
                "view"
            ) { }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWorksLayout(event: WorksLayoutChangedEvent?) {
        // Reloads only if a reload has already happened, that is, once data has been shown.
        if (needRefresh) {
            reload()
        }
    }

    companion object {
        /**
         * isSection defaults to true, which initEvent stores as lazyLoadEnabled, so afterInit
         * defers loading until the fragment is visible.
         */
        fun newInstance(id: Long, pageName: String, isSection: Boolean = true): SectionFragment {
            val args = Bundle()
            args.putLong("id", id)
            args.putString("PAGE_NAME", pageName)
            args.putBoolean("isSection", isSection)
            val fragment = SectionFragment()
            fragment.arguments = args
            return fragment
        }

        /** The named callbacks' way in: SectionTextCallback, SectionJsonCallback, SectionStaticTextCallback. */
        @JvmStatic
        fun dispatchSectionDetail(fragment: SectionFragment, response: String) = fragment.showSectionDetail(response)

        /**
         * Passes the sectionId captured at request time through to showBanners, which reads the
         * response under that id's key.
         */
        @JvmStatic
        fun dispatchBanners(sectionId: Long, fragment: SectionFragment, response: JSONObject) = fragment.showBanners(sectionId, response)

        /** The view counter's answer, which nothing reads. */
        @JvmStatic
        fun dispatchNoop(text: String) {
        }

    }


}
