/*
 * Shows a paged article list fetched from the URL in the fragment arguments, with pull-to-refresh,
 * load-more and prefetching near the end of the list. pageIndex, nextCursor, loading and
 * noMoreData are shared state across every path into loadArticles: refresh resets pageIndex to 1,
 * load-more and prefetch increment it before the call, and a failed request rolls it back. The end
 * of data comes from either "pageCount" or "hasNext" in the response, and any "nextCursor" is
 * stored and sent with the next request. The loading flag drops overlapping calls. The first load
 * starts in initEvent when userVisibleHint is already true, or from setUserVisibleHint once the
 * view exists.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentArticleBinding
import com.pellerex.ai.ui.module.home.adapter.ArticleAdapter
import com.pellerex.ai.ui.module.home.bean.ArticleBean
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.ImpressionComputor
import com.pellerex.ai.util.JsonUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import org.json.JSONObject

class ArticleFragment : BaseFragments<FragmentArticleBinding, BaseViewModel<*>>() {

    // View 缓存映射
    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val URL = "URL"

        const val ID = "ID"
        const val WORD = "WORD"

        // The bundle is expected to carry the URL, ID and WORD keys; without a URL, loadArticles
        // never sends a request.
        fun newInstance(bundle: Bundle?): ArticleFragment {
            val fragment = ArticleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * -1 when the argument is absent or there are no arguments.
     */
    val id: Long by lazy {
        arguments?.getLong(ID, -1) ?: -1
    }
    val url: String by lazy {
        arguments?.getString(URL) ?: ""
    }

    val articles: MutableList<ArticleBean> = ArrayList()
    /**
     * context!! throws if this is first read while detached; initEvent is the first place it is
     * read.
     */
    val adapter: ArticleAdapter by lazy { ArticleAdapter(context!!, articles, getPageName()) }
    var loading = false
    /**
     * One-based; page 1 replaces the list and later pages append to it.
     */
    var pageIndex = 1
    var nextCursor: String = ""

    // 服务端已没有更多数据
    private var noMoreData = false

    //是否已经加载过文章列表
    private var hasLoadedOnce = false
    private var keyword: String = ""

    override fun lazyLoad() {
        // autoRefresh reaches refreshArticles through the listener set in initEvent.
        binding?.smartRefreshLayout?.autoRefresh()
    }

    override fun getLayoutId(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_article
    }

    override fun initEvent() {
        super.initEvent()
        // When arguments is null the safe call yields null, and toString turns that into the text
        // "null".
        keyword = arguments?.getString(WORD, "").toString()
        binding.apply {
            listView.layoutManager = LinearLayoutManager(requireContext())
            listView.adapter = adapter
            ImpressionComputor(binding.listView)
            adapter.fragment = this@ArticleFragment
            smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    refreshArticles()
                }
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // A gesture during an active request ends at once without touching pageIndex,
                    // so no page is skipped.
                    if (loading) {
                        refreshLayout.finishLoadMore()
                        return
                    }
                    // Incremented before the request; onMessage decrements it again if the request
                    // fails.
                    pageIndex++
                    loadArticles()
                }
            })
        }
        if (userVisibleHint) {
            loadArticles()
        }
    }

    private fun refreshArticles(){
        pageIndex = 1
        loadArticles()
    }

    /**
     * 加载文章列表
     */
    fun loadArticles() {
        if (loading || url.isEmpty()) {
            return
        }
        binding?.listView?.showShimmerAdapter()
        // Set before the response arrives, so setUserVisibleHint does not retrigger a load even if
        // this request fails.
        hasLoadedOnce = true
        loading = true
        RecommendApi.getInstance().fetchSmartPage(url, id, pageIndex, nextCursor, keyword, object : ResponseListener<JSONObject> {
            override fun onSuccess(data: JSONObject) {
                loading = false
                binding?.apply {
                    listView.hideShimmerAdapter()

                    // Example: pageCount 3 at pageIndex 3 gives noMoreData true, and at pageIndex
                    // 2 gives false; when neither key is present the previous value is kept.
                    if (data.has("pageCount")) {
                        noMoreData = data.optInt("pageCount") <= pageIndex
                    } else if (data.has("hasNext")) {
                        noMoreData = !data.optBoolean("hasNext")
                    }
                    if (data.has("nextCursor")) {
                        nextCursor = data.optString("nextCursor")
                    }
                    AppHelper.finishLoading(smartRefreshLayout, !noMoreData)
                    smartRefreshLayout.setNoMoreData(noMoreData)


                    val pageArticles = JsonUtils.fromJsonType(data.optString("datas"), object : TypeToken<ArrayList<ArticleBean>>() {}.type) as List<ArticleBean>
                    // Page 1 means a fresh or refreshed load, so older items are dropped before
                    // the new page is added.
                    if (pageIndex == 1) {
                        articles.clear()
                    }
                    articles.addAll(pageArticles)
                    if (articles.isNotEmpty()) {
                        exceptionView?.visibility = View.GONE
                        if (pageIndex == 1) {
                            adapter.notifyDataSetChanged()
                        } else {
                            // Example: 20 existing items plus a page of 10 gives size 30, so 10
                            // insertions start at position 20.
                            adapter.notifyItemRangeInserted(articles.size - pageArticles.size, pageArticles.size)
                        }
                    } else {
                        // Reached only when the list is still empty after this page, which can
                        // only happen on page 1.
                        exceptionView?.showEmpty()
                    }
                }
            }

            override fun onMessage(message: String?) {
                super.onMessage(message)
                loading = false
                // Rolls back the increment from load-more or prefetch so a retry asks for the same
                // page; page 1 is never lowered.
                if (pageIndex > 1) {
                    pageIndex--
                }
                binding?.listView?.hideShimmerAdapter()
                AppHelper.finishLoading(binding?.smartRefreshLayout, true)
                // Articles already shown are kept on failure; the error view appears only when
                // there is nothing to show.
                if (articles.isEmpty()) {
                    binding?.exceptionView?.showError()
                }
            }

            override fun onError(e: Exception?) {
              super.onError(e)
            }

        })
    }
    /**
     * Prefetches when fewer than 10 items remain after position: with 30 items, position 21 leaves
     * 9 and triggers page pageIndex + 1, while position 20 leaves 10 and does not.
     */
    fun loadMoreIfNeeded(position: Int) {
        val itemCount = adapter.itemCount
        if (itemCount == 0) {
            return;
        }
            if (!loading && !noMoreData && adapter != null && itemCount - position < 10) {
                pageIndex++
                loadArticles()
            }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // viewCreated ensures the bindings exist, and hasLoadedOnce stops repeated visibility
        // changes from reloading.
        if (isVisibleToUser && !hasLoadedOnce && viewCreated) {
            refreshArticles()
        }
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
