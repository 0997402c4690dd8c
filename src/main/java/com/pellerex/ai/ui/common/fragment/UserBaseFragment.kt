/*
 * Shows a list of users held by UserBaseViewModel, with UserListAdapter reading the view model's
 * own items list, so list changes must be followed by adapter notifications. A load runs after
 * init if the fragment is visible, or later when it becomes visible while loaded is false. Each
 * load first copies searchWord into the view model's keyword. First-page and load-more events
 * update the refresh layout's no-more-data flag and notify the adapter, and the loading flag
 * toggles a shimmer placeholder on the list.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.databinding.FragmentUserBaseBinding
import com.pellerex.ai.ui.common.viewmodel.UserBaseViewModel
import com.pellerex.ai.ui.module.mine.ui.adapter.UserListAdapter
import com.pellerex.ai.util.ImpressionComputor
import com.pellerex.ai.util.StringUtils2

class UserBaseFragment : BaseFragments<FragmentUserBaseBinding, UserBaseViewModel>() {

    companion object {

        const val PAGE_NAME = "PAGE_NAME"
        const val URL = "URL"
        const val WORD = "WORD"

        @JvmStatic
        fun newInstance(bundle: Bundle?): UserBaseFragment {
            val fragment = UserBaseFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Sets loaded so updateVisibility will not load again. A pageCount of -1 skips the flag;
         * for example, page 3 of pageCount 3 turns no-more-data on. The whole list is redrawn
         * because the first page replaces the items.
         */
        private fun UserBaseFragment.onDataLoaded(count: Int) {
            loaded = true
            val vm: UserBaseViewModel = viewModel
            if (vm.pageCount != -1) {
                binding.refreshLayout.setNoMoreData(vm.page >= vm.pageCount)
            }
            adapter.notifyDataSetChanged()
        }

        // Paging state is read from the fragment's view model, the item count from the observed one
        private fun UserBaseFragment.onItemsInserted(vm: UserBaseViewModel, count: Int) {
            val current: UserBaseViewModel = viewModel
            if (current.pageCount != -1) {
                binding.refreshLayout.setNoMoreData(current.page >= current.pageCount)
            }
            // Assumes the count new items are already appended. For example, 20 items after adding
            // 10 notifies positions 10 to 19.
            adapter.notifyItemRangeInserted(vm.items.size - count, count)
        }

        /**
         * Retry does not call loadUsers itself; it only triggers the refresh layout's automatic
         * refresh.
         */
        private fun UserBaseFragment.onRetryClick(view: View) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun getVariableId() : Int {

        return BR.viewModel
    }


    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Lazy, so the view model must exist before the adapter is first used in initEvent. The
     * adapter shares viewModel.items rather than a copy.
     */
    val adapter by lazy {
        UserListAdapter(context, viewModel.items, false, getPageName())
    }

    private var searchWord = ""
    private var loaded = false
    private val pageNameArg by lazy {
        // Falls back to an empty name if no arguments were passed, because newInstance accepts a null bundle.
        arguments?.getString(PAGE_NAME, "") ?: ""
    }

    /*刷新页面*/
    fun refresh() {
        // Clears the items and notifies the adapter before loading, so the adapter never shows
        // stale positions. Resetting loaded lets updateVisibility run the load later if the
        // fragment is hidden now.
        viewModel?.let {
            it.page = 1
            it.items.clear()
            adapter.notifyDataSetChanged()
            // The empty-state text uses the keyword already held by the view model, before
            // searchWord is copied in below.
            if (!StringUtils2.isEmpty(it.keyword)) {
                binding.exceptionView.setEmptyTxt("没有找到“${it.keyword}”相关的用户")
            }
            loaded = false
            if (isFragmentVisible()) {
                viewModel?.keyword = searchWord
                it.loadUsers()
            }
        }
    }

    override fun provideViewModel(): UserBaseViewModel {
        return ViewModelProviders.of(this).get(UserBaseViewModel::class.java)
    }
    override fun getLayoutId(
        inflater: LayoutInflater?,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): Int {

        return R.layout.fragment_user_base
    }

    // 搜索用户
    fun search(word: String) {
        // Only stores the word and starts no load. It takes effect on the next refresh, afterInit
        // or visibility change.
        searchWord = word
        viewModel?.keyword = word

    }

    override fun lazyLoad() {
        super.lazyLoad()

    }

    override fun getPageName(): String {
        return pageNameArg
    }

    override fun afterInit() {
        super.afterInit()
        viewModel?.keyword = searchWord
        if (isFragmentVisible()) {
            viewModel?.loadUsers()
        }

    }

    override fun initData() {
        super.initData()

        viewModel?.let { vm ->
            vm.liveEvents.firstPageEvent.observe(this) {
                onDataLoaded(it)
            }

            vm.liveEvents.loadMoreEvent.observe(this) { count ->
                onItemsInserted(vm, count)
            }
        }
        binding.exceptionView.setRetryClickListener {
            onRetryClick(it)
        }
        // Casts the sender to ObservableBoolean. True shows the shimmer adapter and false hides
        // it.
        viewModel.loadingVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    if ((sender as ObservableBoolean).get()) {
                        binding.listView.showShimmerAdapter()
                    } else {
                        binding.listView.hideShimmerAdapter()
                    }
            }
        })

        if (!StringUtils2.isEmpty(searchWord)) {
            binding.exceptionView.setEmptyTxt("没有找到“${searchWord}”相关的用户")
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            // Reads the initial search word from the WORD argument, with an empty default when no
            // arguments are set.
            searchWord = arguments?.getString(WORD, "") ?: ""
            listView.layoutManager = LinearLayoutManager(context)
            listView.adapter = adapter
            ImpressionComputor(listView)
        }
    }


    override fun updateVisibility(isVisible: Boolean) {
        super.updateVisibility(isVisible)
        // Loads only the first time the fragment becomes visible after creation or refresh,
        // because onDataLoaded sets loaded to true.
        if (isVisible && !loaded) {
            viewModel?.keyword = searchWord
            viewModel?.loadUsers()
        }
    }


    fun clearViewCache() {
        viewCache.clear()

    }

    /**
     * Empties viewCache along with the view so it keeps no views after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
