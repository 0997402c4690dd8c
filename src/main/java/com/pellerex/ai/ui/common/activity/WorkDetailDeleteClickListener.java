package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Holds the followed flag, work and position captured at bind time, so the tap acts on that row even if the
 * list changes later.
 */
public final class WorkDetailDeleteClickListener implements ViewClickListener {
    public final WorksBean work;
    public final boolean followed;
    public final WorkDetailActivity activity;
    public final int position;

    public WorkDetailDeleteClickListener(WorkDetailActivity activity, boolean followed,
                                         WorksBean work, int position) {
        this.activity = activity;
        this.followed = followed;
        this.work = work;
        this.position = position;
    }

    @Override
    public final void onPositiveClick(View view) {
        // The handler receives these captured values, not the current state of the row.
        activity.onShareUserFollow(followed, work, position, view);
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
