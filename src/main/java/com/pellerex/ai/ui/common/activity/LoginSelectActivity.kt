/*
 * Shows the first-launch screen that offers login or going straight into the app. It draws under a
 * transparent status bar and grows its top views by the status bar height. Either choice marks the
 * first launch as done, and Back sends the app to the background instead of closing it.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityLoginSelectBinding
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 登录选择
 */
class LoginSelectActivity: BasesActivity<ActivityLoginSelectBinding, BaseViewModel<*>>() {
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_login_select
    }

    override fun initView() {
        super.initView()
        // fitsSystemWindows is set twice and the later false wins, so the layout extends beneath
        // the transparent status bar; the size changes below depend on that.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        val statusBarHeight = ScreenUtils.getStatusBarHeight(this)
        binding?.apply {
            var dividerParams = divider.layoutParams as ConstraintLayout.LayoutParams
            dividerParams.height = statusBarHeight
            divider.layoutParams = dividerParams
            // The icon keeps its own height and gains the status bar height on top, for example a
            // 200 px icon with a 72 px bar becomes 272 px tall.
            var iconParams = icon.layoutParams as ConstraintLayout.LayoutParams
            iconParams.height = statusBarHeight + iconParams.height
            icon.layoutParams = iconParams
        }
    }

    fun isNightMode(): Boolean {
        // uiMode packs several flags together; masking with UI_MODE_NIGHT_MASK keeps only the
        // night bits, so the comparison ignores the rest.
        val flag = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return flag == Configuration.UI_MODE_NIGHT_YES
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            findViewById<TextView>(R.id.btn_login)?.setThrottledClickListener {
                // Both buttons clear the first-open flag before navigating; only the go-to-app
                // path also calls close() after starting the next screen.
                AppPreferences.getInstance().setFirstOpenApp(false)
                startActivity(LoginActivity::class.java)
            }
            findViewById<TextView>(R.id.btn_go_app)?.setThrottledClickListener {
                AppPreferences.getInstance().setFirstOpenApp(false)
                startActivity(CollectInfoActivity2::class.java)
                close()
            }
        }
    }



    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back launches the home screen with a HOME intent and consumes the event, so the app
        // moves to the background and this activity is not finished.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
