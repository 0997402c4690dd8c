/*
 * Inserts a new MediaStore entry for a downloaded file and copies the file's bytes into it, so the
 * file appears in the gallery. The MIME type is guessed from the new name's extension and decides
 * between the video and the image collection. saveImage does the copy on the calling thread and
 * posts only the result to the main thread.
 */
package com.pellerex.ai.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a downloaded file (image or video) into the system gallery under a new name.
 */
public class ImageSaver {

    public interface SaveCallback {
        void onResult(boolean saved);
    }

    /**
     * The result is given on the main thread.
     */
    public static void saveImage(Context context, File file, String fileName, SaveCallback callback) {
        // This blocks for the whole copy, so it should be called from a background thread for
        // large files.
        boolean saved = save(context, file, fileName);
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(saved));
    }

    private static boolean save(Context context, File file, String fileName) {
        if (context == null || !file.exists()) {
            return false;
        }
        // For example, "clip.MP4" gives "mp4", and a name with no dot uses the whole name because
        // lastIndexOf returns -1.
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // An unknown extension gives a null type, and the file then goes to the images collection
        // as image/jpeg.
        boolean video = mimeType != null && mimeType.startsWith("video/");
        Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType != null ? mimeType : "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android 10, so on older versions MediaStore chooses
            // the folder.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        Uri target = resolver.insert(collection, values);
        if (target == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(target)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            // After a failed copy, the half-written gallery entry is removed.
            resolver.delete(target, null, null);
            return false;
        }
    }
}
