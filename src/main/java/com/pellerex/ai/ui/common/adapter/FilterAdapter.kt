/*
 * Shows a list of filter groups. Each row holds the group's name and a two-column grid of its
 * options, which FilterChildrenAdapter draws. A recycled row keeps its grid's layout manager and
 * child adapter. On each bind it swaps in the new group's options and choice mode instead of
 * building a new child adapter.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemFilterBinding
import com.pellerex.ai.ui.common.bean.FilterGroupsBean

class FilterAdapter protected constructor(
) : AbsAdapter<ItemFilterBinding?>(null) {

    lateinit var context: Context
        private set
    private lateinit var groups: List<FilterGroupsBean>

    override fun getItemCount(): Int = groups.size

    override fun onBindViewItem(binding: ItemFilterBinding?, position: Int) {
        val bean: FilterGroupsBean = groups[position]
        binding?.run {
            filterTitle.text = bean.name
            // A recycled row already has its grid layout manager, so one is created only on the
            // first bind of that view.
            if (filterList.layoutManager == null) {
                filterList.layoutManager = GridLayoutManager(context, 2)
            }
            if (filterList.adapter == null) {
                filterList.adapter = FilterChildrenAdapter(context, bean.filters, bean.multiple)
            } else {
                // Reuse the existing child adapter with the new group's options
                (filterList.adapter as FilterChildrenAdapter).also {
                    it.filters = bean.filters
                    it.multiple = bean.multiple
                    // The new group's option list can differ in length and content, so the whole
                    // grid is redrawn.
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_filter

    override fun onViewHolderCreated(binding: ItemFilterBinding?) {
    }
}
