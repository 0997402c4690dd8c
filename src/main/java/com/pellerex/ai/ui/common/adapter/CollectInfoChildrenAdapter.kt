/*
 * Shows the options of one preference group as check boxes and keeps each Option's isChecked in
 * step with them. onBindViewItem stores the row index on the check box, and the change handler,
 * set once per holder, reads it back to update the option and notify listener.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemCollectChildrenBinding
import com.pellerex.ai.ui.common.bean.Option
import com.pellerex.ai.util.CheckedChangeWrapper

class CollectInfoChildrenAdapter(
    mContext: Context,
    val filters: List<Option>,
    val multiple: Boolean,
    val groupPosition: Int
) : AbsAdapter<ItemCollectChildrenBinding>(
    mContext
) {

    var listener: OnOptionCheckedListener? = null

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collect_children
    }

    override fun onBindViewItem(binding: ItemCollectChildrenBinding?, position: Int) {
        // The handler uses this tag to find the option, since the holder may have been rebound to
        // another row.
        binding?.checkBox?.tag = position
        val filter = filters[position]
        if (binding != null) {
            binding.checkBox.text = filter.name
            binding.checkBox.isChecked = filter.isChecked
            if (filter.isChecked)
                binding.imageView.visibility = View.VISIBLE
            else
                binding.imageView.visibility = View.GONE
        }
    }

    override fun onViewHolderCreated(binding: ItemCollectChildrenBinding?) {
        if (binding != null)
            binding.checkBox?.setOnCheckedChangeListener(CheckedChangeWrapper { _, isChecked ->
                if (binding.checkBox.tag != null) {
                    val position = binding.checkBox.tag as Int
                    // A change fired by binding isChecked to the model's own value fails this
                    // check and does nothing.
                    if (filters[position].isChecked != isChecked) {
                        filters[position].isChecked = isChecked
                        // In a multi-choice group, or when unchecking, only this row's mark
                        // changes; checking in a single-choice group clears the other options by
                        // identity and rebinds every row.
                        if (multiple || !isChecked) {
                            if (isChecked)
                                binding.imageView.visibility = View.VISIBLE
                            else
                                binding.imageView.visibility = View.GONE
                        } else {
                            // single choice: uncheck every other option
                            filters.forEach {
                                if (it !== filters[position]) it.isChecked = false
                            }
                            notifyDataSetChanged()
                        }
                        // The listener is told only after the model has changed.
                        listener?.onOptionChecked(groupPosition,position, isChecked)
                    }
                }
            })

    }

    interface OnOptionCheckedListener {
        fun onOptionChecked(groupPosition:Int,itemPosition: Int, isChecked: Boolean)
    }
}
