/*
 * Shows the user's image-search history in a two-column grid, fetched page by page and grouped
 * into sections by how many days ago each search was made. getData fetches a page. It runs at
 * startup, on pull-to-refresh (which resets to page 1), on the refresh layout's load-more, and
 * from loadMore when the adapter binds a position near the end. All of these paths share index and
 * isLoad: isLoad blocks a second request while one is running, and index holds the page to fetch.
 * A separate request at startup fills the header count and tip text through onSearchInfoReceived.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivitySearchImgHistoryBinding
import com.pellerex.ai.ui.common.adapter.SearchImgHistoryAdapter
import com.pellerex.ai.ui.common.bean.DateSearchImgHistoriesBean
import com.pellerex.ai.ui.common.bean.SearchImgHistoriesBean
import com.pellerex.ai.util.DateUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SearchImgHistoryActivity : BasesActivity<ActivitySearchImgHistoryBinding, BaseViewModel<*>>() {
    /**
     * One-based page number sent to the server; refresh sets it back to 1 and each further page
     * increments it before getData.
     */
    private var index = 1
    /**
     * Set when a request starts and cleared when its response is handled; every entry point checks
     * it so only one page request runs at a time.
     */
    private var isLoad = false
    /**
     * Taken from each successful response; loadMore reads it to stop prefetching after the last
     * page.
     */
    private var isNoMore = false
    /**
     * Sections, each a title with its histories; the adapter receives this same list, so changes
     * here appear after the notify calls.
     */
    private val mData = ArrayList<DateSearchImgHistoriesBean>()
    val adapter: SearchImgHistoryAdapter by lazy {
        // The adapter reports a bound position here so loadMore can prefetch the next page.
        SearchImgHistoryAdapter(this, mData) { position -> loadMore(position) }
    }

    override fun initData() {
        super.initData()
        getData()
        searchImageInfo()
    }

    override fun initEvent() {
        super.initEvent()
        binding?.root?.run {
            findViewById<TextView>(R.id.iv_app_com_back)?.setThrottledClickListener { finish() }
            findViewById<TextView>(R.id.title_text)?.text = "搜图记录"
            binding?.refreshLayout?.run {
                setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // A load already running is left alone and the page number is not
                        // advanced.
                        if (isLoad) {
                            return
                        }
                        index++
                        getData()
                    }

                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // The spinner is stopped here, otherwise it would keep spinning because no
                        // new request will finish it.
                        if (isLoad) {
                            refreshLayout.finishRefresh()
                            return
                        }
                        index = 1
                        getData()
                    }
                })
            }
        }
    }

    override fun initView() {
        super.initView()
        binding?.run {
            historyList.layoutManager = GridLayoutManager(this@SearchImgHistoryActivity, 2)
            historyList.adapter = adapter
        }
    }

    fun getData() {
        if (isLoad) {
            return
        }
        binding.historyList.showShimmerAdapter()
        isLoad = true
        // createAt values are parsed with this pattern, and dateNow is captured once so every item
        // on the page is measured against the same moment.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val dateNow = Date()
        ApiRequest.getInstance().getSearchImageHistories(index, object : ResponseListener<JSONObject> {
            // Failure path: it stops both indicators, shows the exception view and disables
            // load-more, then clears isLoad so a refresh can retry.
            override fun onMessage(message: String?) {
                super.onMessage(message)
                binding.run {
                    historyList.hideShimmerAdapter()
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoadMore()
                    exceptionView.visibility = View.VISIBLE
                    refreshLayout.setEnableLoadMore(false)
                }
                isLoad = false
            }

            override fun onSuccess(result: JSONObject) {
                result.run {
                    binding.run {
                        historyList.hideShimmerAdapter()
                        refreshLayout.finishLoadMore()
                        // Only a page-1 request comes from a refresh, so only then is the refresh
                        // indicator stopped.
                        if (index == 1) {
                            refreshLayout.finishRefresh()
                        }
                        // For example, with pageCount 3 and index 3 this is true and further
                        // loading stops.
                        isNoMore = optInt("pageCount") <= optInt("index")
                        refreshLayout.setNoMoreData(isNoMore)
                        val dataList = JsonUtils.listFromJson(result.getString("datas"), SearchImgHistoriesBean::class.java)
                        // The first page replaces all sections; if it is empty, the exception view
                        // shows and load-more is disabled.
                        if (index == 1) {
                            mData.clear()
                            if (dataList.isEmpty()) {
                                exceptionView.visibility = View.VISIBLE
                                refreshLayout.setEnableLoadMore(false)
                            } else {
                                exceptionView.visibility = View.GONE
                                refreshLayout.setEnableLoadMore(true)
                            }
                        }
                        val tmpData = arrayListOf<DateSearchImgHistoriesBean>()
                        for (history in dataList) {
                            var title = ""
                            // Whole days between creation and now pick the section: 0, 1, 2 to 6,
                            // or anything else; a search from 4 days ago lands in the third
                            // section.
                            val days = DateUtils.getDaysBetween(simpleDateFormat.parse(history.createAt), dateNow)
                            when {
                                days == 0 -> {
                                    title = "今天"
                                }

                                days == 1 -> {
                                    title = "昨天"
                                }

                                days in 2..6 -> {
                                    title = "本周"
                                }

                                else -> {
                                    title = "更早"
                                }
                            }
                            // Existing sections are searched first, so a later page extends a
                            // section already on screen instead of repeating its title; then this
                            // page's new sections, and only then a new section is made.
                            var findFlag = false
                            for (j in mData.indices) {
                                if (mData[j].title == title) {
                                    mData[j].imgHistories.add(history)
                                    findFlag = true
                                    break
                                }
                            }
                            if (!findFlag) {
                                for (j in tmpData.indices) {
                                    if (tmpData[j].title == title) {
                                        tmpData[j].imgHistories.add(history)
                                        findFlag = true
                                        break
                                    }
                                }
                            }
                            if (!findFlag) {
                                tmpData.add(DateSearchImgHistoriesBean(title, arrayListOf(history)))
                            }
                        }
                        // New sections go after the existing ones, in the order their first item
                        // appeared.
                        mData.addAll(tmpData)
                        var itemCount = 0
                        for (itemData in mData) {
                            itemCount += itemData.imgHistories.size
                        }
                        // Counts histories only. For example, 30 histories in mData after merging
                        // a 10-item page gives an insert at 20 for 10 items.
                        val positionStart = itemCount - dataList.size
                        val itemListCount = dataList.size
                        adapter.notifyItemRangeInserted(positionStart, itemListCount)
                        isLoad = false
                    }
                }
            }

            override fun onError(e: Exception?) {
                super.onError(e)
            }
        })
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_img_history
    }

    /**
     * Prefetches when the bound position is within 10 items of the end; with 40 items and position
     * 32 the gap is 8, so the next page is requested.
     */
    fun loadMore(position: Int) {
        val itemCount = adapter.getItemCount()
        if (itemCount == 0) return
        val gap = itemCount - position
        val margin = 10;
        if (!isNoMore && !isLoad && gap < margin) {
            index++
            getData()
        }
    }

    private fun searchImageInfo() {
        // Runs independently of the page requests and only fills header text.
        ApiRequest.getInstance().getSearchImageInfo { result -> onSearchInfoReceived(this, result) }
    }

    companion object {
        @JvmStatic
        fun onSearchInfoReceived(activity: SearchImgHistoryActivity, result: JSONObject) = with(activity) {
            result.apply {
                if (has("imgSearchCount")) {
                    binding?.titleText?.text = getInt("imgSearchCount").toString()
                }
                if (has("tipText")) {
                    binding?.clearText?.text = getString("tipText")
                }
            }
        }
    }
}
