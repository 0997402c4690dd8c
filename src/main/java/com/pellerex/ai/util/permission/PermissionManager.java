/*
 * Keeps one app-wide instance holding the callback of the request in flight. requestPermissions
 * asks the system only for permissions not yet granted. handleResult, fed the system's answer,
 * reports the first refusal or full success and then forgets the callback. A second request made
 * before the answer arrives replaces the first callback.
 */
package com.pellerex.ai.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and hands the answer to the request's callback. The activity passes
 * the system's answer on through handleResult (BaseActivity does, for request code 1357).
 */
public class PermissionManager {
    public static final int REQUEST_CODE = 1357;
    private static final PermissionManager instance = new PermissionManager();
    private PermissionCallback pending;

    public static PermissionManager getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) return false;
        }
        return true;
    }

    /** Calls back at once when all are granted, else asks for the missing ones. */
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) missing.add(permission);
        }
        if (missing.isEmpty()) {
            if (callback != null) callback.onGranted();
            return;
        }
        // Example: asking for camera and storage with camera already granted asks only for
        // storage, so handleResult sees just that one.
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void handleResult(String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending;
        // Cleared before calling back, so the callback can start a new request. A result with
        // nothing pending is ignored.
        pending = null;
        if (callback == null) return;
        // An empty result, as when the request is interrupted, counts as a refusal of the first
        // permission, or of "" when none is listed.
        if (grantResults.length == 0) {
            callback.onDenied(permissions.length > 0 ? permissions[0] : "");
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onDenied(permissions[i]);
                return;
            }
        }
        callback.onGranted();
    }
}
