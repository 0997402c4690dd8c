/*
 * Shows the emojis held in EmojiCache.emojiList in a 7-column grid that is one third of the screen
 * high. Taps are passed on to emojiListener.
 */
package com.pellerex.ai.ui.widget.emoji.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentEmojiBinding
import com.pellerex.ai.ui.widget.emoji.adapter.EmojiInputAdapter
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.EmojiCache

class EmojiFragment : BaseFragments<FragmentEmojiBinding, BaseViewModel<*>>() {
    /**
     * The listener is read at click time, so it may be set after initEvent; while it is null, taps
     * do nothing.
     */
    var emojiListener: EmojiInputAdapter.OnEmojiClickListener? = null
    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_emoji
    }

    override fun initEvent() {
        super.initEvent()
        binding?.recyclerView?.let { recyclerView ->
            val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
            // A 2400 px tall screen gives a grid 800 px high.
            layoutParams.height = AppUtils.getScreenHeight(recyclerView.context) / 3
            recyclerView.layoutParams = layoutParams
            binding?.recyclerView?.layoutManager = GridLayoutManager(recyclerView.context, 7)
            recyclerView.adapter = EmojiInputAdapter(
                recyclerView.context,
                EmojiCache.emojiList,
                object : EmojiInputAdapter.OnEmojiClickListener {
                    override fun onEmojiClick(emoji: String) {
                        // Forwards the tapped emoji string unchanged.
                        emojiListener?.onEmojiClick(emoji)
                    }

                })
        }
    }
}
