package com.pellerex.ai.ui.widget;

import android.view.View;

/**
 * Receives the clicks of a CommonDialog: its confirm button, its cancel button and any other view of
 * it that closes it. Only the confirm click must be written, so a lambda can stand for a listener.
 */
@FunctionalInterface
public interface ViewClickListener {
    void onPositiveClick(View view);

    default void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    default void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }
}
