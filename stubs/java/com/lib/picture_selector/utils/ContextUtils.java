package com.lib.picture_selector.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for PictureSelector's ContextUtils (com.lib.picture_selector, served by no registry). */
public final class ContextUtils {

    /** False for null and for a finishing or destroyed activity. */
    public static boolean isValid(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity) return !((Activity) c).isFinishing() && !((Activity) c).isDestroyed();
        return context != null;
    }
}
