package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Binds the wallpaperMode flag at construction, so every tap on this view reports the same value until a new
 * listener is set.
 */
public final class WorkBigImageClickListener implements
        ViewClickListener {
    public final boolean wallpaperMode;
    public final WorkBigImageActivity activity;

    public WorkBigImageClickListener(WorkBigImageActivity activity,
                                     boolean wallpaperMode) {
        this.activity = activity;
        this.wallpaperMode = wallpaperMode;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Pre- and post-click hooks go through DialogUtils; only the click itself reaches the
        // activity.
        activity.onDownloadClick(wallpaperMode, view);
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
