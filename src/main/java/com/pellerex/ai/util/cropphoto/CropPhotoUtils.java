package com.pellerex.ai.util.cropphoto;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.pellerex.ai.base.application.HstApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像拍照与裁剪的文件：拍照原图和裁剪结果都放在缓存目录的crop文件夹里
 */
public class CropPhotoUtils {

    /**
     * Replaced by every createOriginalUri call, and shared by all callers since it is static.
     */
    private static String tempFileName = "original_avatar.jpg";

    /**
     * The folder of the camera's photo and of the crop result, or null when it can't be made.
     */
    public static File getTempDir() {
        File dir = new File(HstApplication.getAppContext().getCacheDir(), "crop");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    /**
     * The file name of the last photo createOriginalUri gave the camera.
     */
    public static String getTempFileName() {
        return tempFileName;
    }

    /**
     * Where the camera writes the photo named name (a content Uri from Android 7 on).
     */
    public static Uri createOriginalUri(String name) {
        tempFileName = name + ".jpg";
        File dir = getTempDir();
        File file = new File(dir, tempFileName);
        Context context = HstApplication.getAppContext();
        // From Android 7 on, a file Uri handed to the camera app throws FileUriExposedException,
        // so a FileProvider Uri is used instead. Its authority must match a provider declared as
        // the package name + ".provider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * The image to crop: the file at path when there is one (the camera's photo), else uri.
     */
    public static Uri getCropUri(Context context, Uri uri, String path) {
        // A null, empty or missing path falls back to uri.
        if (path != null && !path.isEmpty() && new File(path).exists()) {
            return Uri.fromFile(new File(path));
        }
        return uri;
    }

    /**
     * Before a new crop: drops the earlier crop results (each has its own name, so image caches
     * never show an old one) and gives the image to crop.
     */
    public static Uri init(Activity activity, Uri uri, String path) {
        File dir = getTempDir();
        // Only names starting with "crop_" are removed, so the camera photo in the same folder
        // stays.
        File[] old = dir == null ? null : dir.listFiles((d, name) -> name.startsWith("crop_"));
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        return getCropUri(activity, uri, path);
    }

    public static InputStream getInputStream(Context context, Uri uri) throws IOException {
        // file Uris are read straight from disk. openInputStream may return null, and that is
        // turned into an IOException so callers have one failure path.
        if ("file".equals(uri.getScheme())) {
            return new FileInputStream(uri.getPath());
        }
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }
}
