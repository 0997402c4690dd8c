package com.pellerex.ai.util;

import android.content.Context;

/**
 * Converts between dp, sp and pixels with the context's display density, rounding to the nearest
 * pixel. The same conversion is called under several names.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // E.g. 10 dp at density 2.75 is 27.5, rounded to 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font size setting, so sp grows with it while dp does
        // not.
        return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public static int px2dp(Context context, float px) {
        // E.g. 28 px at density 2.75 is about 10.18, giving 10 dp; a round trip can be off by a
        // pixel.
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int pxToDp(Context context, int px) {
        return px2dp(context, (float) px);
    }
}
