/*
 * Keeps one loading overlay view and the most recently resumed activity in process-wide state.
 * install registers the lifecycle tracker and inflates the overlay, so it must run before anything
 * else here is used. When the tracked activity pauses or is destroyed, removeOverlay cancels any
 * hide timer and removes the overlay from that activity's decor view. Only after that is the
 * tracked activity cleared.
 */
package com.pellerex.ai.ui.window

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pellerex.ai.R
import com.pellerex.ai.base.application.HstApplication
import java.util.Timer

/**
 * The object holds a View and an Activity in static fields, which is the lint warning suppressed
 * here.
 */
@SuppressLint("StaticFieldLeak")
object GlobalOverlayManager {

    private var overlayView: View? = null // 悬浮层View
    private var hideTimer: Timer? = null // 悬浮层计时器

    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(CurrentActivityTracker)
        // Inflated once with the application context and no parent, so the same view can be
        // attached to whichever activity is current.
        overlayView = LayoutInflater.from(HstApplication.getApp()).inflate(R.layout.overlay_loading, null)
    }

    /**
     * 监听悬浮窗给定的Activity生命周期
     */
    object CurrentActivityTracker : Application.ActivityLifecycleCallbacks {
        /**
         * Set on resume and cleared on pause or destroy of that same activity.
         */
        var currentActivity: Activity? = null
            private set

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            currentActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            // A pause of any other activity is ignored. removeOverlay runs before the reset
            // because it reads currentActivity to find the decor view.
            if (activity == currentActivity) {
                GlobalOverlayManager.removeOverlay()
                currentActivity = null
            }
        }

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity == currentActivity) {
                GlobalOverlayManager.removeOverlay()
                currentActivity = null
            }
        }
    }

    /**
     * 移除悬浮层
     */
    private fun removeOverlay() {
        cancelTimer()
        // With no tracked activity, only the timer is cancelled.
        val activity = CurrentActivityTracker.currentActivity ?: return
        val decorView = activity.window.decorView as ViewGroup
        // The view is removed only if it is a direct child of this decor view.
        if (decorView.indexOfChild(overlayView) != -1) {
            decorView.removeView(overlayView)
        }
    }

    /**
     * 取消计时器
     */
    private fun cancelTimer() {
        // The timer is cancelled and dropped, so a later one can be created fresh.
        if (hideTimer != null) {
            hideTimer?.cancel()
            hideTimer = null
        }
    }
}
