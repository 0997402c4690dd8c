/*
 * Splits the style configs into pages of six, and each page hosts a nested AIListStyleAdapter in a
 * three-column grid.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemAiStyleBinding
import com.pellerex.ai.ui.common.bean.Config
import kotlin.math.ceil
import kotlin.math.min

class AIStyleAdapter(val context: Context, var configs: List<Config>, private val itemClickListener: ((configId: Long) -> Unit)):
    AbsAdapter<ItemAiStyleBinding>(context) {

    override fun getItemCount(): Int {
        // Rounds up so a partial page still counts; 13 configs give 3 pages, and an empty list
        // gives none.
        return ceil(configs.size / 6.0).toInt()
    }

    override fun onViewHolderCreated(binding: ItemAiStyleBinding?) {

    }

    override fun onBindViewItem(binding: ItemAiStyleBinding?, position: Int) {
        binding?.apply {
            // Page 2 of 13 configs takes subList(12, 13), one item; min keeps the last page's end
            // inside the list.
            recyclerView.adapter = AIListStyleAdapter(context, configs.subList(position * 6, min(configs.size, (position + 1) * 6)), itemClickListener)
            recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ai_style
    }
}
