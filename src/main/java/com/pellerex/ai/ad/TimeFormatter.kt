package com.pellerex.ai.ad

import com.pellerex.ai.action.UserActionRecorder
import com.pellerex.ai.ui.common.window.ScoreActivityWindow
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.ActivityStackManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * After a moment the user enjoyed (a finished download, the daily sign-in) it decides from the
 * rating prompt's stored show date and count whether to ask for a store rating: only a user who
 * has liked, collected or commented, who hasn't gone to rate, at most three times and at most once
 * a day.
 */
object TimeFormatter {
    private const val MAX_PROMPTS = 3

    fun promptRatingIfDue() {
        val prefs = AppPreferences.getInstance()
        // The stored checks come first; the user must have at least one like, collect or comment.
        if (prefs.isScoreGoMarket || prefs.scoreWindowShowCount >= MAX_PROMPTS || UserActionRecorder.count() == 0) return
        // The show date is stored as "yyyy-MM-dd HH:mm:ss"; its day part is compared.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (prefs.scoreWindowShowDate.startsWith(today)) return
        // With no activity in front nothing is shown this time, and the next call tries again.
        val activity = ActivityStackManager.getInstance().currentActivity() ?: return
        ActivityNavigator.startActivity(activity, ScoreActivityWindow::class.java, false)
    }
}
