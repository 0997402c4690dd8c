/*
 * Sets a file as the device wallpaper. An image goes to the system's crop-and-set page through a
 * FileProvider content URI. If the URI or that page can't be had, setStaticWallpaper writes the
 * file straight to WallpaperManager on a worker thread and toasts the result on the main thread. A
 * video is handed to VideoWallpaperService: its path is saved first, then the system's
 * live-wallpaper preview opens for that service. Failures end in short toasts instead of
 * exceptions.
 */
package com.pellerex.ai.util.wallpager;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.pellerex.ai.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 设置壁纸：图片交给系统的裁剪设置页（没有时直接设置），视频设为动态壁纸（VideoWallpaperService播放）
 */
public class WallpaperUtils {

    /**
     * Opens the system's crop-and-set page for the image, shared through the FileProvider of
     * authority; without such a page the image is set as it is.
     */
    public static void setWallpaper(Context context, String path, String authority) {
        // A missing file stops here with a toast, and neither the crop page nor the direct set is
        // tried.
        File file = new File(path);
        if (!file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        try {
            // getUriForFile throws when the file lies outside the paths the provider declares for
            // this authority, and the catch then sets the image directly.
            Uri uri = FileProvider.getUriForFile(context, authority, file);
            Intent intent = WallpaperManager.getInstance(context).getCropAndSetWallpaperIntent(uri);
            // The read grant lets the crop page open the content URI, and NEW_TASK is needed
            // because the context may not be an activity.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure in the block, including no activity for the intent, falls back to
            // setting the image directly without cropping.
            setStaticWallpaper(context, path);
        }
    }

    public static void setImageWallpaper(Context context, String path, String authority) {
        setWallpaper(context, path, authority);
    }

    public static void setWallpaperWithAuthority(Context context, String path, String authority) {
        setWallpaper(context, path, authority);
    }

    /**
     * Sets the image file as the wallpaper directly, off the main thread.
     */
    public static void setStaticWallpaper(Context context, String path) {
        // The application context lets the worker run past a finishing activity without holding on
        // to it.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean done;
            try (InputStream in = new FileInputStream(path)) {
                // setStream does blocking file reading and writing, which is why this runs off the
                // main thread.
                WallpaperManager.getInstance(app).setStream(in);
                done = true;
            } catch (Exception e) {
                done = false;
            }
            // done is copied into an effectively final local because the lambda below can't
            // capture a variable assigned in two branches.
            boolean success = done;
            // The result toast is posted to the main looper instead of being shown from the worker
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort(success ? "壁纸设置成功" : "壁纸设置失败"));
        }).start();
    }

    /**
     * Makes the video the live wallpaper: VideoWallpaperService plays it, and the system's
     * preview page asks the user to confirm.
     */
    public static void setVideoWallpaper(Context context, String path) {
        if (!new File(path).exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        // The path is saved before the preview opens, because the service's engine reads it when
        // its surface is created.
        VideoWallpaperService.setVideoPath(context, path);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallpaperService.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an activity for the live-wallpaper action, startActivity throws, and this
        // becomes a toast.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("当前系统不支持动态壁纸");
        }
    }
}
