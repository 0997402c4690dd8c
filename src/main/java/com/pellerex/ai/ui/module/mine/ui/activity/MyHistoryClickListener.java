/*
 * Sends a positive click to MyHistoryActivity.onClearClick, while negative and plain view clicks
 * use the ViewClickListener interface defaults.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class MyHistoryClickListener implements ViewClickListener {

    public final MyHistoryActivity activity;

    public MyHistoryClickListener(MyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View v) {
        activity.onClearClick(v);
    }

    @Override
    public void onNegativeClick(View view) {
        // Calls the interface default explicitly, so the behaviour matches not overriding it at
        // all.
        ViewClickListener.super.onNegativeClick(view);
    }

    @Override
    public void onViewClick(View view) {
        ViewClickListener.super.onViewClick(view);
    }
}
