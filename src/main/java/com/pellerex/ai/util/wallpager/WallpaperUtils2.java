/*
 * Reports whether any network the ConnectivityManager knows has a Wi-Fi transport, and answers
 * false for a null context or manager.
 */
package com.pellerex.ai.util.wallpager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * 壁纸相关的网络判断
 */
public class WallpaperUtils2 {

    public static class WifiChecker {

        public static boolean isWifiConnected(Context context) {
            if (context == null) {
                return false;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            // Wi-Fi counts even when it isn't the default network. For example, with Wi-Fi joined
            // while mobile data carries traffic, the result is still true.
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return true;
                }
            }
            return false;
        }
    }
}
