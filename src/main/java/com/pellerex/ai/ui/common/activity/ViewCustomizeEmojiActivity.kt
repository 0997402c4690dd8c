/*
 * Shows one custom emoji image passed in through the launching intent and lets the user report it
 * or add it to their own set. On setup the image is loaded and the activity registers with
 * EventBus. A logged-in user triggers a detail request whose callback hides the add button when
 * the emoji is already owned. Tapping add either opens login or sends the add request, whose
 * callback hides the button and shows a toast. A UserBean event repeats the detail request, and
 * the EventBus registration made in initView is undone in onDestroy.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityViewCustomizeEmojiBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.window.InformWindow
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ViewCustomizeEmojiActivity:
    BasesActivity<ActivityViewCustomizeEmojiBinding, BaseViewModel<*>>() {

    companion object {
        const val CUSTOMIZE_EMOJI_BEAN = "customizeEmojiBean"

        @JvmStatic
        fun onEmojiInfoLoaded(activity: ViewCustomizeEmojiActivity, bean: CustomizeEmojiBean) = with(activity) {
            binding.btnAdd.visibility = if (bean.own) View.INVISIBLE else View.VISIBLE
        }

        @JvmStatic
        fun onEmojiAdded(binding: ActivityViewCustomizeEmojiBinding, result: String?) {
            // Once the add callback runs, the button is hidden so the same emoji cannot be added
            // twice from this screen.
            binding.btnAdd.visibility = View.INVISIBLE
            ToastUtils.showShortCenter("表情已添加")
        }
    }

    /**
     * Read from the intent on first use only; a missing extra or one of another type makes this
     * cast throw.
     */
    private val data: CustomizeEmojiBean by lazy { intent.getSerializableExtra(CUSTOMIZE_EMOJI_BEAN) as CustomizeEmojiBean }

    override fun initData() {
        super.initData()
        // Without login the ownership request is skipped and the add button stays visible, so
        // tapping it leads to the login screen.
        if (!Env.noLogin()) {
            customizeEmoticonDetail()
        } else {
            binding.btnAdd.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivAppComBack.setThrottledClickListener {
                finish()
            }
            tvReport.setThrottledClickListener {
                val informWindow = InformWindow(this@ViewCustomizeEmojiActivity, object : InformWindow.InformListener {
                    override fun onConfirm() {}
                    override fun onDelete(id: Long, type: Long) {}
                }, data.id, 130, 0)

                informWindow.setReportMode(true)
                informWindow.showAtLocation(it, Gravity.BOTTOM, 0, 0)
            }
            //添加
            btnAdd.setThrottledClickListener {
                // Logged-out users are sent to LoginActivity instead of calling the add API.
                if (Env.noLogin()) {
                    ActivityNavigator.startActivity(this@ViewCustomizeEmojiActivity, LoginActivity::class.java, false)
                } else {
                    addCustomizeEmoticon()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Must stay paired with the unregister in onDestroy, or EventBus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this)
        binding?.let {
            ImageLoader.getInstance().loadWithPlaceholder(this, it.photoView, data.url)
        }
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_view_customize_emoji
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    private fun customizeEmoticonDetail() {
        ApiRequest.getInstance().getCustomizeEmoticonDetail(data.id) { bean -> onEmojiInfoLoaded(this, bean) }
    }

    private fun addCustomizeEmoticon() {
        ApiRequest.getInstance().addCustomizeEmoticon("", data.id) { onEmojiAdded(binding, it) }
    }

    /**
     * Runs on the main thread when a UserBean is posted, such as after logging in, so the add
     * button matches the new user's ownership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUser(userBean: UserBean) {
        customizeEmoticonDetail()
    }
}
