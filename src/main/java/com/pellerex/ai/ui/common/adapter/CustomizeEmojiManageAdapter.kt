/*
 * Displays custom emojis in a grid of equal-height cells, with two modes switched by
 * isSelectionMode. Outside selection mode position 0 is an extra "add" cell and data is shifted by
 * one. In selection mode cells map one to one onto data, and a tap toggles the bean's select flag.
 * Every tap in either mode goes to itemClickListener with the adapter position.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemCustomizeManageEmojiBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.setThrottledClickListener

class CustomizeEmojiManageAdapter(context: Context, val data: List<CustomizeEmojiBean>, private val spanCount: Int, val itemClickListener: (Int) -> Unit) : AbsAdapter<ItemCustomizeManageEmojiBinding>(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_customize_manage_emoji
    }

    val context: Context = context

    /**
     * The cells share the screen width less spanCount * 16 + 1 dp; with spanCount 4 and 3x density
     * that is 195px, so a 1080px screen gives (1080 - 195) / 4 = 221px. The value is computed
     * once, at construction.
     */
    private var itemSize: Int = (ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, spanCount * 16f + 1)) / spanCount

    // outside selection mode an extra leading "add" item is shown
    override fun getItemCount(): Int {
        return if (isSelectionMode) data.size else data.size + 1
    }

    override fun onBindingCreated(binding: ItemCustomizeManageEmojiBinding?) {
        super.onBindingCreated(binding)
        binding?.let {
            // Only the cell's height is set here.
            var params = it.item.layoutParams
            params.height = itemSize
            binding.item.layoutParams = params
        }
    }

    override fun onBindViewItem(binding: ItemCustomizeManageEmojiBinding?, position: Int) {
        binding?.let {
            it.item.tag = position
            // The overlay is hidden first so that a recycled cell never keeps an old selected
            // overlay.
            it.view.visibility = View.GONE
            if (position == 0 && !isSelectionMode) {
                it.roundImageView.setImageResource(R.drawable.add_voice_package)
                it.imageView.visibility = View.GONE
            } else {
                // Outside selection mode, position 1 shows data[0], position 2 shows data[1], and
                // so on.
                val bean = data[if (isSelectionMode) position else position - 1]
                ImageLoader.getInstance().loadWithPlaceholder(context, it.roundImageView, bean.url)
                if (isSelectionMode) {
                    if (bean.select) {
                        it.view.visibility = View.VISIBLE
                        it.imageView.setImageResource(R.drawable.icon_selected)
                    } else {
                        it.view.visibility = View.GONE
                        it.imageView.setImageResource(R.drawable.selection_sound_packet)
                    }
                    it.imageView.visibility = View.VISIBLE
                } else
                    it.imageView.visibility = View.GONE
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemCustomizeManageEmojiBinding?) {
        binding?.let {
            binding.item.setThrottledClickListener {
                binding.item.tag?.let {
                    val position = binding.item.tag as Int

                    // In selection mode the position equals the data index, so the bean is toggled
                    // directly and only this cell is rebound.
                    if (isSelectionMode) {
                        data[position].apply { select = !select }
                        notifyItemChanged(position)
                    }
                    // Outside selection mode the position counts the add cell, so 0 means add and
                    // position n refers to data[n - 1].
                    itemClickListener.invoke(position)
                }
            }
        }
    }

    var isSelectionMode: Boolean = false
        set(value) {
            // Rebinding happens only on a real change, since the item count and each cell's look
            // depend on the mode.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

}
