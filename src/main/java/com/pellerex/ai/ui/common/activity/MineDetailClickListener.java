/*
 * Positive clicks call requestAccountLogoff on the stored MineDetailActivity with the view, while
 * negative and view clicks are handed to DialogUtils with this listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class MineDetailClickListener implements ViewClickListener {
    public final MineDetailActivity activity;

    public MineDetailClickListener(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // The activity comes from construction, not from the view's context.
        activity.requestAccountLogoff(view);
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
