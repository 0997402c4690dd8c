/*
 * Dialog click listener bound to one ImprovePersonalInfoActivity. A positive click calls the
 * static openPermissionSettings with that activity and the clicked view. Negative and plain view
 * clicks keep ViewClickListener's default behaviour.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class ImprovePersonalInfoClickListener implements ViewClickListener {
    public final ImprovePersonalInfoActivity activity;

    public ImprovePersonalInfoClickListener(ImprovePersonalInfoActivity activity) {
        this.activity = activity;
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
        ImprovePersonalInfoActivity.openPermissionSettings(activity, v);
    }
}
