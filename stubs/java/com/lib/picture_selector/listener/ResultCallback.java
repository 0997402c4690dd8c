package com.lib.picture_selector.listener;

/** Stand-in for PictureSelector's ResultCallback (com.lib.picture_selector, served by no registry). */
public interface ResultCallback<T> {
    void onResult(T result);
}
