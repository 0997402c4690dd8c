package com.pellerex.ai.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pellerex.ai.base.application.HstApplication;

/**
 * The app's key-value settings in one SharedPreferences file. A value is stored and read by the
 * type of what is given: String, Integer, Long, Float or Boolean.
 */
public class SpUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences() {
        return HstApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Any other type is stored as its toString(). For example, a Double 1.5 becomes the
            // string "1.5" and must be read back with a String default.
            editor.putString(key, value.toString());
        }
        // apply updates the values in memory at once and writes the file in the background.
        editor.apply();
    }

    /** The stored value, of the default's type, or the default when the key is not set. */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = preferences();
        // The default's type picks the getter. A key stored with another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
