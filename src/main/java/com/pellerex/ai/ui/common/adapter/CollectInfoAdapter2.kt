/*
 * Lists preference groups, each shown as a title above a three-column grid of options handled by
 * CollectInfoChildrenAdapter. Every child adapter gets its group's row index and the same shared
 * listener, so each option change arrives tagged with both the group index and the option index.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemCollectBinding
import com.pellerex.ai.ui.common.bean.PreferenceGroup

class CollectInfoAdapter2(mContext: Context, private var filterList: List<PreferenceGroup>, private val onCheckedChangeListener: CollectInfoChildrenAdapter.OnOptionCheckedListener) : AbsAdapter<ItemCollectBinding>(mContext) {

    override fun getItemCount(): Int {
        return filterList.size
    }

    val context: Context

    init {
        this.context = mContext
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collect
    }

    override fun onBindViewItem(binding: ItemCollectBinding?, position: Int) {
        val group = filterList[position]
        if (binding != null) {
            binding.titleText.text = group.name
            binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
            // The group's multiple flag decides whether its options allow several choices or only
            // one.
            val adapter = CollectInfoChildrenAdapter(context, group.optionList, group.multiple,position)
            binding.recyclerView.adapter = adapter
            adapter.listener = onCheckedChangeListener
        }
    }



    override fun onViewHolderCreated(binding: ItemCollectBinding?) {

    }

    /**
     * Replaces the whole list and rebinds every row, which also rebuilds each child grid.
     */
    fun updateFilters(filterList: List<PreferenceGroup>) {
        this.filterList = filterList
        notifyDataSetChanged()
    }

}
