package com.pellerex.ai.glide.progress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Download progress of images, by url: a screen registers a listener before loading, the response
 * body (ProgressResponseBody) reports to it, and finish reports 100 once the load is over.
 */
public class ImageDownloadProgress {

    /**
     * Keyed by url, so adding a second listener for the same url replaces the first one.
     */
    public static final Map<String, ProgressListener> LISTENER_MAP = new ConcurrentHashMap<>();

    public static void addListener(String url, ProgressListener listener) {
        // ConcurrentHashMap rejects null keys and values, so a null url or listener is ignored
        // instead of throwing.
        if (url != null && listener != null) {
            LISTENER_MAP.put(url, listener);
        }
    }

    public static void removeListener(String url) {
        if (url != null) {
            LISTENER_MAP.remove(url);
        }
    }

    /**
     * Reports the load as complete (100) to the url's listener and drops it.
     */
    public static void finish(String url) {
        if (url == null) {
            return;
        }
        // remove hands back the listener and drops it together, so a second finish for the same
        // url reports nothing.
        ProgressListener listener = LISTENER_MAP.remove(url);
        if (listener != null) {
            listener.onProgress(100);
        }
    }
}
