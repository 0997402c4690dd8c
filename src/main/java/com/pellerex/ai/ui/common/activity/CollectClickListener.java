/*
 * A fieldless dialog listener whose positive click calls CollectActivity.descriptionClickNoop with
 * the view, while negative and view clicks go to DialogUtils.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CollectClickListener implements ViewClickListener {
    /**
     * With no state to hold, a single shared instance is used, and the private constructor blocks
     * any other.
     */
    public static final CollectClickListener INSTANCE = new CollectClickListener();

    private CollectClickListener() {}

    @Override
    public final void onPositiveClick(View view) {
        CollectActivity.descriptionClickNoop(view);
    }

    @Override
    public void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override
    public void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }
}
