/*
 * Routes the positive click to restartApp on the stored MineDetailActivity, and sends negative and
 * view clicks to DialogUtils with this listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class MineDetailFollowClickListener implements ViewClickListener {
    public final MineDetailActivity activity;

    public MineDetailFollowClickListener(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Nothing is checked first; each positive click calls restartApp with the clicked view.
        activity.restartApp(view);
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
