package com.azhon.appupdate.manager;

import android.app.Activity;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain stand-in for the AppUpdate library's DownloadManager (com.azhon.appupdate, served by no registry): it
 * downloads the given APK into the app's cache and checks its MD5. It shows no update dialog or notification
 * and does not install.
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";
    private final Builder builder;

    private DownloadManager(Builder builder) {
        this.builder = builder;
    }

    /** Starts the download on a background thread. */
    public void download() {
        File dir = builder.activity.getExternalCacheDir() != null ? builder.activity.getExternalCacheDir() : builder.activity.getCacheDir();
        File apk = new File(dir, builder.apkName);
        // Failures are only logged; the library's manager also reports them to a download
        // listener, which this stub has no way to set.
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(builder.apkUrl).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new IllegalStateException("HTTP " + response.code());
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                    }
                }
                String sum = String.format("%032x", new BigInteger(1, md5.digest()));
                if (builder.apkMD5 != null && !builder.apkMD5.isEmpty() && !builder.apkMD5.equalsIgnoreCase(sum)) {
                    apk.delete();
                    throw new IllegalStateException("MD5 mismatch");
                }
                Log.i(TAG, "downloaded " + builder.apkVersionName + " to " + apk);
            } catch (Exception e) {
                Log.w(TAG, "download failed: " + builder.apkUrl, e);
            }
        }, TAG).start();
    }

    public static class Builder {
        private final Activity activity;
        private String apkUrl = "";
        private String apkName = "update.apk";
        private String apkVersionName = "";
        private String apkMD5 = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkVersionName(String versionName) {
            apkVersionName = versionName;
            return this;
        }

        public Builder apkUrl(String url) {
            apkUrl = url;
            return this;
        }

        /** The notification icon; no notification is shown. */
        public Builder smallIcon(int icon) {
            return this;
        }

        /** The size shown in the update dialog; there is no dialog. */
        public Builder apkSize(String size) {
            return this;
        }

        /** Whether the update dialog can be dismissed; there is no dialog. */
        public Builder forcedUpgrade(boolean forced) {
            return this;
        }

        public Builder apkName(String name) {
            apkName = name;
            return this;
        }

        public Builder apkMD5(String md5) {
            apkMD5 = md5;
            return this;
        }

        /** The update dialog's text; there is no dialog. */
        public Builder apkDescription(String description) {
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
