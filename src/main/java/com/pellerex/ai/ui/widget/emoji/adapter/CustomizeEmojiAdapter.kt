/*
 * Grid adapter for custom emojis. Position 0 is a fixed management entry, and every later position
 * shows data[position - 1]. All cells get a height computed once from the screen width and
 * spanCount. Binding stores the position in the item view's tag, and the click listener attached
 * once per view holder reads that tag and reports the position to itemClickListener.
 */
package com.pellerex.ai.ui.widget.emoji.adapter

import android.content.Context
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemCustomizeEmojiBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.adapter.AbsAdapter
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.setThrottledClickListener

class CustomizeEmojiAdapter(
        val context: Context,
        val data: MutableList<CustomizeEmojiBean>,
        private val spanCount: Int,
        val itemClickListener: (position: Int) -> Unit)
    : AbsAdapter<ItemCustomizeEmojiBinding>(context) {
    /**
     * Screen width minus 16dp per column plus 1dp, divided evenly among columns. For example,
     * 1080px at density 3 with spanCount 4 gives (1080 - 195) / 4 = 221.
     */
    private var itemHeight = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 16f * spanCount + 1f)) / spanCount

    override fun onBindingCreated(viewBinding: ItemCustomizeEmojiBinding?) {
        super.onBindingCreated(viewBinding)
        viewBinding?.apply {
            val lp = this.item.layoutParams
            lp.height = itemHeight
            item.layoutParams = lp
        }
    }

    override fun getItemCount(): Int {
        // One extra cell for the management entry at position 0.
        return data.size + 1
    }

    override fun onBindViewItem(viewBinding: ItemCustomizeEmojiBinding?, position: Int) {
        viewBinding?.apply {
            this.item.tag = position
            if (0 == position) {
                this.emojiImage.setImageResource(R.drawable.selector_customize_emoji_manger)
            } else {
                // Offset by one because position 0 is the management entry.
                val item = data[position - 1]
                ImageLoader.getInstance().loadWithPlaceholder(context, this.emojiImage, item.url)
            }
        }
    }

    override fun onViewHolderCreated(viewBinding: ItemCustomizeEmojiBinding?) {
        viewBinding?.apply {
            item.setThrottledClickListener {
                // The tag is null until the view is first bound, and a click then is ignored.
                val position = this.item.tag as Int?
                if (position != null) {
                    itemClickListener(position)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_customize_emoji
    }
}
