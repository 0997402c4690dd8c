/*
 * Shows the signed-in user's custom emojis in a 5-column grid, where adapter position 0 acts as an
 * "add" tile and any other position n maps to emojiList[n - 1]. initEvent registers with EventBus,
 * attaches the adapter and requests the list. EmojiChangedEvent and UserBean posts request it
 * again. Each response replaces the contents of emojiList in place and notifies the adapter, which
 * was built on that same list instance. The EventBus registration is undone in onDestroy.
 */
package com.pellerex.ai.ui.widget.emoji.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.databinding.FragmentCustomizeEmojiBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.CustomizeEmojiManagerActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.widget.emoji.adapter.CustomizeEmojiAdapter
import com.pellerex.ai.ui.widget.emoji.model.EmojiChangedEvent
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomizeEmojiFragment : BaseFragments<FragmentCustomizeEmojiBinding, BaseViewModel<*>>() {
    /**
     * The adapter receives this exact list object, so updates must clear and refill it rather than
     * assign a new list.
     */
    val emojiList: MutableList<CustomizeEmojiBean> = ArrayList()
    var emojiSelectListener: EmojiSelectListener? = null
    val spanCount = 5
    /**
     * Lazy creation defers requireContext until first use in initEvent, when the fragment is
     * attached.
     */
    val adapter: CustomizeEmojiAdapter by lazy {
        CustomizeEmojiAdapter(requireContext(), emojiList, spanCount) { position ->
            if (position == 0) {
                //这里自定义跳转
                if (Env.noLogin()) {
                    // A guest is sent to login, and the return skips both the tracking event and
                    // the manager screen.
                    ActivityNavigator.startActivity(requireActivity(), LoginActivity::class.java,false)
                    return@CustomizeEmojiAdapter
                }
                EventTracker.trackEvent(
                    requireContext(),
                    "plus",
                    "cemojiselection-add"
                )
                ActivityNavigator.startActivity(activity, CustomizeEmojiManagerActivity::class.java, false)
            } else {
                // The list index is shifted by one to skip the add tile; for example, position 3
                // selects emojiList[2].
                emojiSelectListener?.onEmojiSelected(emojiList[position - 1])
            }
        }
    }


    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_customize_emoji
    }

    override fun initEvent() {
        super.initEvent()
        // This is paired with the unregister in onDestroy, so update and updateUser are delivered
        // on the main thread for the whole period in between.
        EventBus.getDefault().register(this)
        binding?.let {
            it.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
            //不要更改这里的适配器
            it.recyclerView.setAdapter(adapter)
        }

        // This is the first load; later loads come only from the two subscribers below.
        requestEmojis()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(event: EmojiChangedEvent) {
        // Reloads after the custom emoji set has been changed elsewhere.
        requestEmojis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(event: UserBean) {
        // Reloads when a user object is posted, so the list follows the current account.
        requestEmojis()
    }

    private fun requestEmojis() {
        // The callback captures this fragment and routes the JSON to onEmojiListLoaded.
        ApiRequest.getInstance().getCustomizeEmoticonList(
            //自定义表情回调
            { json -> onEmojiListLoaded(this, json) })
    }

    companion object {
        /** The emoji-list listener's entry (CustomizeEmojiCallback). */
        @JvmStatic
        fun onEmojiListLoaded(fragment: CustomizeEmojiFragment, json: String?) {
            // The JSON is parsed into CustomizeEmojiBean items, which then replace the old
            // contents, and the whole grid is redrawn with notifyDataSetChanged.
            val list = JsonUtils.listFromJson(json, CustomizeEmojiBean::class.java)
            fragment.emojiList.clear()
            fragment.emojiList.addAll(list)
            fragment.adapter.notifyDataSetChanged()
        }
    }

    interface EmojiSelectListener {
        /**
         * Called with the tapped bean, whose type is nullable.
         */
        fun onEmojiSelected(emoji: CustomizeEmojiBean?)
    }
}
