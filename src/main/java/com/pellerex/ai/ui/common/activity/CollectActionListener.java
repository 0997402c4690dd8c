/*
 * Shared dialog click listener with one instance. A positive click hands the clicked view to
 * CollectActivity.nameClickNoop. Negative and plain view clicks keep ViewClickListener's default
 * behaviour.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CollectActionListener implements ViewClickListener {
    public static final CollectActionListener INSTANCE = new CollectActionListener();

    /**
     * Private, so INSTANCE is the only instance.
     */
    private CollectActionListener() {
    }

    @Override
    public void onNegativeClick(View v) {
        ViewClickListener.super.onNegativeClick(v);
    }

    @Override
    public void onViewClick(View v) {
        ViewClickListener.super.onViewClick(v);
    }

    @Override
    public final void onPositiveClick(View v) {
        CollectActivity.nameClickNoop(v);
    }
}
