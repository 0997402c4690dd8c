/*
 * Keeps an activity's content view as tall as the part of the window that is visible, so the
 * layout shrinks when the soft keyboard covers part of the screen. assistActivity creates a helper
 * for an activity, and attachToActivity must be called after setContentView, because it takes the
 * first child of android.R.id.content. On every global layout pass it compares the visible frame
 * height with the last one applied and resizes the content when they differ. release drops the
 * activity and static references.
 */
package com.pellerex.ai.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 修复键盘弹起后界面不会自适应的问题
 */
public class ContentHeightFixer {

    private static ContentHeightFixer instance;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastHeight;
    private View contentView;
    private FrameLayout.LayoutParams contentLayoutParams;
    private Activity activity;

    public ContentHeightFixer(Activity activity) {
        this.activity = activity;
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private int getVisibleWidth() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.right - r.left);
    }

    /**
     * Each call replaces the static instance, so only the most recent helper is reachable through
     * it.
     */
    public static ContentHeightFixer assistActivity(Activity activity) {
        instance = new ContentHeightFixer(activity);
        return instance;
    }

    private void adjustContentHeight() {

        int currentHeight = getVisibleHeight();
        int nowWidth = getVisibleWidth();

        // Resizing only on a change keeps requestLayout from running on every layout pass, which
        // would otherwise trigger this listener again without end.
        if (currentHeight != lastHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int dif = rootHeight - currentHeight;
            int realWidth = contentView.getRootView().getWidth();

            // rootHeight - (rootHeight - currentHeight) equals currentHeight. Example: a root 2000
            // px tall with 1200 px visible gives dif 800 and a content height of 1200.
            contentLayoutParams.height = rootHeight - dif;


            contentView.requestLayout();

            lastHeight = currentHeight;
        }
    }

    /**
     * Clears the references held here; the layout listener added in attachToActivity is not
     * removed by this method.
     */
    public void release() {
        activity = null;
        instance = null;
    }

    public void attachToActivity() {
        // contentView must exist, so setContentView has to have run before this call.
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        // The listener only fires on later layout passes, by which time contentLayoutParams below
        // has been assigned.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> adjustContentHeight());
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }
}
