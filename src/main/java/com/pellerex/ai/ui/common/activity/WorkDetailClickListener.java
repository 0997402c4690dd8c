/*
 * Dialog click listener that holds a work id and one image. A positive click opens
 * WorkDetailActivity's download window for that pair with the clicked view. Negative and plain
 * view clicks keep ViewClickListener's defaults.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class WorkDetailClickListener implements ViewClickListener {
    public final WorkDetailActivity activity;
    public final long workId;
    /**
     * Fixed at construction, so the dialog acts on the image chosen when it was built.
     */
    public final ImagesBean image;

    public WorkDetailClickListener(WorkDetailActivity activity, long workId, ImagesBean image) {
        this.activity = activity;
        this.workId = workId;
        this.image = image;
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
        activity.openDownloadWindow(workId, image, v);
    }
}
