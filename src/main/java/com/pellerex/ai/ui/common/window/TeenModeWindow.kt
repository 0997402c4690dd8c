/*
 * Activity shown as a centred card that offers a link to the teen mode page. Each time its view is
 * set up, it adds one to the stored show count and records the show time. Its two buttons either
 * just close it or, once an account and config exist, open the configured teen mode url in
 * CommonWebActivity and close.
 */
package com.pellerex.ai.ui.common.window

import android.os.Bundle
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.TeemModeWindowBinding
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TeenModeWindow : BasesActivity<TeemModeWindowBinding, BaseViewModel<*>>() {

    /**
     * Formats the time stored by setScoreWindowShowDate.
     */
    val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.teem_mode_window
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            setThrottledClickListener(tvComfirm){
                finish()
            }
            setThrottledClickListener(tvGoTeemMode){
                // Without an account the login screen opens and this window stays.
                if (Env.accountVo == null){
                    ActivityUtils.startActivity(LoginActivity::class.java)
                    return@setThrottledClickListener
                }
                if (Env.configBean == null) {
                    // With no config yet, a reload is requested and the user is asked to retry,
                    // while the window stays open.
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                    return@setThrottledClickListener
                }
                val bundle = Bundle()
                bundle.putString("CommonWebActivity_weburl", Env.configBean.url.teenMode)
                startActivity(CommonWebActivity::class.java, bundle)
                // finish runs after the web page is started, so the card closes once the page is
                // launched.
                finish()
            }
            setThrottledClickListener(clWindow) {
                // 防止点击这里关闭弹框
            }
        }
    }

    override fun initView() {
        super.initView()
        // The status bar is made transparent, with dark font only when AppUtils.isDarkMode reports
        // false.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorAccent)
            .fitsSystemWindows(false)
            .transparentStatusBar()  //透明状态栏
            .statusBarDarkFont(!AppUtils.isDarkMode(this))
            .init()
        binding.run {
            val layoutParams = clWindow.layoutParams as RelativeLayout.LayoutParams
            // The card takes 80% of the screen width, so 1080 px gives 864 px; the cast requires
            // clWindow's parent to be a RelativeLayout.
            layoutParams.width = (AppUtils.getScreenWidth(this@TeenModeWindow) * 0.8f).toInt()
            clWindow.layoutParams = layoutParams
        }
        // Reads the count and writes it back plus one, so it grows by one per initView.
        AppPreferences.getInstance().run {
            setScoreWindowShowCount(getScoreWindowShowCount() + 1) // 次数 +1
        }
        AppPreferences.getInstance().setScoreWindowShowDate(sf.format(Date())) // 记录这次弹框的日期
    }
}
