/*
 * Keeps the view model's selected-option list in step with checkbox changes in LabelActivity's
 * grouped list. Unchecking the last selected option, or checking one while the selection is
 * already full, is reverted by setting the flag back and redrawing that group row. Any other
 * change removes the option from options or adds a copy of it.
 */
package com.pellerex.ai.ui.common.activity

import com.pellerex.ai.ui.common.adapter.CollectInfoChildrenAdapter
import com.pellerex.ai.ui.common.bean.PreferenceGroup
import com.pellerex.ai.util.ToastUtils

class ChildOptionListener(private val activity: LabelActivity) :
        CollectInfoChildrenAdapter.OnOptionCheckedListener {

    override fun onOptionChecked(groupIndex: Int, optionIndex: Int, isChecked: Boolean) {
        // A selection of exactly one option cannot be emptied, so an uncheck here flips the flag
        // back before options is touched.
        if (activity.viewModel.options.size == 1 && !isChecked) {
            //must be one selected
            (activity.viewModel.groups[groupIndex] as PreferenceGroup).optionList[optionIndex].isChecked = true
            activity.adapter.notifyItemChanged(groupIndex)
            ToastUtils.showShort("至少选择一个标签")
            return
        }
        // Checking beyond the limit of maxCount is reverted and the limit hint shown.
        if (isChecked && activity.viewModel.maxCount.get() <= activity.viewModel.options.size) {
            (activity.viewModel.groups[groupIndex] as PreferenceGroup).optionList[optionIndex].isChecked = false
            activity.adapter.notifyItemChanged(groupIndex)
            activity.showHint()
            return
        }
        val options = activity.viewModel.options
        val group = activity.viewModel.groups[groupIndex] as PreferenceGroup?
        if (group != null) {
            val option = group.optionList[optionIndex]
            if (!isChecked) {
                // Only the first entry with the same key is removed, and the loop breaks at once
                // so it does not go on iterating over the changed list.
                for (selected in options) {
                    if (selected?.key == option.key) {
                        options.remove(selected)
                        break
                    }
                }
            } else {
                // This insert fires LabelActivity's onItemRangeInserted callback, which marks
                // options with this key as checked and refreshes the selected strip.
                options.add(option.copy())
            }
        }
    }
}
