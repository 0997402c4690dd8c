/*
 * Static helpers that screens and the network layer call for device, app and connectivity facts,
 * plus a few intent launches. Most read from the context passed in or from the application context
 * held by HstApplication, and the class keeps no state of its own. getHttpHeaders combines several
 * of the other getters (channel, device id, user agent) into the headers sent with requests, so
 * changing any of those getters changes what the server receives.
 */
package com.pellerex.ai.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lzy.okgo.model.HttpHeaders;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.base.application.HstApplication;

import java.util.UUID;

/**
 * Facts about the app, the device and the network, and the small actions (keyboard, settings, QQ)
 * that screens share.
 */
public class AppUtils {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static boolean isDarkMode(Context context) {
        // uiMode packs several fields, and the mask keeps only the night bits, so any night-mode
        // device reads true whatever its UI type.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isLargeScreen(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The size values are ordered small, normal, large, xlarge, so >= LARGE counts both large
        // and extra-large screens.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Opens this app's page in the system settings. */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a service or application context needs a new task, otherwise
        // the system throws.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || editText == null) return;
        // Focus is requested first because the input method opens only for the focused view.
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // Gives the same answer as isNetworkConnected, so only a connected network counts.
        return isNetworkConnected(context);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /** The device's IMEI where the system still hands it out, else "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            // Only the process named exactly like the package matches, so processes named
            // "package:suffix" are ignored, and the first match decides.
            if (process.processName.equals(context.getPackageName())) {
                // Only IMPORTANCE_FOREGROUND counts, so a visible app that does not have focus
                // returns false.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens a QQ link (such as a chat with a QQ number) in QQ. */
    public static void openQQ(String url) {
        startView(url);
    }

    /** Opens QQ's page for joining the group with the given key. */
    public static void joinQQGroup(String key) {
        // The group key is appended as the last query value of the link that QQ opens.
        startView("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
    }

    private static void startView(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            HstApplication.getAppContext().startActivity(intent);
        } catch (RuntimeException e) {
            ToastUtils.showShort("未安装QQ或版本不支持");
        }
    }

    /** The channel this build was packaged for: the manifest's meta-data "CHANNEL", else "". */
    public static String getAppChannel() {
        Context context = HstApplication.getAppContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The value is read as an Object because a manifest value made only of digits is
            // stored as a number, and toString turns 1001 back into "1001".
            Object channel = meta == null ? null : meta.get("CHANNEL");
            return channel == null ? "" : channel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel the server assigned at the first initialise, else the packaged one. */
    public static String getChannel() {
        String channel = AppPreferences.getInstance().getChannel();
        return StringUtils2.isEmpty(channel) ? getAppChannel() : channel;
    }

    public static String getDownloadChannel() {
        // This is always the manifest channel, never the one stored from the server.
        return getAppChannel();
    }

    public static String getAppVersionName() {
        Context context = HstApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId() {
        String id = Settings.Secure.getString(HstApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A fresh id for one request. */
    public static String getRequestId() {
        // A 36-character UUID minus its four dashes leaves 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getUserAgent() {
        // When http.agent is unset, the result starts with a space, followed by " pellerex/" and
        // the version name.
        return buildUserAgent(System.getProperty("http.agent", ""));
    }

    /** The given user agent with the app's name and version appended. */
    public static String buildUserAgent(String userAgent) {
        return userAgent + " pellerex/" + getAppVersionName();
    }

    /** The headers that tell the server which app, device and channel a request comes from. */
    public static HttpHeaders getHttpHeaders() {
        HttpHeaders headers = new HttpHeaders();
        // The header map is rebuilt on each call, so a changed channel or preference reaches the
        // next request.
        headers.headersMap.put("X-App-Platform", "ANDROID");
        headers.headersMap.put("X-App-Channel", getChannel());
        headers.headersMap.put("X-App-First-Channel", AppPreferences.getInstance().getFirstChannel());
        headers.headersMap.put("X-Download-Channel", getDownloadChannel());
        headers.headersMap.put("X-Device-Name", getDeviceName());
        headers.headersMap.put("X-Device-ID", getDeviceId());
        // This header carries the API level number, not the release name.
        headers.headersMap.put("X-OS-Version", String.valueOf(Build.VERSION.SDK_INT));
        headers.headersMap.put("User-Agent", getUserAgent());
        return headers;
    }
}
