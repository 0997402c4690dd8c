package com.lib.picture_selector.basic;

import android.content.Context;
import android.content.Intent;

import com.lib.picture_selector.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Stand-in for the app's copy of the PictureSelector library (com.lib.picture_selector, served by no registry):
 * opens the gallery through the system's content picker and reads the picked images back from the result.
 */
public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(context, chooseMode);
    }

    /** The images picked in the result of {@link PictureSelectionModel#forResult}. */
    public static ArrayList<LocalMedia> obtainSelectorList(Intent data) {
        return SelectorResultParser.getSelectedList(data);
    }
}
