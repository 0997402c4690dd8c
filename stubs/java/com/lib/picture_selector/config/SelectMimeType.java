package com.lib.picture_selector.config;

/** Stand-in for PictureSelector's SelectMimeType (com.lib.picture_selector, served by no registry). */
public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
