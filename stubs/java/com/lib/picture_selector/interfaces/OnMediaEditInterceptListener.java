package com.lib.picture_selector.interfaces;

import androidx.fragment.app.Fragment;

import com.lib.picture_selector.entity.LocalMedia;

/** Stand-in for PictureSelector's edit hook (com.lib.picture_selector, served by no registry). */
public interface OnMediaEditInterceptListener {
    void onStartMediaEdit(Fragment fragment, LocalMedia currentLocalMedia, int requestCode);
}
