/*
 * Plays a video file as a looping, muted live wallpaper. setVideoPath stores the file path in
 * private shared preferences, and each engine reads that path when its surface is created. The
 * engine then drives one MediaPlayer on that surface, pauses and resumes it as visibility changes,
 * and releases it when the surface goes away.
 */
package com.pellerex.ai.util.wallpager;

import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that loops the video WallpaperUtils.setVideoWallpaper chose, without sound.
 */
public class VideoWallpaperService extends WallpaperService {

    /**
     * setVideoPath writes this preferences file and key, and every engine reads them, so both
     * sides must use the same names.
     */
    private static final String PREFS = "video_wallpaper";
    private static final String KEY_PATH = "path";

    static void setVideoPath(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_PATH, path).apply();
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    private class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // The path is read on each surface creation, so a path saved during playback takes
            // effect only when a new surface is made.
            String path = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_PATH, null);
            // With no saved path the player stays null, so onVisibilityChanged and release do
            // nothing.
            if (path == null) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0, 0);
                player.prepare();
                player.start();
            } catch (Exception e) {
                // Any setup failure leaves player null, so later visibility changes skip it.
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) {
                return;
            }
            if (visible) {
                player.start();
            } else {
                player.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The player is released before super runs, so it stops rendering into a surface that
            // is about to go away.
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
