/*
 * Turns bitmaps and rendered views into PNG files in a "hst" folder under the public Pictures
 * directory. saveViewAsImage draws the view with captureView, then either hands the bitmap to the
 * caller's CaptureCallback or, once storage permission is granted, passes it to
 * saveBitmapToGallery, which writes the file, asks the media scanner to index it and reports
 * through onSaved.
 */
package com.pellerex.ai.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pellerex.ai.R;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.base.application.HstApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class ImageSaveUtils {


    public static void saveBitmapToGallery(Bitmap bitmap, boolean isTip, CaptureCallback callback) {
        LogUtils.logVerbose("SaveToImage");
        String imagePath = "";
        // A null bitmap returns before any toast or callback, so the caller gets no onSaved.
        if (bitmap == null) {
            return;
        }
        try {
            File appDir = new File(Environment
                    .getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES)
                    .getAbsoluteFile(), "hst");
            if (!appDir.exists()) {
                // If the folder cannot be created, the method also returns without calling the
                // callback.
                if (!appDir.mkdirs()) {
                    return;
                }
            }


            // The file name is the current time in milliseconds followed by .png.
            String fileName = Calendar.getInstance().getTimeInMillis() + ".png";

            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);

            imagePath = file.getAbsolutePath();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

            HstApplication.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
            if (isTip) {
                ToastUtils.showShortCenter("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230\u76f8\u518c");
            }
            if (callback != null) {
                callback.onSaved(true, imagePath);
            }
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortCenter("\u4fdd\u5b58\u5931\u8d25");
            if (callback != null) {
                callback.onSaved(false, null);
            }
        }
        LogUtils.logInfo("imagePath=" + imagePath);
    }


    public interface CaptureCallback {
        void onCaptured(boolean isSuccess, Bitmap bitmap);

        void onSaved(boolean isSuccess, String imagePath);
    }

    /*
     * @desc 将View绘制成Bitmap
     */
    public static Bitmap captureView(View v) {
        // The view must already be laid out with a non-zero size, since Bitmap.createBitmap
        // rejects a zero width or height.
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        // Filling with white first gives the transparent parts of the view a white background in
        // the image.
        c.drawColor(ContextCompat.getColor(HstApplication.getAppContext(), R.color.color_FFFFFF));
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }


    public static void saveViewAsImage(View v, boolean isShowToast, CaptureCallback callback) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        v.setDrawingCacheBackgroundColor(ContextCompat.getColor(HstApplication.getAppContext(), R.color.color_FFFFFF));
        Bitmap bitmap = captureView(v);
        if (bitmap == null) {
            return;
        }
        // With a callback, the bitmap only goes to onCaptured and nothing is saved. Without one,
        // it is saved after permission is granted, with no callback.
        if (callback != null) {
            callback.onCaptured(true, bitmap);
            return;
        }

        PermissionHelper.INSTANCE.requestStoragePermissionDefault(v.getContext(), isGranted -> {
            if (isGranted) {
                saveBitmapToGallery(bitmap, isShowToast, null);
            }
            v.destroyDrawingCache();
            return null;
        });
    }
}
