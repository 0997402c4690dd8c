/*
 * Grid adapter for the built-in emoji picker. Each cell shows the cached bitmap for its
 * EmojiBean's name, and a tap passes that name to OnEmojiClickListener. The position reaches the
 * click handler through the image view's tag, which is written on every bind and read by the
 * listener attached once per holder.
 */
package com.pellerex.ai.ui.widget.emoji.adapter

import android.content.Context
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemEmojiInputBinding
import com.pellerex.ai.ui.common.adapter.AbsAdapter
import com.pellerex.ai.ui.common.bean.EmojiBean
import com.pellerex.ai.util.EmojiCache
import com.pellerex.ai.util.setClickListenerWithInterval

class EmojiInputAdapter(
    context: Context,
    val emojiList: List<EmojiBean>,
    private val emojiClickListener: OnEmojiClickListener,
) : AbsAdapter<ItemEmojiInputBinding>(context) {


    interface OnEmojiClickListener {
        fun onEmojiClick(emojiName: String)
    }

    override fun getItemCount(): Int {
        return emojiList.size
    }

    override fun onBindViewItem(viewBinding: ItemEmojiInputBinding?, position: Int) {
        viewBinding?.apply {
            this.ivEmoji.tag = position
            // A name missing from the cache yields null, which clears the image.
            EmojiCache.getEmojiBitmaps()?.let {
                this.ivEmoji.setImageBitmap(
                    it[emojiList[position].name]
                )
            }
        }
    }

    override fun onViewHolderCreated(viewBinding: ItemEmojiInputBinding?) {
        viewBinding?.apply {
            this.ivEmoji.setClickListenerWithInterval(0L) {
                // Reads the position written at bind time, so a recycled holder reports its
                // current item.
                val position = this.ivEmoji.tag as Int
                emojiClickListener.onEmojiClick(emojiList[position].name)
            }
        }
    }

    override fun getLayoutId(): Int {
      return R.layout.item_emoji_input
    }
}
