/*
 * Sends the user either to the in-app rating window or to this app's page in the store. Both
 * methods take no context argument, so each decides from the app's current state which context
 * starts the activity.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.common.window.ScoreActivityWindow;

/**
 * 应用评分：showRating打开评分弹窗，requestRating打开应用商店的本应用详情页
 */
public class AppRatingUtils {

    public static void showRating() {
        Activity activity = ActivityStackManager.getInstance().currentActivity();
        // A null here means no activity is available, so the window is started in a new task from
        // the application context instead.
        if (activity != null) {
            ActivityNavigator.startActivity(activity, ScoreActivityWindow.class, false);
        } else {
            ActivityNavigator.startActivityNewTask(HstApplication.getAppContext(), ScoreActivityWindow.class, false, null);
        }
    }

    /**
     * Opens the store's page of this app; without a store app, its web page.
     */
    public static void requestRating() {
        Context context = HstApplication.getAppContext();
        String packageName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // A new-task flag is required because the application context, not an activity, starts the
        // store activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(web);
        }
    }
}
