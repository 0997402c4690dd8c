/*
 * Shows a banner ad as a pop-up screen. start() puts a BannerBean into the extras and launches the
 * activity. initView sizes and loads the ad image and plays an open animation, and initEvent wires
 * the image and close buttons. Both clicks go through closeWindow, which plays an exit animation
 * and leaves the actual close to CloseAnimationListener once that animation ends. A click on the
 * image first opens the ad's link through DeepLinkRouter.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.databinding.ActivityHstAdWindowBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 广告弹窗
 */
class HstAdWindowActivity : BasesActivity<ActivityHstAdWindowBinding, BaseViewModel<*>?>() {
    override fun loadViewLayout(bundle: Bundle?): Int {
        return R.layout.activity_hst_ad_window
    }

    /**
     * Read lazily from the AD_DATA extra on first access, which happens in initView.
     */
    private val adBean: BannerBean by lazy { intent.getSerializableExtra(AD_DATA) as BannerBean }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .keyboardEnable(false)
            .transparentStatusBar().statusBarDarkFont(true).init()
        if (adBean == null) {
            close()
            return
        }
        binding?.apply {
            val lp = ivAd.layoutParams as ConstraintLayout.LayoutParams
            // The image width is 80% of the screen width, truncated to an int; for example, a 1080
            // px screen gives 864 px.
            lp.width = (AppUtils.getScreenWidth(this@HstAdWindowActivity) * 0.8).toInt();
            ivAd.layoutParams = lp
            ImageLoader.getInstance().loadSimple(this@HstAdWindowActivity, ivAd, adBean.imageUrl)
            rootLayout.visibility = View.VISIBLE
            rootLayout.animation = AnimationUtils.loadAnimation(
                HstApplication.getAppContext(),
                R.anim.activity_launch_open_enter_anim
            )
        }

    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivAd.setThrottledClickListener {
                // A non-empty appUrl takes priority over url; otherwise the plain url is opened.
                var url = adBean.url
                if (StringUtils2.isNotEmpty(adBean.appUrl)) {
                    url = adBean.appUrl
                }
                DeepLinkRouter.openLink(this@HstAdWindowActivity, url)
                closeWindow()
            }
            ivClose.setThrottledClickListener {
                closeWindow()
            }
        }
    }

    /**
     * Hides rootLayout at once and starts the exit animation. The listener attached afterwards
     * closes the activity only when that animation ends.
     */
    private fun closeWindow() {
        binding?.apply {
            rootLayout.visibility = View.INVISIBLE
            rootLayout.animation = AnimationUtils.loadAnimation(
                HstApplication.getAppContext(),
                R.anim.activity_launch_close_exit_anim
            )
            rootLayout.animation.setAnimationListener(
                CloseAnimationListener(
                    this,
                    this@HstAdWindowActivity
                )
            )
        }
    }

    override fun finish() {
        super.finish()
    }


    companion object {
        private const val AD_DATA = "AD_DATA"

        /**
         * The launch starts from the application context rather than from an activity, so it goes
         * through the new-task helper.
         */
        fun start(adBean: BannerBean) {
            val bundle = Bundle().apply {
                putSerializable(AD_DATA, adBean)
            }
            ActivityNavigator.startActivityNewTask(
                HstApplication.getAppContext(),
                HstAdWindowActivity::class.java,
                false,
                bundle
            )
        }
    }
}
