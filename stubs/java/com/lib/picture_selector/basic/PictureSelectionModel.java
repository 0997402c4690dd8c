package com.lib.picture_selector.basic;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.lib.picture_selector.config.SelectMimeType;
import com.lib.picture_selector.engine.ImageEngine;
import com.lib.picture_selector.interfaces.OnMediaEditInterceptListener;

/**
 * Stand-in for PictureSelector's selection settings (com.lib.picture_selector, served by no registry). The
 * system picker does the choosing, so the camera, preview, image engine and edit settings have no screen to
 * act on; the count, size and GIF/WebP settings filter what the picker returns.
 */
public final class PictureSelectionModel {
    /** The settings of the last selection started, which the result parser applies. */
    static PictureSelectionModel active;

    final Context context;
    private final int chooseMode;
    int selectionMode = 2;
    int maxSelectNum = 9;
    int minSelectNum;
    long selectMaxFileSizeKb;
    boolean gif;
    boolean webp;
    private boolean displayCamera;
    private boolean previewImage;
    private boolean previewZoomEffect;
    private ImageEngine imageEngine;
    private OnMediaEditInterceptListener editMediaInterceptListener;

    PictureSelectionModel(Context context, int chooseMode) {
        this.context = context;
        this.chooseMode = chooseMode;
    }

    /** 1 picks a single image, 2 several. */
    public PictureSelectionModel setSelectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    /**
     * Stored but never checked here, whereas PictureSelector stops the user from confirming fewer.
     */
    public PictureSelectionModel setMinSelectNum(int num) {
        minSelectNum = num;
        return this;
    }

    /** Files above this size in KB are left out; 0 keeps every size. */
    public PictureSelectionModel setSelectMaxFileSize(long kb) {
        selectMaxFileSizeKb = kb;
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        gif = enable;
        return this;
    }

    public PictureSelectionModel isWebp(boolean enable) {
        webp = enable;
        return this;
    }

    public PictureSelectionModel isDisplayCamera(boolean enable) {
        displayCamera = enable;
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean enable) {
        previewImage = enable;
        return this;
    }

    public PictureSelectionModel isPreviewZoomEffect(boolean enable) {
        previewZoomEffect = enable;
        return this;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setEditMediaInterceptListener(OnMediaEditInterceptListener listener) {
        editMediaInterceptListener = listener;
        return this;
    }

    /** Opens the picker; the activity of the context gets the result under requestCode. */
    public void forResult(int requestCode) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalStateException("PictureSelector needs an Activity context");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(chooseMode == SelectMimeType.TYPE_IMAGE ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode != 1 && maxSelectNum > 1);
        active = this;
        ((Activity) c).startActivityForResult(intent, requestCode);
    }
}
