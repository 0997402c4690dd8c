/*
 * Shows a two-column staggered grid of work groups and lets the user select works for managing
 * them. Its view model is scoped to the host activity, so the list, paging state and the
 * allSelected flag are shared with that activity. initEvent reads the arguments into the view
 * model, attaches the adapter and registers for EventBus, and afterInit starts the first load. The
 * live events observed in initData redraw the grid, with totalCount marking where appended works
 * begin. Selection lives in the adapter's id list, and updateSelectionCount turns it into
 * allSelected and the host's count.
 */
package com.pellerex.ai.ui.common.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.data.event.CollectFolderEvent
import com.pellerex.ai.databinding.FragmentCollectWorkBinding
import com.pellerex.ai.ui.common.activity.CollectActivity
import com.pellerex.ai.ui.common.adapter.ManageWorksAdapter
import com.pellerex.ai.ui.common.viewmodel.ManageWorksModel
import com.pellerex.ai.ui.module.mine.ui.activity.MyLikeActivity
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.CustomStaggeredGridLayoutManager
import com.pellerex.ai.util.ImpressionComputor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 管理作品 Fragment
 */
class ManageWorksFragment : BaseFragments<FragmentCollectWorkBinding, ManageWorksModel>() {
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): ManageWorksFragment {
            val fragment = ManageWorksFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val adapter: ManageWorksAdapter by lazy {
        ManageWorksAdapter(requireContext(), viewModel.items, getPageName(), false) {
            // The callback gets a bound position. With 30 items, position 21 leaves 9, which is
            // under 10, so the next page loads. Position 20 leaves 10 and does not.
            val adapterItemCount = adapter.itemCount
            if (adapterItemCount == 0) return@ManageWorksAdapter
            //剩余10个item的时候进行下一次请求
            if (adapterItemCount - it < 10) {
                // Several positions can pass the threshold while one page is still loading, so
                // this check keeps it to one request at a time.
                if (!viewModel.isRequesting()) {
                    //没有请求中
                    viewModel.loadMoreCallback.execute()
                }
            }
        }
    }
    /**
     * Two spans, scrolling vertically.
     */
    private val layoutManager: CustomStaggeredGridLayoutManager by lazy { CustomStaggeredGridLayoutManager(2,
            StaggeredGridLayoutManager.VERTICAL) }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = R.layout.fragment_collect_work

    override fun getVariableId() = BR.viewModel

    override fun provideViewModel(): ManageWorksModel {
        // Scoping to the activity shares one model with the host and with any other fragment that
        // asks for it. activity!! throws if the fragment is not attached.
        return ViewModelProviders.of(activity!!).get(ManageWorksModel::class.java)
    }

    private var selectMode: Boolean = false //是否处于选择状态

    fun getSelectedIds(): MutableList<Long> {
        return adapter.getSelectedIds()
    }
    /**
     * 判断当前是否全选状态
     */
    fun isAllSelected(): Boolean = viewModel?.allSelected?.get() ?: false

    /**
     * 切换全选/全不选
     */
    fun toggleSelectAll() {
        // The current all-selected flag is negated, so a list already fully selected becomes fully
        // cleared; this throws if allSelected or viewModel is null.
        val selectAll = !viewModel?.allSelected?.get()!!
        adapter.selectAll(selectAll)
        // The count is recomputed after selectAll, which itself sets allSelected, and the explicit
        // set afterwards keeps the flag equal to the toggle result.
        updateSelectionCount()
        viewModel?.allSelected?.set(selectAll)
    }

    /**
     * 设置是否处于选择状态
     */
    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        adapter.setManageMode(this.selectMode)
        // Leaving the mode empties the adapter's selected id list, so selections do not carry over
        // into the next session.
        if (!this.selectMode) {
            adapter.getSelectedIds().clear()
        }
        adapter.notifyDataSetChanged()
    }
    /**
     * The adapter's setSelectMode is set here, while the fragment's own setSelectMode drives the
     * adapter's setManageMode.
     */
    fun setItemCheckable(isCheckable: Boolean) {
        adapter.setSelectMode(isCheckable)
        adapter.notifyDataSetChanged()
    }

    /**
     * 更新被选中的item个数
     */
    @SuppressLint("SetTextI18n")
    fun updateSelectionCount() {
        viewModel?.apply {
            var worksCount = 0
            this.items.forEach {
                worksCount += it.works.size
            }
            val count = adapter.getSelectedIds().size
            // Counts works across every group in items, not groups, because selected ids are per
            // work; two groups of 3 and 4 works are all selected only when 7 ids are held.
            allSelected.set(count == worksCount)
        }

        // Only these two host types receive the count; any other host gets nothing.
        activity?.run {
            if (this is CollectActivity) {
                updateSelCount(adapter.getSelectedIds().size)
            }
            if (this is MyLikeActivity) {
                updateSelCount(adapter.getSelectedIds().size)
            }

        }
    }

    override fun afterInit() {
        super.afterInit()
        viewModel?.loadData()
    }

    /**
     * Number of works already reported to the adapter, used as the start position for range
     * inserts.
     */
    private var totalCount = 0
    override fun initData() {
        binding?.apply {
            viewModel?.apply {
                liveEvents.firstPageEvent.observe(this@ManageWorksFragment, Observer {
                    if (it == null) return@Observer
                    // A single row is refreshed unless the emitted value equals emptyCode. A full
                    // refresh follows in either case.
                    if (it != emptyCode) {
                        adapter.notifyItemChanged(it)
                    }
                    if (items.isEmpty()) exceptionView.showEmpty() else exceptionView.visibility = View.GONE

                    // Resets the baseline after the first page, so later loadMore inserts start
                    // after the works now held.
                    totalCount = 0
                    this.items.forEach {
                        totalCount += it.works.size
                    }
                    adapter.notifyDataSetChanged()
                })
                exceptionView.setRetryClickListener { v -> smartRefreshLayout.autoRefresh() }
                liveEvents.loadMoreEvent.observe(this@ManageWorksFragment, Observer {
                    var worksCount = 0
                    this.items.forEach {
                        worksCount += it.works.size
                    }
                    // If 20 works were held and the list now holds 32, then 12 rows are inserted
                    // at position 20.
                    adapter.notifyItemRangeInserted(totalCount, worksCount - totalCount)
                    totalCount = worksCount
                })
                liveEvents.resetEvent.observe(this@ManageWorksFragment, Observer {
                    updateSelectionCount()
                    adapter.notifyDataSetChanged()
                })
                // The shimmer placeholder shows while loadingVisible is true and hides when it
                // turns false.
                loadingVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, i: Int) {
                        val loading = (sender as ObservableBoolean).get()
                        if (loading) {
                            binding.listView.showShimmerAdapter()
                        } else {
                            binding.listView.hideShimmerAdapter()
                        }
                    }
                })
            }
        }
    }

    override fun initEvent() {
        super.initEvent()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Missing keys fall back to an empty url and page name, lazy loading on, and folder id 0.
        arguments?.run {
            viewModel.apiPath = getString("url", "")
            setPageName(getString("pageName", ""))
            lazyLoadEnabled = getBoolean("isSection", true)
            viewModel.favoriteId = getLong("folderId", 0L)
        }
        binding?.run {
            adapter.setSelectionListener(object : ManageWorksAdapter.OnSelectionChangedListener {
                override fun onSelectionChanged() {
                    updateSelectionCount()
                }

            })
            listView.layoutManager = layoutManager
            listView.adapter = adapter
            ImpressionComputor(listView)
            AppHelper.disableItemAnimations(listView)
            exceptionView.showLoading()
            exceptionView.setRetryClickListener { v -> smartRefreshLayout.autoRefresh() }
            // Gives the layout's binding a reference to this fragment.
            manageFragment = this@ManageWorksFragment
        }
    }

    /**
     * Detaching the adapter and unregistering stops the grid and event callbacks from reaching a
     * destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding?.listView?.adapter = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(works: WorksBean?) {
        // Events that arrive while the host is finishing are ignored.
        if (activity != null && activity!!.isFinishing) {
            return
        }
        viewModel.run {
            // Reloads from the first page without clearing items, unlike the flush handler below.
            page = 1
            loadData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: CollectFolderEvent) {
        // Every other CollectFolderEvent type is ignored.
        if (event.type != CollectFolderEvent.FLUSH_WORK) return
        if (activity != null && activity!!.isFinishing) {
            return
        }
        // Selection is cleared before the count update, so the host is shown zero before the list
        // is emptied and reloaded.
        adapter.getSelectedIds().clear()
        updateSelectionCount()
        viewModel.run {
            page = 1
            // Keyword, paging flag and items are all reset, so the reload starts as a fresh first
            // page.
            keyword = ""
            hasMore = true
            items.clear()
            loadData()
        }
    }
}
