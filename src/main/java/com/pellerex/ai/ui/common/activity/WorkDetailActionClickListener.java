/*
 * Holds the follow state, work and list position captured when the dialog was set up, and on a
 * positive click hands them with the view to onPainterFollow on the stored activity; other clicks
 * go to DialogUtils.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class WorkDetailActionClickListener implements ViewClickListener {
    public final WorksBean work;
    public final WorkDetailActivity activity;
    public final boolean followed;
    /**
     * Stored as given; nothing here checks it against the current list size.
     */
    public final int position;

    public WorkDetailActionClickListener(WorkDetailActivity activity, boolean followed,
                                         WorksBean work, int position) {
        this.activity = activity;
        this.followed = followed;
        this.work = work;
        this.position = position;
    }

    @Override
    public final void onPositiveClick(View view) {
        activity.onPainterFollow(followed, work, position, view);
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
