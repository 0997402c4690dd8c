package com.pellerex.ai.ui.widget;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows toasts on the main thread from any thread, once init has given it the application; each
 * new toast replaces the one still showing.
 */
public class ToastHelper {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Application application;
    private static Toast current;

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text, int duration) {
        post(text, duration, false);
    }

    public static void showCenter(CharSequence text, int duration) {
        post(text, duration, true);
    }

    private static void post(CharSequence text, int duration, boolean center) {
        if (application == null || TextUtils.isEmpty(text)) return;
        handler.post(() -> {
            if (current != null) current.cancel();
            current = Toast.makeText(application, text, duration);
            if (center) current.setGravity(Gravity.CENTER, 0, 0);
            current.show();
        });
    }
}
