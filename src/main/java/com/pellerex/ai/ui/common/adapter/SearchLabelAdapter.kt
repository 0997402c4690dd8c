/*
 * Shows tags as labels, and when a tag's parent has a name, that name is appended in the accent
 * color. A tap passes the tapped index to the callback, records it as selectedPosition and redraws
 * every row. setTags swaps in a new list and redraws.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemLabelSearchBinding
import com.pellerex.ai.ui.common.bean.Tag
import com.pellerex.ai.util.setThrottledClickListener

class SearchLabelAdapter(
    val context: Context,
    myData: List<Tag>,
    private val onCheckedChangeListener: (position: Int) -> Unit
) : AbsAdapter<ItemLabelSearchBinding>(
    context
) {
    private var tags: List<Tag> = myData
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return tags.size
    }

    fun getTags(): List<Tag> {
        return tags
    }

    override fun getLayoutId(): Int {
        return R.layout.item_label_search
    }

    override fun onBindViewItem(binding: ItemLabelSearchBinding?, position: Int) {
        binding?.apply {
            val tag = getTags()[position]
            // The index is kept in the tag so the shared click handler knows which row was hit.
            llParent.tag = position
            val content: String
            if (tag.parent.name.isNotEmpty()) {
                content = tag.name + "\t·\t" + tag.parent.name
            } else {
                content = "${tag.name}"
            }
            val spannableString = SpannableString(content)
            // Colors from the end of the tag name to the end of the text, which covers the
            // separator and the parent name. Name "A" with parent "B" gives "A\t·\tB" and a span
            // from 1 to 5. Without a parent the span is empty.
            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)),
                tag.name.length,
                content.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            labelText.text = spannableString
        }
    }

    override fun onViewHolderCreated(binding: ItemLabelSearchBinding?) {
        binding?.llParent?.setThrottledClickListener(onClick = {
            val position = it.tag
            position?.apply {
                // The callback runs before selectedPosition changes.
                onCheckedChangeListener(position as Int)
                selectedPosition = position
                notifyDataSetChanged()
            }
        })
    }

    fun setTags(data: List<Tag>) {
        tags = data
        notifyDataSetChanged()
    }
}
