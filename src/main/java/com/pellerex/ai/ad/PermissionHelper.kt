package com.pellerex.ai.ad

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import com.pellerex.ai.util.permission.PermissionCallback
import com.pellerex.ai.util.permission.PermissionManager

/**
 * Gets the right to save files before a download. Since Android 10 saving to the gallery needs no
 * permission; with allFiles on Android 11 and later, the user grants all-files access in the
 * system settings and the activity reports back through notifyPermissionCallbacks.
 */
object PermissionHelper {
    /**
     * The request code of the all-files settings screen; its result reaches the waiting callbacks
     * through notifyPermissionCallbacks.
     */
    const val REQUEST_ALL_FILES_ACCESS = 16666
    private val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val pending = ArrayList<(Boolean) -> Unit>()

    fun requestStoragePermission(activity: Activity, allFiles: Boolean = false, callback: (Boolean) -> Unit) {
        if (allFiles && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                callback(true)
                return
            }
            // Waits until notifyPermissionCallbacks. Requests made in the meantime all wait and
            // get the same answer.
            pending.add(callback)
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.packageName))
            activity.startActivityForResult(intent, REQUEST_ALL_FILES_ACCESS)
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback(true)
            return
        }
        PermissionManager.getInstance().requestPermissions(activity, storagePermissions, object : PermissionCallback {
            override fun onGranted() = callback(true)
            override fun onDenied(permission: String) = callback(false)
        })
    }

    /** The same for a context that may sit in an activity; without one, only what is granted counts. */
    fun requestStoragePermissionDefault(context: Context, callback: (Boolean) -> Unit) {
        var c: Context? = context
        // Unwraps context wrappers until it reaches an activity or a plain context. A wrapper
        // whose base is null ends the loop as "no activity".
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        if (c is Activity) {
            requestStoragePermission(c, false, callback)
        } else {
            callback(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || PermissionManager.getInstance().hasPermissions(context, storagePermissions))
        }
    }

    fun notifyPermissionCallbacks(granted: Boolean) {
        // Copied and cleared first, so a callback that asks again joins the next round instead of
        // being called in this one.
        val callbacks = ArrayList(pending)
        pending.clear()
        callbacks.forEach { it(granted) }
    }
}
