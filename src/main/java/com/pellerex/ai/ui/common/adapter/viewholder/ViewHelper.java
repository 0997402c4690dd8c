/*
 * Caches the child views of one row by view id, so a repeated lookup can skip searching the view
 * tree; helpers are obtained through fromView.
 */
package com.pellerex.ai.ui.common.adapter.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 根据ViewTag记录查找的View的集合
 */

public class ViewHelper {

    private SparseArray<View> views;
    private View rootView;

    private ViewHelper(View view) {
        this.rootView = view;
        views = new SparseArray<>();
        view.setTag(views);
    }

    /**
     * Returns the ViewHelper kept as the view's tag; when the tag is null, a new helper is created
     * and stored as the tag, so later calls on the same view reuse it and its cache.
     */
    public static ViewHelper fromView(View view) {
        boolean b = view.getTag() instanceof String;
        ViewHelper holder = (ViewHelper) view.getTag();
        if (holder == null) {
            holder = new ViewHelper(view);
            view.setTag(holder);
        }
        return holder;
    }

    /**
     * Checks the cache first and falls back to findViewById on the root. A found view is cached,
     * but a miss is stored as null and so is searched again on the next call. Because of the
     * unchecked cast, a wrong target type fails with ClassCastException where the result is
     * assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (null == view) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ImageView findImageView(int imageId) {
        return findView(imageId);
    }

    public TextView findTextView(int textViewId) {
        return findView(textViewId);
    }

}
