package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Locale;

/** Stand-in for OkGo's HttpHeaders (com.lzy.okgo, served by no registry): request headers in insertion order. */
public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    /** The Accept-Language value for the default locale, e.g. "zh-CN,zh;q=0.8". */
    public static String getAcceptLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (language.isEmpty()) return "";
        return country.isEmpty() ? language : language + "-" + country + "," + language + ";q=0.8";
    }
}
