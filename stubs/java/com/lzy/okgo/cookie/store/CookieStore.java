package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Stand-in for OkGo's cookie store interface (com.lzy.okgo, served by no registry). */
public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    /** The unexpired cookies that match the URL. */
    List<Cookie> loadCookie(HttpUrl url);

    /** Every unexpired cookie. */
    List<Cookie> getAllCookie();
}
