/*
 * Static helpers for screen measures in pixels. The size getters re-read the display metrics
 * through init on every call, so they follow rotation. The two dp converters both hand off to
 * DensityUtils, and the status-bar height comes from the system dimension resource.
 */
package com.pellerex.ai.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels and the status bar's height.
 */
public class ScreenUtils {
    private static int screenWidth;
    private static int screenHeight;

    /** Reads the current screen size. */
    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        init(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        init(context);
        return screenHeight;
    }

    public static int dp2px(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the platform has no such dimension, and the height then falls
        // back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
