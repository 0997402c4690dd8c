/*
 * Loading calls that a caller implements: a URL into an ImageView, a bitmap through a callback,
 * and pausing or resuming requests.
 */
package com.lib.picture_selector.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lib.picture_selector.listener.ResultCallback;

/** Stand-in for PictureSelector's ImageEngine (com.lib.picture_selector, served by no registry): loads images. */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImageBitmap(Context context, String url, int maxWidth, int maxHeight, ResultCallback<Bitmap> call);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
