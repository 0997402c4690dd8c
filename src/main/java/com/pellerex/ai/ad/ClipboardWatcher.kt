package com.pellerex.ai.ad

import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import com.pellerex.ai.api.API
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.constant.DeepLinkRouter

/**
 * When the app comes back to the front, opens a link to the app's own pages that the user copied
 * meanwhile (an app link or a page of the web site) and clears it from the clipboard, so it opens
 * once.
 */
object ClipboardWatcher : Application.ActivityLifecycleCallbacks {
    private var registered = false
    private val startedActivities = HashSet<Activity>()
    private var launched = false
    private var returning = false

    fun registerLifecycleCallbacks() {
        // Registers once; later calls do nothing.
        if (registered) return
        registered = true
        HstApplication.getApp().registerActivityLifecycleCallbacks(this)
    }

    // The launch itself isn't a return: links that opened the app are the launch screen's.
    override fun onActivityStarted(activity: Activity) {
        // The set is empty only once every activity has stopped, so the next start is a return to
        // the front. The launched flag keeps the very first start out.
        if (startedActivities.isEmpty() && launched) returning = true
        startedActivities.add(activity)
        launched = true
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        if (!returning) return
        returning = false
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = clipboard.primaryClip
        // Only the first clip item's text counts, trimmed. A clip without text gives null and is
        // ignored.
        val text = if (clip != null && clip.itemCount > 0) clip.getItemAt(0).text?.toString()?.trim() else null
        if (text.isNullOrEmpty() || !(DeepLinkRouter.isAppScheme(text) || text.startsWith(API.mpBaseUrl))) return
        // Cleared before opening, so the same link isn't opened again on the next return.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""))
        DeepLinkRouter.openLink(activity, text)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
