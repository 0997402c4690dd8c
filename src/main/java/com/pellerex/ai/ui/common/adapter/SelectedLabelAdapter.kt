/*
 * Shows the chosen labels, each with a close icon, and asks the caller to remove one by passing
 * its index. The adapter never removes an item by itself. setSelectedLabels refills the same list
 * in place and redraws.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemSelectedLabelBinding
import com.pellerex.ai.ui.common.bean.Option
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

class SelectedLabelAdapter(context: Context, val data: MutableList<Option>, private val onSelectedChangeListener: (Int) -> Unit) :
    AbsAdapter<ItemSelectedLabelBinding>(context) {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_selected_label
    }

    override fun onBindViewItem(binding: ItemSelectedLabelBinding?, position: Int) {
        binding?.apply {
            binding.ivClose.tag = position
            binding.textView.text = data[position].name
        }
    }

    override fun onViewHolderCreated(binding: ItemSelectedLabelBinding?) {
        // Passes 0L as the throttle interval. The last remaining label cannot be removed: with one
        // item left, a toast is shown and the callback is skipped.
        binding?.ivClose?.setThrottledClickListener(0L, onClick = {
            if (data.size == 1) {
                ToastUtils.showShort("至少选择一个标签")
                return@setThrottledClickListener
            }
            val tag = it.tag
            tag?.apply {
                onSelectedChangeListener.invoke(tag as Int)
            }
        })
    }

    fun setSelectedLabels(selectedLabel: MutableList<Option>) {
        // The list given to the constructor is cleared and refilled in place rather than replaced,
        // so anyone holding that list sees the new contents.
        data.run {
            clear()
            addAll(selectedLabel)
        }
        notifyDataSetChanged()
    }
}
