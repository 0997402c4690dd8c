package com.pellerex.ai.util;

/**
 * The body of QiniuUploader.UploadCallback.onError: an upload error is handed on to onFailure.
 */
public class UploadCallbackNotifier {

    /**
     * Overriding onFailure alone is enough to hear errors, unless onError itself is overridden.
     */
    public static void notifyError(QiniuUploader.UploadCallback callback, String message) {
        callback.onFailure(message);
    }
}
