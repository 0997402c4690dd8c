/*
 * Reads the active connection from ConnectivityManager to grade it as none, Wi-Fi or a mobile
 * generation, and reads the wlan0 interface for its hardware address. Both methods are static and
 * keep no state.
 */
package com.pellerex.ai.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The kind of network the device is on and its Wi-Fi MAC address.
 */
public class NetworkUtils {

    /** 0 none, 1 Wi-Fi, 2 to 5 for 2G to 5G mobile networks. */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Having no connectivity service, no active network, or a network that is not yet
        // connected all give 0.
        if (info == null || !info.isConnected()) return 0;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return 1;
        // Other transports, such as Ethernet or Bluetooth, also give 0.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return 0;
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 5;
            // Any mobile subtype not listed above, including the UMTS and HSPA families and
            // unknown ones, counts as 3G.
            default:
                return 3;
        }
    }

    /** The Wi-Fi interface's MAC address, e.g. "02:00:00:00:00:00", or "" when there is none. */
    public static String getMac(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0, in any case, is read, and the first match
                // returns.
                if (!ni.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                // The formatter prints each byte as two unsigned hex digits, so -86 becomes "AA",
                // and the bytes are joined with colons.
                for (byte b : mac) sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
                return sb.toString();
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        // This is also reached when no wlan0 interface exists or listing the interfaces fails.
        return "";
    }
}
