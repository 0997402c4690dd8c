/*
 * Null-tolerant string checks and a substring that clamps its indices instead of throwing.
 */
package com.pellerex.ai.util;

/**
 * <p>
 * 关于字符串处理
 * </p>
 */

public final class StringUtils2 {

    public static boolean isBlank(String str) {
        // Trims first, so whitespace-only strings such as "  " count as blank.
        return (str == null || str.trim().equals(""));
    }


    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isEmpty(String str) {
        // Does not trim, so " " is not empty, unlike in isBlank.
        return str == null ? true : "".equals(str);
    }

    public static String safeSubstring(String text, int start, int end) {
        if (isEmpty(text)) {
            return text;
        }
        // Both indices are clamped to [0, length]. Example: "hello" with (-3, 10) becomes (0, 5)
        // and returns "hello". A null or empty text is returned unchanged.
        start = Math.max(Math.min(start, text.length()), 0);
        end = Math.max(Math.min(end, text.length()), 0);
        // A start at or after the end gives "" instead of the exception String.substring would
        // throw. For example, (4, 2) returns "".
        if (start >= end) {
            return "";
        }
        return text.substring(start, end);
    }


}
