/*
 * Dialog listener whose positive click calls openAllFilesAccessSettings on the stored
 * MineDetailActivity with the view; negative and plain view clicks pass to DialogUtils with this
 * listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class MineDetailAvatarClickListener implements ViewClickListener {
    public final MineDetailActivity activity;

    public MineDetailAvatarClickListener(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // An instance call, so the stored activity must be non-null when the button is pressed.
        activity.openAllFilesAccessSettings(view);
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
