package com.pellerex.ai.ui.module.mine.ui.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Forwards every plain click to the activity's download handler; double and single clicks keep the
 * interface defaults.
 */
public final class UnlockContentClickListener implements ViewClickListener {

    public final UnlockContentActivity activity;

    public UnlockContentClickListener(UnlockContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The view clicked is passed through unchanged so the activity can tell which control
        // fired.
        activity.onDownloadClick(v);
    }

    @Override
    public void onDoubleClick(View view) {
        ViewClickListener.super.onDoubleClick(view);
    }

    @Override
    public void onSingleClick(View view) {
        ViewClickListener.super.onSingleClick(view);
    }
}
