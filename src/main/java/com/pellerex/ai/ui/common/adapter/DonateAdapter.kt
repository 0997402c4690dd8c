/*
 * Shows donation goods as a single-choice list: the checked item has highlighted text and an
 * outlined background, and the others are grey. A tap on an unchecked item makes it the only
 * checked one, reports its position through onClickListener and rebinds every row.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemDonateBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.Goods
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener
import jp.wasabeef.glide.transformations.CropTransformation

class DonateAdapter(mContext: Context, val goods: List<Goods>, private val onClickListener: (Int) -> Unit) : AbsAdapter<ItemDonateBinding>(mContext) {
    override fun getItemCount(): Int {
        return goods.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_donate
    }

    val context: Context

    init {
        this.context = mContext
    }

    override fun onBindViewItem(binding: ItemDonateBinding?, position: Int) {
        // The row index is stored on the container so that the click handler, set once per holder,
        // can find the item.
        binding?.linearLayout?.tag = position
        val item = goods[position]
        if (binding != null) {
            binding.textView.text = item.name
            if (item.isChecked) {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.colorFF1889ff))
                binding.linearLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_ffffff_stroke1889ff)
            } else {
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.color777777))

                binding.linearLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_f3f3f3_stroke0)
            }
            // The icon is requested at 70dp by 70dp with a 4dp value and a center crop, whatever
            // the item's checked state.
            ImageLoader.getInstance().loadCroppedRounded(context, binding.imageView, item.iconImageUrl, DensityUtils.dpToPx(context, 70f), DensityUtils.dpToPx(context, 70f), DensityUtils.dpToPx(context, 4f), CropTransformation.CropType.CENTER)
        }
    }

    override fun onViewHolderCreated(binding: ItemDonateBinding?) {
        binding?.linearLayout?.setThrottledClickListener {
            if (binding.linearLayout.tag != null) {
                val position = binding.linearLayout.tag as Int
                // Tapping the item that is already checked does nothing, so the callback fires
                // only on a real change.
                if (goods[position].isChecked) return@setThrottledClickListener
                goods[position].isChecked = true
                for (content in goods) {
                    // The other items are cleared by identity, so goods that compare equal are
                    // still handled as separate entries.
                    if (content !== goods[position])
                        content.isChecked = false
                }
                onClickListener.invoke(position)
                // Every row is rebound because the previously checked row, wherever it is, must
                // also be restyled.
                notifyDataSetChanged()
            }
        }

    }
}
