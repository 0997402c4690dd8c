package com.lzy.okgo.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/** Stand-in for OkGo's HttpUtils (com.lzy.okgo, served by no registry): URL helpers. */
public class HttpUtils {

    /** The URL with the parameters appended as an URL-encoded query. */
    public static String createUrlFromParams2(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? (url.endsWith("?") || url.endsWith("&") ? 0 : '&') : '?';
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (separator != 0) sb.append(separator);
                separator = '&';
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
