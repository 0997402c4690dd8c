/*
 * Dialog listener that sends positive clicks with the stored activity and the view to
 * CustomizeEmojiManagerActivity.onPowerWindowClick, and passes negative and view clicks to
 * DialogUtils along with itself.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CustomizeEmojiManagerClickListener implements
        ViewClickListener {
    public final CustomizeEmojiManagerActivity activity;

    public CustomizeEmojiManagerClickListener(
            CustomizeEmojiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // The listener keeps no other state, so each positive click makes the same call with only
        // the view changing.
        CustomizeEmojiManagerActivity.onPowerWindowClick(activity, view);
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
