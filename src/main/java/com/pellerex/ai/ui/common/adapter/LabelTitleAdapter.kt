/*
 * Shows preference group names as selectable tabs and highlights the tab at selectedIndex with
 * green bold text and a visible divider. Each row's clickable parent carries its position as a
 * tag. A throttled click passes that position to the caller's listener, makes it the selection and
 * redraws every row. setGroups and setSelectedIndex let the caller replace the data or move the
 * highlight.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemLabelTitleBinding
import com.pellerex.ai.ui.common.bean.PreferenceGroup
import com.pellerex.ai.util.setThrottledClickListener

class LabelTitleAdapter(
    context: Context,
    myData: List<PreferenceGroup>,
    onCheckedChangeListener: (Int) -> Unit
) : AbsAdapter<ItemLabelTitleBinding?>(context) {

    var groups: List<PreferenceGroup> = myData
        private set
    private val listener: (Int) -> Unit = onCheckedChangeListener
    val context: Context = context
    /**
     * Starts at 0, so the first group is highlighted until a click or setSelectedIndex changes it.
     * An index outside the list highlights no row.
     */
    private var selectedIndex: Int = 0
    override fun getItemCount(): Int = groups.size

    override fun onBindViewItem(binding: ItemLabelTitleBinding?, position: Int) {
        binding?.let {
            it.llParent.tag = position
            it.titleText.text = groups[position].name
            if (position == selectedIndex) {
                it.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
                it.titleText.typeface = Typeface.DEFAULT_BOLD
                it.divider.visibility = View.VISIBLE
            } else {
                it.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorLabel))
                it.titleText.typeface = Typeface.DEFAULT
                // INVISIBLE keeps the divider's space, so a row's height stays the same when the
                // selection moves.
                it.divider.visibility = View.INVISIBLE
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemLabelTitleBinding?) {
        binding?.llParent?.setThrottledClickListener {
            onItemClick(this, it)
        }

    }

    private fun onItemClick(adapter: LabelTitleAdapter, view: View) {
        val tag = view.tag ?: return
        // The listener runs before selectedIndex changes, so during the callback the old tab is
        // still the stored selection.
        adapter.listener(tag as Int)
        adapter.selectedIndex = tag
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.item_label_title

    fun setGroups(data: List<PreferenceGroup>) {
        this.groups = data
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

}
