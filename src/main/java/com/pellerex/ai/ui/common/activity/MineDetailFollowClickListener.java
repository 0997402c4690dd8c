package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Routes a tap to the detail screen's app restart.
 */
public final class MineDetailFollowClickListener implements ViewClickListener {
    public final MineDetailActivity activity;

    public MineDetailFollowClickListener(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only the tapped view is passed on.
        activity.restartApp(view);
    }

    @Override
    public void onPreClick(View view) {
        DialogUtils.handlePreClick(this, view);
    }

    @Override
    public void onPostClick(View view) {
        DialogUtils.handlePostClick(this, view);
    }
}
