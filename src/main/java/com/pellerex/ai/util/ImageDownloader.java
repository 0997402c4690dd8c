/*
 * Chooses a folder and a file name for a work's image, runs DownloadHelper on a new thread, and
 * hands the result back through a main-thread Handler. When saving to the album is on, the
 * finished file is also passed to the media scanner so the gallery lists it.
 */
package com.pellerex.ai.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ui.common.bean.ImagesBean;

import java.io.File;

/**
 * Downloads a work's image to the user's download folder (the album folder when "save to album"
 * is on, else the chosen path) and tells the listener, on the main thread, where it went.
 */
public class ImageDownloader {

    public interface DownloadListener {
        void onSuccess(String savePath);

        default void onStart() {
        }

        default void onDownloadFailure() {
        }
    }

    private final Context context;
    private final DownloadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageDownloader(Context context, DownloadListener listener) {
        // Only the application context is kept, because the download thread may outlive the screen
        // that started it.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void downloadImage(ImagesBean bean) {
        boolean album = AppPreferences.getInstance().isPhotoAlbum();
        String dir = album ? DownloadHelper.getExternalPath(context) + "/picture" : AppPreferences.getInstance().getDownloadPath();
        // A format of image/gif gives .gif and image/png gives .png, while any other format, or
        // null, gives .jpg.
        String extension = "image/gif".equals(bean.getFormat()) ? ".gif" : "image/png".equals(bean.getFormat()) ? ".png" : ".jpg";
        String fileName = System.currentTimeMillis() + extension;
        // onStart runs on the caller's thread, before the download thread starts.
        listener.onStart();
        new Thread(() -> DownloadHelper.getInstance().download(bean.getOriginalPath(), dir, fileName, new DownloadHelper.DownloadCallback() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(File file) {
                if (album) {
                    // Files saved to the chosen path are not scanned, so the gallery does not list
                    // them.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
                mainHandler.post(() -> listener.onSuccess(file.getAbsolutePath()));
            }

            @Override
            public void onFailure(Exception e) {
                // The exception is dropped here, so listeners learn only that the download failed.
                mainHandler.post(listener::onDownloadFailure);
            }
        })).start();
    }
}
