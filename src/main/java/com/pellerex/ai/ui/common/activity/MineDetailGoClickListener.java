/*
 * Positive clicks run clearDiskCache on the stored MineDetailActivity with the view; negative and
 * plain view clicks are passed to DialogUtils along with this listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class MineDetailGoClickListener implements ViewClickListener {
    public final MineDetailActivity activity;

    public MineDetailGoClickListener(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Each positive click makes this call again, with nothing in between.
        activity.clearDiskCache(view);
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
