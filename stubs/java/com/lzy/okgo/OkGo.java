package com.lzy.okgo;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.cookie.CookieJarImpl;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo's client holder (com.lzy.okgo, served by no registry): keeps the application and the
 * OkHttpClient that the app's requests go through.
 */
public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private Application context;
    private OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** The client's cookie jar, or null while the client keeps no cookies. */
    public CookieJarImpl getCookieJar() {
        // Null for any other jar, where OkGo casts and would throw.
        CookieJar jar = okHttpClient.cookieJar();
        return jar instanceof CookieJarImpl ? (CookieJarImpl) jar : null;
    }
}
