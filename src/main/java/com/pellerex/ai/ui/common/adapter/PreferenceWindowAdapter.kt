/*
 * Shows Option1 filters as a checkbox list in single or multi choice mode, keeping each option's
 * isChecked in step with its box. A listener is attached once per holder and finds its row through
 * the position tag that the bind sets, and it reports each user change to the optional
 * OnItemCheckListener.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.widget.CompoundButton
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemFilterChildrenBinding
import com.pellerex.ai.ui.common.bean.Option1
import com.pellerex.ai.util.CheckedChangeWrapper

/**
 * 偏好设置适配器
 */
class PreferenceWindowAdapter(mContext: Context, val filters: MutableList<Option1>, val singleChoice: Boolean) : AbsAdapter<ItemFilterChildrenBinding>(mContext) {
    /**
     * Optional; it is called after the model is updated, in both single and multi choice mode.
     */
    var listener: OnItemCheckListener? = null

    interface OnItemCheckListener {
        fun onCheckChanged(position: Int, isChecked: Boolean)
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_filter_children
    }

    /**
     * The listener is attached once per holder, so it must read the row from the tag each time it
     * fires instead of capturing a position.
     */
    override fun onViewHolderCreated(binding: ItemFilterChildrenBinding?) {
        if (binding != null) {
            binding.cbOption?.setOnCheckedChangeListener(CheckedChangeWrapper { buttonView, isChecked -> this.onCheckedChange(binding, buttonView, isChecked) })
        }
    }

    override fun onBindViewItem(binding: ItemFilterChildrenBinding?, position: Int) {
        // The tag is cleared before setChecked, so a listener fired by setChecked does nothing;
        // it is set for this row afterwards.
        binding?.cbOption?.setTag(null)
        val filter: Option1 = filters.get(position)
        binding?.let {
            it.cbOption.setText(filter.name)
            it.cbOption.setChecked(filter.isChecked)
        }
        binding?.cbOption?.setTag(position)
    }

    private fun onCheckedChange(binding: ItemFilterChildrenBinding, buttonView: CompoundButton?, isChecked: Boolean) {
        val tag: Any? = binding.cbOption.getTag()
        if (tag == null) return
        // A null tag means the change came from setChecked during a bind, which returned above.
        filters.get(tag as Int).isChecked = isChecked
        // In single choice mode checking a box unchecks every other option by identity and rebinds
        // all rows; unchecking changes only this option.
        if (singleChoice && isChecked) {
            // 选中时将其他选中的item设置未选中
            for (option in filters) {
                if (option !== filters.get(tag)) option.isChecked = false
            }
            notifyDataSetChanged()
        }
        // The position reported is the tag read when the listener fired, which is the row's bound
        // position.
        listener?.onCheckChanged(tag, isChecked)
    }
}
