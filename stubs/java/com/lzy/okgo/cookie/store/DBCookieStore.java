/*
 * Upserts each cookie into an SQLite table keyed by name, domain and path, so a cookie with an
 * equal key replaces the old row. Every read first deletes rows past their expiresAt, then
 * rebuilds the cookies by column position, with hostOnly choosing the domain setter. loadCookie
 * keeps only those that Cookie.matches accepts for the URL.
 */
package com.lzy.okgo.cookie.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's DBCookieStore (com.lzy.okgo, served by no registry): keeps cookies in an SQLite
 * database, so they last across starts until they expire.
 */
public class DBCookieStore implements CookieStore {
    private final SQLiteOpenHelper helper;

    public DBCookieStore(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "okgo_cookie.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE cookie (name TEXT, value TEXT, expiresAt INTEGER, domain TEXT, path TEXT,"
                        + " secure INTEGER, httpOnly INTEGER, hostOnly INTEGER, PRIMARY KEY (name, domain, path))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> cookies) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (Cookie c : cookies) {
            ContentValues v = new ContentValues();
            v.put("name", c.name());
            v.put("value", c.value());
            v.put("expiresAt", c.expiresAt());
            v.put("domain", c.domain());
            v.put("path", c.path());
            v.put("secure", c.secure() ? 1 : 0);
            v.put("httpOnly", c.httpOnly() ? 1 : 0);
            v.put("hostOnly", c.hostOnly() ? 1 : 0);
            db.insertWithOnConflict("cookie", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    @Override
    public List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        for (Cookie c : getAllCookie()) {
            if (c.matches(url)) matching.add(c);
        }
        return matching;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("cookie", "expiresAt < ?", new String[]{String.valueOf(System.currentTimeMillis())});
        List<Cookie> cookies = new ArrayList<>();
        try (Cursor cursor = db.query("cookie", null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                Cookie.Builder b = new Cookie.Builder()
                        .name(cursor.getString(0))
                        .value(cursor.getString(1))
                        .expiresAt(cursor.getLong(2))
                        .path(cursor.getString(4));
                if (cursor.getInt(7) == 1) b.hostOnlyDomain(cursor.getString(3));
                else b.domain(cursor.getString(3));
                if (cursor.getInt(5) == 1) b.secure();
                if (cursor.getInt(6) == 1) b.httpOnly();
                cookies.add(b.build());
            }
        }
        return cookies;
    }
}
