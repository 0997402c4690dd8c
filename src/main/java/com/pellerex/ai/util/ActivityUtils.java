/*
 * Tells whether an Activity, or a Context that may be one, can still be used for UI work, meaning
 * it is neither finishing nor destroyed.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

public class ActivityUtils {
    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return true;
        }
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1) on, so older devices rely on
        // isFinishing alone. The version check short-circuits before the call.
        return !((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) || activity.isFinishing());
    }

    public static boolean isContextAlive(Context cxt) {
        if (cxt == null) {
            return true;
        }
        // Non-Activity contexts such as the Application have no finishing or destroyed state and
        // are reported as alive.
        if (!(cxt instanceof Activity)) {
            return true;
        }
        return ActivityUtils.isActivityAlive((Activity) cxt);
    }
}
