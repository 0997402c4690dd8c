/*
 * Shows a tabbed catalogue of AI style configs above a work list, with a top banner and a popup
 * ad. loadStyles fetches the filter groups, puts a merged "全部" group first, rebuilds the tabs and
 * swaps in a new BaseAiWorkFragment. Choosing a tab copies that group's configs into configs,
 * which backs a horizontal list that snaps page by page, and rebuilds one indicator dot for every
 * six configs. Choosing a config, from the list or from StyleFilterWindow, marks it across all
 * groups and passes its tagId to the work fragment as the filter. The handlers share tabIndex,
 * pageIndex and selectedTagId, and each reload resets them.
 */
package com.pellerex.ai.ui.common.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.android.material.tabs.TabLayout
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentAiZoneBinding
import com.pellerex.ai.ui.common.adapter.AIStyleAdapter
import com.pellerex.ai.ui.common.bean.AIFilterGroupsBean
import com.pellerex.ai.ui.common.bean.Config
import com.pellerex.ai.ui.common.bean.Style
import com.pellerex.ai.ui.common.window.StyleFilterWindow
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.setThrottledClickListener

class AiZoneFragment : BaseFragments<FragmentAiZoneBinding, BaseViewModel<*>>() {

    /**
     * Index 0 is always the synthetic merged group built in loadStyles, and the API groups follow
     * it, so tab positions and indices into this list line up.
     */
    private val styles = ArrayList<Style>()
    /**
     * Page of the style list currently shown. The scroll listener sets it from an adapter
     * position, so it assumes each position is one page.
     */
    var pageIndex = 0
    var selectedTagId: Long = 0
    var tabIndex = 0
    var banners: List<BannerBean> = ArrayList()
    /**
     * setConfigList fills this same list in place rather than reassigning it, because this list
     * instance is the one passed to aiStyleAdapter.
     */
    var configs: MutableList<Config> = ArrayList()
        private set
    /**
     * Holds at most one id, the tagId of the selected config, and is handed to the work fragment
     * as its group filter.
     */
    private val selectedIds = mutableListOf<Long>()
    /**
     * Set once a popup banner has been picked, so later visibility changes re-show it instead of
     * fetching again.
     */
    private var popupBanner: BannerBean? = null
    var workFragment: BaseAiWorkFragment? = null
        private set
    private val bannerAdapter: BannerAdapter by lazy {
        BannerAdapter(
            requireContext(),
            SingleLayoutHelper(),
            mutableListOf(),
            "AI_WORKS_TOP_BANNER",getPageName()
        )
    }
    private val aiStyleAdapter: AIStyleAdapter by lazy {
        // A tap on a style item reports a config id, which goes through the same selection path as
        // the filter window.
        AIStyleAdapter(requireContext(), configs) {
            selectConfigById(it)
        }
    }
    private var indicators = mutableListOf<ImageView>()
    private val styleFilterWindow: StyleFilterWindow by lazy {
        // tabIndex is read only when the window is first created, so onFilterClick sets
        // selectedStyleIndex before each show.
        StyleFilterWindow(requireContext(),styles,tabIndex){ index, configsId ->
            binding?.let { b ->
                b.tabLayout.getTabAt(index)?.select()
                selectConfigById(configsId)
                // tabIndex has just been set to the selected tab position by selectConfigById, so
                // this is the group the user picked in the window.
                val style = styles[tabIndex]
                for ((configIndex, config) in style.configs.withIndex()) {
                    if (config.id == configsId) {
                        // 每页 6 个，计算目标页索引
                        val targetPage = (configIndex / 6.0).toInt()
                        pageIndex = targetPage
                        b.secondRecyclerView.scrollToPosition(targetPage)
                        refreshIndicatorStates()
                        break
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(): AiZoneFragment {
            return AiZoneFragment()
        }

        @JvmStatic fun onPopupData(fragment: AiZoneFragment, data: org.json.JSONObject) {
            handlePopupData(fragment, data)
        }
        @JvmStatic private fun handlePopupData(fragment: AiZoneFragment, data: org.json.JSONObject) {
            // The popup payload is a JSON array of banners under this key, and optString yields an
            // empty string when the key is absent.
            val popupJson = data.optString("AI_SECTION_POPUP")
            val banners = com.pellerex.ai.util.JsonUtils.fromJsonType<ArrayList<BannerBean>>(popupJson, object : com.google.gson.reflect.TypeToken<ArrayList<BannerBean>>() {}.type)
            if (!banners.isNullOrEmpty()) {
                // One banner is picked at random from the list, and it is both shown now and kept
                // for later visibility changes.
                val randomIndex = kotlin.random.Random.nextInt(banners.size)
                fragment.popupBanner = banners[randomIndex]
                com.pellerex.ai.ad.PopupAdManager.showPopupAd(banners[randomIndex], "AI_SECTION_POPUP")
            }
        }
        @JvmStatic private fun openSearch(v: View) {
            com.blankj.utilcode.util.ActivityUtils.startActivity(com.pellerex.ai.ui.common.activity.SearchActivity::class.java)
        }
        @JvmStatic private fun onFilterClick(fragment: AiZoneFragment, v: View) {
            // Nothing to filter until loadStyles has succeeded at least once.
            if (fragment.styles.isEmpty()) return
            fragment.styleFilterWindow.selectedStyleIndex = fragment.tabIndex
            fragment.styleFilterWindow.showAtLocation(
                fragment.requireActivity().window.decorView,
                android.view.Gravity.BOTTOM, 0, 0
            )
        }
        @JvmStatic private fun onRefresh(fragment: AiZoneFragment, refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
            fragment.loadStyles()
        }
    }
    override fun getLayoutId(
        from: LayoutInflater,
        container: ViewGroup,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_ai_zone


    /**
     * On success all selection state is reset, so a pull-to-refresh discards the current tab, page
     * and tag filter.
     */
    private fun loadStyles() {
        ApiRequest.getInstance().getAiFilterGroups(object : ResponseListener<String> {
            override fun onSuccess(data: String) {
                // The merged group holds the same Config objects as the groups, so marking one as
                // selected marks it in both places.
                val info = JsonUtils.fromJson(data, AIFilterGroupsBean::class.java)
                // 构建“全部”分类：合并所有 group 下的 configs
                val allCategory = Style().apply {
                    categoryName = "全部"
                    val mergedConfigs = mutableListOf<Config>()
                    info.styles.forEach { group ->
                        mergedConfigs.addAll(group.configs)
                    }
                    configs = mergedConfigs
                }
                selectedTagId = 0
                pageIndex = 0
                tabIndex=0
                styles.clear()
                // 将“全部”放在第一位
                styles.add(allCategory)
                styles.addAll(info.styles)
                // Each load replaces the work fragment with a new one. The timestamp tag keeps every transaction
                // tag distinct, and commitAllowingStateLoss lets the commit go ahead even after
                // state is saved.
                showWorkFragmentInternal()
                // 初始化 TabLayout
                setupTabListener()
                // 显示第一个分类的配置列表
                setConfigList(styles[0].configs)
                // The refresh spinner is stopped on success and on a server message, but onError
                // leaves it to the base listener.
                binding?.refreshLayout?.finishRefresh()


            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                binding?.refreshLayout?.finishRefresh()
            }

            override fun onError(e: Exception) {
                super.onError(e)
            }
        })
    }

    private fun loadBanners() {
        ApiRequest.getInstance().getLayoutsByCodes(arrayOf("AI_WORKS_TOP_BANNER"),
            object : ResponseListener<org.json.JSONObject> {
                override fun onSuccess(data: org.json.JSONObject) {
                    binding?.apply {
                        val topJson = data.optString("AI_WORKS_TOP_BANNER")
                        banners = JsonUtils.listFromJson(topJson, BannerBean::class.java)
                        // The layout manager and adapter are attached only on the first successful
                        // load, and later loads only replace the banner data.
                        if(binding?.recyclerView?.adapter==null){
                            binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
                            binding?.recyclerView?.adapter = bannerAdapter
                        }
                        bannerAdapter.setBanners(banners)
                    }
                }

                override fun onMessage(msg: String) {
                }

                override fun onError(e: Exception) {
                    super.onError(e)
                }
            })
    }

    private fun loadPopup() {
        ApiRequest.getInstance().getLayoutsByCodes(
            arrayOf("AI_SECTION_POPUP"),
            AiZoneFragmentCallback(this)
        )
    }

    private fun createTabView(context: Context, position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null)
        val tabText = view.findViewById<TextView>(R.id.tab_name)!!
        tabText.text = styles[position].categoryName
        tabText.textSize = 14f
        tabText.setTextColor(ContextCompat.getColor(context, R.color.color_212121))
        return view
    }

    /**
     * Highlights in the brand colour and bold, and resetTabTextStyles undoes this for every tab
     * first.
     */
    private fun highlightTab(position: Int) {
        val tab = binding?.tabLayout?.getTabAt(position)
        val view = tab?.customView
        val textView: TextView =
            view?.findViewById(R.id.tab_name)!!
        context?.let {
            textView.setTextColor(
                ContextCompat.getColor(
                    it,
                    R.color.color_6233f2
                )
            )
        }
        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    private fun showWorkFragmentInternal() {
        // The new fragment's page name always uses the first group, "全部", because each load starts
        // on that tab.
        workFragment = BaseAiWorkFragment.newInstance(
            pageName + "/" + styles[0].categoryName,
            selectedIds
        )
        childFragmentManager.beginTransaction()
            .replace(binding.frameContainer.id, workFragment!!, System.currentTimeMillis().toString())
            .show(workFragment!!)
            .commitAllowingStateLoss()
    }

    private fun setupTabListener() {
        val tabLayout: TabLayout = binding.tabLayout
        // Tabs are rebuilt from scratch so their count and order match styles after every load.
        tabLayout.removeAllTabs()

        for (i in styles.indices) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView(requireContext(), i)))
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                resetTabTextStyles()
                highlightTab(tabLayout.selectedTabPosition)
                setConfigList(styles[tabLayout.selectedTabPosition].configs)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // 默认选中第一个并高亮
        tabLayout.getTabAt(0)?.select()
        highlightTab(0)

    }

    private fun resetTabTextStyles() {
        // Skips the reset while tabs and styles are out of step, for example while tabs are being
        // rebuilt.
        if (styles.size != binding?.tabLayout?.tabCount) {
            return
        }
        for (i in styles.indices) {
            val tab = binding?.tabLayout?.getTabAt(i)
            val view = tab?.customView
            val textView: TextView = view?.findViewById(R.id.tab_name)!!
            textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_212121))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    /**
     * Walks every group so that exactly the configs matching id are selected and all others are
     * cleared. If no config matches, selectedTagId keeps its previous value.
     */
    private fun selectConfigById(id: Long) {
        tabIndex=binding.tabLayout.selectedTabPosition
        for (style in styles) {
            for (config in style.configs) {
                if (config.id == id) {
                    config.isSelected = true
                    selectedTagId = config.tagId
                    // The page name becomes root/tab/config, for example "AI专区/全部/" followed by
                    // the config name.
                    workFragment?.setPageName(
                        pageName + "/" + styles[binding.tabLayout.selectedTabPosition].categoryName + "/" + config.name)
                } else {
                    config.isSelected = false
                }
            }
        }
        selectedIds.clear()
        // A tagId of 0 means no filter, so the work fragment gets an empty list.
        if (selectedTagId != 0L) {
            selectedIds.add(selectedTagId)
        }
        workFragment?.setGroupFilters(selectedIds)
        aiStyleAdapter.notifyDataSetChanged()
    }

    /**
     * Removes the old dots first, so a list with zero or one page shows no indicator.
     */
    private fun updatePageIndicators(pageCount: Int) {
        binding.contentLayout.removeAllViews()
        indicators.clear()
        if (pageCount <= 1) return

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(DensityUtils.dp2px(requireContext(), 2f), 0, 0, 0)
        indicators.clear()

        for (i in 0 until pageCount) {
            val imageView = ImageView(requireContext()).apply {
                layoutParams = params
                setImageResource(R.drawable.selector_ai_indicator)
                isSelected = (i == 0)
            }
            indicators.add(imageView)
            binding.contentLayout.addView(imageView)
        }
        // The first dot always starts as current, to match pageIndex being reset to 0.
        indicators[0].setImageResource(R.drawable.bg_ai_indicator_current)
    }

    /**
     * The dot at pageIndex gets the current drawable and every other dot the normal selector. A
     * pageIndex of -1 leaves every dot normal.
     */
    private fun refreshIndicatorStates() {
        for (i in indicators.indices) {
            if (pageIndex == i) {
                indicators[i].isSelected = true
                indicators[i].setImageResource(R.drawable.bg_ai_indicator_current)
            } else {
                indicators[i].isSelected = false
                indicators[i].setImageResource(R.drawable.selector_ai_indicator)
            }
        }
    }

    private fun setConfigList(configList: List<Config>) {
        // 重置当前页索引
        pageIndex = 0
        // 更新样式数据
        configs.clear()
        configs.addAll(configList)
        // 确保RecyclerView滚动到初始位置
        binding?.secondRecyclerView?.scrollToPosition(0)
        // 更新适配器数据
        aiStyleAdapter.notifyDataSetChanged()
        // 计算总页数并更新指示器
        val pageCount = Math.ceil(configList.size / 6.0).toInt()
        updatePageIndicators(pageCount)
    }
    /**
     * Starts both network loads, and the popup is only requested later, on the first visibility
     * change.
     */
    override fun afterInit() {
        super.afterInit()
        loadStyles()
        loadBanners()
    }

    override fun initData() {
        super.initData()
        binding?.let { b ->
            setThrottledClickListener(b.rlSearch, onClick = { openSearch(it) })
            b.secondRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (layoutManager == null) {
                            return
                        }
                        val completelyVisibleItemPosition =
                            layoutManager.findLastCompletelyVisibleItemPosition()
                        if (pageIndex != completelyVisibleItemPosition) {
                            pageIndex = completelyVisibleItemPosition
                            refreshIndicatorStates()
                        }
                    }
                }
            })
            setThrottledClickListener(b.ivFilter, onClick = { onFilterClick(this, it) })
            b.refreshLayout.setOnRefreshListener { onRefresh(this, it) }
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.let { b ->
            b.secondRecyclerView.adapter = aiStyleAdapter
            b.secondRecyclerView.layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(
                    requireContext(),
                    androidx.recyclerview.widget.RecyclerView.HORIZONTAL,
                    false
                )
            val pagerSnapHelper = androidx.recyclerview.widget.PagerSnapHelper()
            // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so
            // any earlier one is cleared first.
            b.secondRecyclerView.onFlingListener = null
            pagerSnapHelper.attachToRecyclerView(b.secondRecyclerView)
            b.refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun updateVisibility(isVisible: Boolean) {
        super.updateVisibility(isVisible)
        // Shows the kept banner again under a different code, or fetches popup data if none has
        // been picked yet.
        if (isVisible) {
            popupBanner?.let { banner ->
                com.pellerex.ai.ad.PopupAdManager.showPopupAd(banner, "DYNAMIC_POPUP_AD")
            } ?: loadPopup()
        }
    }

    /**
     * Used as the root of every page name built here and passed to the banner adapter.
     */
    override fun getPageName(): String {
        return "AI专区"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
