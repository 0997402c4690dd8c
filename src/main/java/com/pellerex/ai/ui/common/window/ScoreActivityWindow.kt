/*
 * An activity that acts as an app-rating prompt with three choices: dismiss, rate in the market,
 * or open the feedback web page. Each choice records a tracking event under the "scoringpopup"
 * category and then finishes the activity. initView makes the status bar transparent and sizes the
 * image to 90% of the screen width. It also updates the stored show count and last-shown time that
 * AppPreferences keeps for this prompt.
 */
package com.pellerex.ai.ui.common.window

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityScoreWindowBinding
import com.pellerex.ai.ui.common.txc.TXCWebActivity
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppRatingUtils
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.setThrottledClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ScoreActivityWindow : BasesActivity<ActivityScoreWindowBinding, BaseViewModel<*>>() {
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_score_window
    }
    /**
     * This pattern, with a fixed locale, sets the 24-hour text stored in scoreWindowShowDate, so
     * anything that reads that preference must parse this format.
     */
    val sf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            tvCancel.setThrottledClickListener {
                EventTracker.trackEvent(this@ScoreActivityWindow,"scoringpopup","nexttime")
                finish()
            }
            tvGoMarket.setThrottledClickListener {
                // The flag is stored before requestRating is called, so it is recorded even if the
                // rating flow does not complete.
                AppPreferences.getInstance().isScoreGoMarket = true
                EventTracker.trackEvent(this@ScoreActivityWindow,"scoringpopup","encouragement")
                AppRatingUtils.requestRating()
                finish()
            }
            tvGoTxc.setThrottledClickListener {
                EventTracker.trackEvent(this@ScoreActivityWindow,"scoringpopup","feedback")
                ActivityNavigator.startActivity(
                    this@ScoreActivityWindow,
                    TXCWebActivity::class.java,
                    false
                )
                finish()
            }
        }
    }
    override fun initView() {
        super.initView()
        // The later fitsSystemWindows(false) replaces the earlier true because the builder keeps
        // the last value. Dark status bar text is used only when the app is not in dark mode.
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_00000000)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .statusBarDarkFont(!AppUtils.isDarkMode(this))
            .init()
        val scoreImage = binding.scoreImage
        val layoutParams: ConstraintLayout.LayoutParams =
            scoreImage.getLayoutParams() as ConstraintLayout.LayoutParams
        // For example, a reported width of 1080 gives an image width of 972.
        layoutParams.width = (AppUtils.getScreenWidth(this) * 0.9f).toInt()
        scoreImage.setLayoutParams(layoutParams)
        // The count goes up and the timestamp is overwritten each time initView runs, not only on
        // the first display.
        AppPreferences.getInstance().scoreWindowShowCount++
        AppPreferences.getInstance().scoreWindowShowDate = sf.format(Date())
    }
}
