/*
 * Click listener tying a dialog's buttons to one UserSettingActivity: negative and plain view
 * clicks are handed, with this listener, to DialogUtils.dispatchCancel and dispatchClick, while a
 * positive click calls the activity's onInfoClick with the clicked view.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class UserSettingClickListener implements ViewClickListener {
    /**
     * Captured at construction, so every positive click reaches this activity.
     */
    public final UserSettingActivity activity;

    public UserSettingClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }

    @Override // com.pellerex.ai.ui.widget.ViewClickListener
    public final void onPositiveClick(View view) {
        this.activity.onInfoClick(view);
    }
}
