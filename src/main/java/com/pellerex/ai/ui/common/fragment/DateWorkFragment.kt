/*
 * Shows a two-column staggered grid of works, grouped in the view model's items list, and keeps
 * the list, the exception view, the load-more footer and the skeleton view in step with the view
 * model's events. initEvent reads the arguments into the view model and the fragment and then
 * attaches the layout manager and adapter. initData subscribes to the first-page, load-more and
 * reset events and to the header and loading fields. afterInit starts the first load. workCount is
 * shared by the first-page and load-more handlers and sets where each append begins.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.databinding.FragmentDateWorkBinding
import com.pellerex.ai.ui.common.adapter.NewDateWorkAdapter
import com.pellerex.ai.ui.common.databinding.FoObservableField
import com.pellerex.ai.ui.common.viewmodel.DateWorkViewModel
import com.pellerex.ai.util.CustomStaggeredGridLayoutManager
import com.pellerex.ai.util.setThrottledClickListener

class DateWorkFragment : BaseFragments<FragmentDateWorkBinding, DateWorkViewModel>() {

    /**
     * When true, every first-page and load-more event makes the adapter's load-more footer and the
     * refresh layout's load-more follow viewModel.hasMore. It comes from the "showBottom"
     * argument.
     */
    private var showBottom = false
    private var workCount = 0

    fun getWorkCount() = workCount

    /**
     * Overwriting the count moves the start of the range that the next loadMoreEvent reports as
     * inserted.
     */
    fun setWorkCount(workCount: Int) {
        this.workCount = workCount
    }

    /**
     * Read only once, when layoutManager is first created, so a later change would not reach the
     * grid.
     */
    private var spanCount = 2

    fun getSpanCount() = spanCount

    /**
     * The adapter shares viewModel.items with the view model, so edits to items reach the screen
     * only through the notify calls below. requireContext means the adapter must first be used
     * while the fragment is attached. With 30 items and a value of 21 passed to the listener, 30 -
     * 21 = 9 is below 10, so the next page is requested.
     */
    private val adapter: NewDateWorkAdapter by lazy { NewDateWorkAdapter(
        requireContext(),
        viewModel.items,
        getPageName(),
        loaderMoreListener = {
            val itemCount = adapter.itemCount
            if (itemCount == 0) return@NewDateWorkAdapter
            if (itemCount - it < 10) viewModel.loadMoreCallback.execute()
        }
    ) }

    private val layoutManager: CustomStaggeredGridLayoutManager by lazy { CustomStaggeredGridLayoutManager(getSpanCount(), StaggeredGridLayoutManager.VERTICAL) }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_date_work
    override fun getVariableId(): Int = BR.vm

    /**
     * The view model is scoped to this fragment.
     */
    override fun provideViewModel(): DateWorkViewModel =
        ViewModelProviders.of(this).get(DateWorkViewModel::class.java)

    /**
     * Empties the shared items list, redraws the list and shows the exception view so the user can
     * tap to reload.
     */
    fun clearData() {
        viewModel?.items?.clear()
        adapter.notifyDataSetChanged()
        binding?.exception?.visibility = View.VISIBLE
    }

    fun setShowBottom(showBottom: Boolean) { this.showBottom = showBottom }

    override fun afterInit() {
        super.afterInit()
        // Nothing loads when there is no view model. Otherwise the data load starts before the
        // summary load.
        val viewModel = viewModel ?: return
        viewModel.loadData()
        viewModel.loadSummary()
    }

    override fun initData() {
        super.initData()
        val binding = binding ?: return
        val viewModel = binding.vm ?: return
        // The exception view is hidden only on a non-zero result. A zero result past page 1 leaves
        // its visibility unchanged.
        viewModel.liveEvents.firstPageEvent.observe(this) {
            // 第一页返回 0 或失败时显示异常页面
            if (viewModel.page == 1 && (it == 0 || it == viewModel.errorCode)) binding.exception.visibility = View.VISIBLE
            else if (it != 0) binding.exception.visibility = View.GONE
            if (showBottom) {
                adapter.loadMoreVisible = !(viewModel.hasMore)
                binding.refreshLayout.setEnableLoadMore(viewModel.hasMore)
            }
            // workCount is recounted from scratch on every refresh as the total of works across
            // all groups in items, and loadMoreEvent uses it as the start of its notify range.
            workCount = 0
            viewModel.items.forEach { workCount += it.works.size }
            adapter.notifyDataSetChanged()
        }
        // Load-more only notifies the items appended since the last count: with 20 works counted
        // before and 32 now, items 20 to 31 are inserted. workCount then moves to the new total.
        viewModel.liveEvents.loadMoreEvent.observe(this) {
            if (showBottom) {
                adapter.loadMoreVisible = !(viewModel.hasMore)
                binding.refreshLayout.setEnableLoadMore(viewModel.hasMore)
            }
            // The new total is summed across all groups, the same way the first-page handler
            // counts.
            var count = 0
            viewModel.items.forEach { count += it.works.size }
            // 从上次记录的作品数开始通知插入
            adapter.notifyItemRangeInserted(workCount, count - workCount)
            workCount = count
        }
        // Each change to the header text is copied into the adapter's tip text. The cast expects a
        // FoObservableField<String>, and a null value throws at !!.
        viewModel.headerText.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                adapter.tipText = (sender as FoObservableField<String>).get()!!
            }
        })
        // Tapping the exception view runs the view model's refresh.
        binding.exception.setThrottledClickListener { viewModel.refreshCallback.execute() }
        // Only the empty code redraws the whole list. Any other reset code is ignored here.
        viewModel.liveEvents.resetEvent.observe(this) {
            if (it == viewModel.emptyCode) adapter.notifyDataSetChanged()
        }

        // 骨架屏
        viewModel.loadingVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable, i: Int) {
                val value = (observable as ObservableBoolean).get()
                // The shimmer flag toggles the skeleton view on the recycler.
                if (value) this@DateWorkFragment.binding.shimmerRecyclerView.showShimmerAdapter() else this@DateWorkFragment.binding.shimmerRecyclerView.hideShimmerAdapter()
            }
        })
    }

    override fun initEvent() {
        super.initEvent()
        // With no arguments, none of these values are set. Missing keys give an empty string or
        // false.
        arguments?.let {
            viewModel?.apiPath = it.getString("url", "")
            setPageName(it.getString("pageName", ""))
            lazyLoadEnabled = it.getBoolean("isSection")
            setShowBottom(it.getBoolean("showBottom"))
        }
        binding?.run {
            // This is the first use of the lazy layout manager and adapter, so both are created
            // here.
            shimmerRecyclerView.layoutManager = layoutManager
            shimmerRecyclerView.setAdapter(adapter)
        }
    }

    companion object {
        /**
         * Packs the four values under the keys that initEvent reads back.
         */
        @JvmStatic
        fun newInstance(url: String, pageName: String, isSection: Boolean, showBottom: Boolean) =
            DateWorkFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("pageName", pageName)
                    putBoolean("isSection", isSection)
                    putBoolean("showBottom", showBottom)
                }
            }
    }
}
