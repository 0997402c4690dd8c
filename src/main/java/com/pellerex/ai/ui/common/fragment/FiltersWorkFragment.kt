/*
 * Hosts a single WorkFragment in a view pager and drives it from a search word, a sort choice from
 * a radio group and a tag list. initEvent builds the child from the arguments. initData wires the
 * radio group so that each choice updates the child's page name and sort. applyFilters then pushes
 * the word, sort and tags to the child and refreshes it.
 */
package com.pellerex.ai.ui.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragment
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentFiltersWorkBinding
import com.pellerex.ai.ui.common.adapter.MyPageAdapter
import com.pellerex.ai.util.RadioGroupCheckWrapper

class FiltersWorkFragment : BaseFragments<FragmentFiltersWorkBinding, BaseViewModel<*>>() {

    companion object {
        /**
         * The bundle keys that initEvent reads for the search word and the request path.
         */
        const val WORD = "WORD"
        const val URL = "URL"
        @JvmStatic
        fun newInstance(bundle: Bundle?) = FiltersWorkFragment().apply { arguments = bundle }
    }

    /**
     * Stays null until initEvent runs, so the safe calls on it do nothing before then.
     */
    private var workFragment: WorkFragment? = null
    private var word = ""
    private var url = ""
    /**
     * Empty for the first radio option, otherwise "hottest" or "newest".
     */
    private var sort = ""
    /**
     * Passed to the child unchanged on every applyFilters call.
     */
    private var selectedTags = mutableListOf<String>()

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_filters_work

    override fun initEvent() {
        super.initEvent()
        // A word set before the page was built (the first search shows the pager) wins over the
        // argument. A missing argument yields an empty string, and a null bundle the text "null".
        word = word.ifEmpty { arguments?.getString(WORD, "").toString() }
        url = arguments?.getString(URL, "").toString()
        workFragment = WorkFragment.newInstance(url, "搜索/作品/综合排序", true)
        workFragment?.setWord(word)

        val fragments = mutableListOf<BaseFragment>()
        fragments.add(workFragment!!)
        // The child fragment manager makes the work list belong to this fragment.
        binding.viewPager.adapter = MyPageAdapter(childFragmentManager, fragments)
        binding.viewPager.currentItem = 0
    }

    override fun getPageName(): String = "搜索/作品"

    override fun initData() {
        super.initData()
        // Every handled choice renames the child's page for its sort. An id not listed leaves the
        // sort as it was but still applies the filters.
        binding?.radioGroup?.setOnCheckedChangeListener(RadioGroupCheckWrapper { _, checkedId ->
            when (checkedId) {
                // 综合排序
                R.id.rb_rear_synthesize -> {
                    workFragment?.setPageName("搜索/作品/综合排序")
                    sort = ""
                }
                // 最热
                R.id.rb_rear_hottest -> {
                    workFragment?.setPageName("搜索/作品/最热")
                    sort = "hottest"
                }
                // 最新
                R.id.rb_rear_newest -> {
                    workFragment?.setPageName("搜索/作品/最新")
                    sort = "newest"
                }
            }
            applyFilters()
        })
    }

    /**
     * All three setters run before refresh so that the reload uses the new values.
     */
    fun applyFilters() {
        workFragment?.setWord(word)
        workFragment?.setSort(sort)
        workFragment?.setFilters(selectedTags)
        workFragment?.refresh()
    }

    /**
     * Only stores the word. Nothing reloads until applyFilters runs or initEvent builds the child.
     */
    fun setWord(word: String) {
        this.word = word
    }
}
