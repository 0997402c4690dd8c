/*
 * Sends a positive click to UnlockContentActivity.onDownloadClick, while negative and plain view
 * clicks fall back to the ViewClickListener interface defaults.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class UnlockContentClickListener implements ViewClickListener {

    public final UnlockContentActivity activity;

    public UnlockContentClickListener(UnlockContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View v) {
        activity.onDownloadClick(v);
    }

    @Override
    public void onNegativeClick(View view) {
        // Calls the interface default explicitly, matching the behaviour of not overriding it.
        ViewClickListener.super.onNegativeClick(view);
    }

    @Override
    public void onViewClick(View view) {
        ViewClickListener.super.onViewClick(view);
    }
}
