/*
 * Shows the list of style categories as tabs and tracks the chosen one in selectedIndex. Each row
 * stores its position in its view tag, and the single click listener reads that tag back. A tap
 * saves the new index, rebinds every row so the old highlight clears, and passes the index to the
 * callback. Tapping the row that is already selected still rebinds and calls back.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemAiStyleWindowBinding
import com.pellerex.ai.ui.common.bean.Style
import com.pellerex.ai.util.setThrottledClickListener

class AIStyleWindowAdapter(val context: Context, var styles: List<Style>, var selectedIndex: Int, private val onItemClickListener: (index: Int) -> Unit):
    AbsAdapter<ItemAiStyleWindowBinding>(context) {

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onViewHolderCreated(binding: ItemAiStyleWindowBinding?) {
        binding?.apply {
            parent.setThrottledClickListener {
                val index = binding.parent.tag
                if (null != index) {
                    selectedIndex = index as Int
                    notifyDataSetChanged()
                    onItemClickListener.invoke(selectedIndex)
                }
            }
        }
    }

    override fun onBindViewItem(binding: ItemAiStyleWindowBinding?, position: Int) {
        binding?.apply {
            parent.tag = position
            // Both branches set the divider, typeface, text color and background, because a
            // recycled row would otherwise keep the look of the row it showed before.
            if (selectedIndex == position) {
                dividerView.visibility = View.VISIBLE
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff))
            } else {
                textView.typeface = Typeface.DEFAULT
                parent.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F7F7F7))
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                dividerView.visibility = View.INVISIBLE
            }
            textView.text = styles[position].categoryName
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ai_style_window
    }
}
