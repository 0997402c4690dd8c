/*
 * Draws one filter group's options as checkboxes and writes each check change back into that
 * option's isChecked flag. onBindViewItem stores the row position in the checkbox tag. The
 * listener, set once per view holder, reads that tag to find which option changed. In
 * single-choice mode, checking one option unchecks every other option and redraws all rows.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.widget.CompoundButton
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemFilterChildrenBinding
import com.pellerex.ai.ui.common.bean.Option
import com.pellerex.ai.util.CheckedChangeWrapper

class FilterChildrenAdapter(
    mContext: Context,
    var filters: List<Option>,
    var multiple: Boolean
) : AbsAdapter<ItemFilterChildrenBinding?>(mContext) {
    override fun getItemCount(): Int = filters.size
    override fun onBindViewItem(binding: ItemFilterChildrenBinding?, position: Int) {
        // The tag is written before isChecked is set, so any listener call triggered by this
        // rebind resolves to the current row's option.
        binding.run { this?.filterCheckBox?.tag = position }
        val option = filters[position]
        binding?.run {
            filterCheckBox.text = option.name
            filterCheckBox.isChecked = option.isChecked
        }
    }

    override fun onViewHolderCreated(binding: ItemFilterChildrenBinding?) {
        binding?.filterCheckBox?.setOnCheckedChangeListener(
            CheckedChangeWrapper { buttonView, isChecked ->
                onOptionChecked(
                    binding,
                    this@FilterChildrenAdapter,
                    buttonView,
                    isChecked
                )
            })
    }

    override fun getLayoutId(): Int = R.layout.item_filter_children

    private fun onOptionChecked(
        binding: ItemFilterChildrenBinding,
        adapter: FilterChildrenAdapter,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The tag holds the row position written in onBindViewItem; a view never bound has no tag and
        // the change is ignored.
        val index = binding.filterCheckBox.tag ?: return
        adapter.filters[index as Int].isChecked = isChecked
        // Single choice: checking one option clears all the others
        if (!adapter.multiple && isChecked) {
            adapter.filters.forEach {
                // Compares by identity, so another option object with equal contents is still
                // cleared.
                if (it !== adapter.filters[index]) {
                    it.isChecked = false
                }
            }
            // Only a check in single-choice mode redraws. An uncheck leaves the others untouched,
            // so single-choice mode can end with no option selected.
            adapter.notifyDataSetChanged()
        }
    }

}
