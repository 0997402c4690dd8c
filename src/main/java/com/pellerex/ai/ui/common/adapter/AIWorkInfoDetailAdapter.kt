/*
 * Lists name and value pairs for a creative work. Rows whose privacy flag is set show the value in
 * red with a 14dp icon on its left side. Other rows get the normal grey color and no icon.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemAiWorkInfoDetailBinding
import com.pellerex.ai.ui.common.bean.CreativeInfoList
import com.pellerex.ai.util.DensityUtils

class AIWorkInfoDetailAdapter(val context: Context, val creativeInfos: List<CreativeInfoList>): AbsAdapter<ItemAiWorkInfoDetailBinding>(context) {

    override fun getItemCount(): Int {
        return creativeInfos.size
    }

    override fun onViewHolderCreated(binding: ItemAiWorkInfoDetailBinding?) {

    }

    override fun onBindViewItem(binding: ItemAiWorkInfoDetailBinding?, position: Int) {
        binding?.apply {
            val bean = creativeInfos[position]
            firstTextView.text = bean.name
            secondTextView.text = bean.value
            if (bean.privacy) {
                secondTextView.setTextColor(ContextCompat.getColor(context, R.color.red))
                // Throws if the icon resource cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, R.mipmap.ic_inform)!!
                // setCompoundDrawables draws with the bounds it is given, so the icon needs
                // explicit 14dp bounds to show.
                drawable.setBounds(0, 0, DensityUtils.dpToPx(context,14f), DensityUtils.dpToPx(context,14f))
                secondTextView.setCompoundDrawables(drawable, null, null, null)
            } else {
                secondTextView.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                // The icon and color are cleared here because a recycled row may still show a
                // private row's icon.
                secondTextView.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_ai_work_info_detail
    }
}
