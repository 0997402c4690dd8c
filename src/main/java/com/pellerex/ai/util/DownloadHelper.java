/*
 * Downloads one url into a file with OkHttp, streaming it in 8 KB chunks and reporting percentages
 * through a callback. One shared instance reuses a single OkHttpClient. Each download runs wholly
 * on the caller's thread, all callbacks run there too, and the call ends in onSuccess or
 * onFailure.
 */
package com.pellerex.ai.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain file downloader: fetches a url into dir/filename on the calling thread and reports
 * progress (0 to 100), the file, or the failure.
 */
public class DownloadHelper {

    /**
     * The field is volatile so that the double-checked lock in getInstance sees a fully built
     * object.
     */
    private static volatile DownloadHelper instance;
    private final OkHttpClient client = new OkHttpClient();

    public interface DownloadCallback {
        void onProgress(int progress);

        void onSuccess(File file);

        void onFailure(Exception e);
    }

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The app's own folder on external storage, or "" when there is none (no storage mounted).
     */
    public static String getExternalPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /**
     * Blocks until the download ends; call it off the main thread.
     */
    public void download(String url, String dir, String filename, DownloadCallback callback) {
        File folder = new File(dir);
        // An existing folder skips mkdirs, and a folder that cannot be made ends the call before
        // any request is sent.
        if (!folder.exists() && !folder.mkdirs()) {
            callback.onFailure(new IOException("cannot create " + dir));
            return;
        }
        File file = new File(folder, filename);
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // This is thrown into the catch below, so HTTP errors take the same path as
                // network errors.
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 5000 of 20000 bytes gives 25, while an unknown length (-1)
                    // reports 0 until the end.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only changed percentages are reported, so there are at most 101 calls
                    // however many chunks arrive.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.onProgress(percent);
                    }
                }
            }
            // This ensures 100 is reported once, including when the length was unknown.
            if (lastPercent != 100) {
                callback.onProgress(100);
            }
            callback.onSuccess(file);
        } catch (Exception e) {
            // The partial file is removed here. An exception thrown by onProgress or onSuccess
            // also lands in this catch, which deletes the file and calls onFailure.
            file.delete();
            callback.onFailure(e);
        }
    }
}
