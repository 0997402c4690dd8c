package com.lib.picture_selector.config;

/** Stand-in for PictureSelector's PictureMimeType (com.lib.picture_selector, served by no registry). */
public final class PictureMimeType {

    /** Whether the path is a content:// URI rather than a file path. */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
