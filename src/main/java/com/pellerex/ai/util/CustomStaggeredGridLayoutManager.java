package com.pellerex.ai.util;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * The StaggeredGridLayoutManager for the app's waterfall lists.
 */
public class CustomStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * spanCount means columns for VERTICAL and rows for HORIZONTAL.
     */
    public CustomStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
