/*
 * Thin wrappers that forward text and a duration to ToastHelper, either at the default position or
 * centred. AppHelper.init calls init before the other toast methods are used.
 */
package com.pellerex.ai.util;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.pellerex.ai.ui.widget.ToastHelper;

/**
 * Toast工具类
 */
public class ToastUtils {
    static {
        System.currentTimeMillis();
    }

    public static void init(Application application) {
        ToastHelper.init(application);
    }

    /**
     * Despite its generic name, this method always shows the toast centred.
     */
    public static void show(CharSequence text, int duration) {
        ToastHelper.showCenter(text, duration);
    }

    /**
     * showLong and showShort use the default position; the Center variants below centre the toast.
     */
    public static void showLong(CharSequence text) {
        ToastHelper.show(text, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence text) {
        ToastHelper.show(text, Toast.LENGTH_SHORT);
    }

    //居中显示
    public static void showLongCenter(CharSequence text) {
        ToastHelper.showCenter(text, Toast.LENGTH_LONG);
    }

    //居中显示
    public static void showShortCenter(CharSequence text) {
        ToastHelper.showCenter(text, Toast.LENGTH_SHORT);
    }

    public static void showLongWithContext(Context context, CharSequence text) {
        ToastHelper.show(text, Toast.LENGTH_LONG);
    }
}
