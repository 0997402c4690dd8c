/*
 * Logging facade whose methods all have empty bodies, so every call is a no-op; isDebug and tag
 * are fixed constants.
 */
package com.pellerex.ai.util;

/**
 * packageName： com.pellerex.ai.util
 */

public class LogUtils {
    public static final boolean isDebug = false;
    public static final String tag = "hstClient";

    public static void logVerbose(String info) {
    }

    public static void logTagged(String invokingClass, String info) {
    }

    public static void logInfo(String info) {
    }

    public static void logWarning(String info) {
    }

    public static void logTaggedWarning(String invokingClass, String info) {
    }
}
