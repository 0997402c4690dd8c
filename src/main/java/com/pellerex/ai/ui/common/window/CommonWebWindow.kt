/*
 * Shows a web page and its title inside a bottom panel sized to 80% of the screen height. `start`
 * puts the URL and title into extras, and the lazy fields read them back under the same keys.
 * `initView` sizes the panel, starts the slide-up, and loads the page. As in the detail window, a
 * tap outside the panel or on the close icon slides it down, and the activity closes only when
 * that animation ends; here the fading view is `divider`.
 */
package com.pellerex.ai.ui.common.window

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.WindowCommonWebBinding
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.setThrottledClickListener
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.roundToInt

class CommonWebWindow : BasesActivity<WindowCommonWebBinding, BaseViewModel<*>>() {

    /**
     * Null when the extra is missing; the value goes straight to `loadUrl`.
     */
    private val url: String? by lazy { intent.getStringExtra("url") }

    private val title: String? by lazy { intent.getStringExtra("title") }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.window_common_web
    }

    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        super.initEvent()

        binding?.let {
            // A tap on the area outside the panel closes the window through the animation.
            binding.parent.setThrottledClickListener { finishAnimator() }

            // swallows clicks so they don't reach the parent and close the window
            binding.clInfo.setThrottledClickListener { }

            binding.ivClose.setThrottledClickListener { finishAnimator() }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .keyboardEnable(false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        val layoutParams = binding.clInfo.layoutParams
        // For a 2000 px screen height, this gives a 1600 px panel.
        layoutParams.height = (AppUtils.getScreenHeight(this) * 0.80f).roundToInt()
        binding.clInfo.setLayoutParams(layoutParams)

        startAnimator()
        // 要打开的网页地址
        binding.webView.loadUrl(url)
        // 网页打开后显示的标题
        binding.titleText.text = title
    }

    private fun startAnimator() {
        binding.run {
            // The panel moves from a full screen height below its place to 0 over 200 ms, while
            // the divider fades in.
            clInfo.postDelayed({
                val translationY = ObjectAnimator.ofFloat(clInfo, "translationY",
                    ScreenUtils.getScreenHeight().toFloat(), 0f)
                translationY.duration = 200
                val alpha = ObjectAnimator.ofFloat(divider, "alpha", 0f, 1f)
                alpha.duration = 200
                alpha.start()
                clInfo.visibility = View.VISIBLE
                translationY.start()
            }, 10)
        }
    }

    private fun finishAnimator() {
        binding?.run {
            // Moves the panel down by its own height while the divider fades out; `close` is
            // called only from `onAnimationEnd`.
            val translationY = ObjectAnimator.ofFloat(clInfo, "translationY",
                0f, clInfo.height.toFloat())
            val alpha = ObjectAnimator.ofFloat(divider, "alpha", 1f, 0f)
            translationY.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    close()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            translationY.duration = 200
            translationY.start()
            alpha.duration = 200
            alpha.start()
        }
    }

    companion object {
        /**
         * The "url" and "title" keys must match the ones the lazy `url` and `title` fields read.
         */
        fun start(activity: Context, url: String, title: String) {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            ActivityNavigator.startActivityWithExtras(activity, CommonWebWindow::class.java, false, bundle)
        }
    }
}
