/*
 * Shows related search strings, one text row per entry, and reports which row was tapped. Each
 * bind writes the row's index into the text view's tag. The click handler, set once per holder,
 * reads that tag back and hands it to the listener.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemRelevantSearchBinding
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 相关搜索适配器
 *
 */
class RelevantSearchAdapter(
    mContext: Context,
    private val data: List<String>,
    val listener: OnItemClickListener
) :
    AbsAdapter<ItemRelevantSearchBinding>(mContext) {

    override fun getLayoutId(): Int = R.layout.item_relevant_search

    override fun getItemCount(): Int = data.size

    override fun onBindViewItem(binding: ItemRelevantSearchBinding?, position: Int) {
        // The tag is rewritten on every bind because one holder is reused for many positions.
        binding?.textView?.tag = position
        binding?.textView?.text = data[position]
    }

    override fun onViewHolderCreated(binding: ItemRelevantSearchBinding?) {
        binding?.textView?.setThrottledClickListener(onClick = {
            val position = binding.textView.tag
            position?.apply {
                listener.onItemClick(this as Int)
            }
        })
    }

    /**
     * 条目点击监听
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
