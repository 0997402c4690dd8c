/*
 * Shows a pull-to-refresh list with a top banner section followed by a list of centre entries,
 * each filled by its own network request. initEvent puts the banner adapter first and the centre
 * adapter second in one DelegateAdapter that shares the lazily built layout manager, so banners
 * render above the entries. afterInit and updateVisibility start both loads while the fragment is
 * visible, and the bannersLoaded and configsLoadedOnce flags stop later visibility changes from
 * repeating a load that already succeeded. Pull-to-refresh reloads only the configs. Both adapters
 * hold the same list objects that the response handlers mutate in place, so those lists are
 * cleared and refilled rather than reassigned.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentApplicationCentreBinding
import com.pellerex.ai.ui.common.adapter.ApplicationCentreTitleAdapter
import com.pellerex.ai.ui.common.bean.ApplicationCentreBean
import com.pellerex.ai.ui.module.home.adapter.BannerAdapter
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.JsonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.json.JSONObject

class ApplicationCentreFragment :
    BaseFragments<FragmentApplicationCentreBinding, BaseViewModel<*>>() {

    // View 缓存映射
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        fun create(): ApplicationCentreFragment {
            return ApplicationCentreFragment()
        }
    }

    private var configsLoadedOnce = false
    private var bannersLoaded = false
    private val banners = mutableListOf<BannerBean>()
    /**
     * Lazy, so requireContext runs only on first use in initEvent, after attachment; the adapter
     * keeps a reference to banners, which handleBannerData refills.
     */
    private val mBannerAdapter: BannerAdapter by lazy {
        BannerAdapter(requireContext(), SingleLayoutHelper(), banners, "AI_APP_CENTER_TOP_BANNER", getPageName())
    }
    private val centres = mutableListOf<ApplicationCentreBean>()
    private val centreAdapter: ApplicationCentreTitleAdapter by lazy {
        ApplicationCentreTitleAdapter(requireContext(), centres)
    }

    private val manager: CustomAliLayoutManager by lazy {
        CustomAliLayoutManager(requireContext())
    }

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_application_centre

    override fun initData() {
        super.initData()
        // A pull refresh reloads only the centre configs; banners keep whatever handleBannerData
        // last set.
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }

    }

    override fun getPageName(): String {
        return "应用中心"
    }

    override fun initEvent() {
        super.initEvent()
        binding?.let {
            // The configs arrive in a single response with no paging, so only pull-to-refresh is
            // offered.
            it.refreshLayout.setEnableLoadMore(false)
            it.recyclerView.layoutManager = manager
            val adapterList = ArrayList<DelegateAdapter.Adapter<*>>()
            adapterList.add(mBannerAdapter)
            adapterList.add(centreAdapter)
            val delegateAdapter = DelegateAdapter(manager, false)
            delegateAdapter.setAdapters(adapterList)
            it.recyclerView.adapter = delegateAdapter
        }
    }

    private fun onRefresh(it: RefreshLayout) {
        loadConfigs()
    }

    override fun afterInit() {
        super.afterInit()
        // If the fragment is not visible at this point, the loads are deferred to
        // updateVisibility.
        if (isFragmentVisible()) {
            loadBanners()
            loadConfigs()
        }
    }

    override fun updateVisibility(isVisible: Boolean) {
        super.updateVisibility(isVisible)
        if (isVisible){
            // bannersLoaded is set only inside handleBannerData and configsLoadedOnce only in
            // onSuccess, so a load that never succeeded is retried each time the fragment becomes
            // visible.
            if (!bannersLoaded)
                loadBanners()
            if (!configsLoadedOnce)
                loadConfigs()
        }
    }

    private fun loadBanners() {
        ApiRequest.getInstance().getLayoutsByCodes(arrayOf("AI_APP_CENTER_TOP_BANNER")) { data -> handleBannerData(data) }
    }

    /**
     * A missing key gives an empty string from optString; a null or empty parse result leaves the
     * banner list empty.
     */
    fun handleBannerData(data: JSONObject) {
        bannersLoaded = true
        val bannersStr = data.optString("AI_APP_CENTER_TOP_BANNER")
        val bannerList = JsonUtils.fromJsonType(
                bannersStr, object : TypeToken<ArrayList<BannerBean>>() {}.type) as List<BannerBean>?
        val oldSize: Int = banners.size
        // For example, with 3 old banners the range 0..2 is reported as removed, then the list is
        // cleared before the new items are added and the whole adapter is refreshed.
        if (oldSize > 0) {
            mBannerAdapter.notifyItemRangeRemoved(0, oldSize)
            banners.clear()
        }
        if (bannerList != null && !bannerList.isEmpty())
            banners.addAll(bannerList)
        mBannerAdapter.notifyDataSetChanged()
    }

    private fun loadConfigs() {
        ApiRequest.getInstance().getQueryAllList(object : ResponseListener<JSONObject>{
            override fun onSuccess(data: JSONObject) {
                // JSONObject.getString throws when "configs" is absent, and then none of the
                // following steps run.
                val configsStr = data.getString("configs")
                configsLoadedOnce = true
                binding?.refreshLayout?.finishRefresh()
                // Replaces the whole list rather than appending, so a refresh never duplicates
                // entries.
                centres.clear()
                centres.addAll(JsonUtils.listFromJson(configsStr, ApplicationCentreBean::class.java))
                centreAdapter.notifyDataSetChanged()
            }

            override fun onError(e: Exception?) {
                super.onError(e)
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                // Stops the refresh spinner when the request ends with a server message instead of
                // data.
                binding?.refreshLayout?.finishRefresh()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // 清理View缓存
    private fun clearViewCache() {
        viewCache.clear()
    }

    // 销毁视图时清理缓存
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
