package com.lib.picture_selector.entity;

/** Stand-in for PictureSelector's LocalMedia (com.lib.picture_selector, served by no registry): one picked file. */
public class LocalMedia {
    private final String path;
    private final String mimeType;

    public LocalMedia(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    /** The picked file's content:// URI or path. */
    public String getAvailablePath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
