package com.pellerex.ai.util;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The GridLayoutManager for the app's grid lists.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    /**
     * A vertical grid with spanCount columns, the GridLayoutManager default.
     */
    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
