/*
 * Positive clicks call LabelActivity.onPlusClick with the stored activity and view; negative and
 * plain view clicks are sent to DialogUtils with this listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class LabelClickListener implements ViewClickListener {
    public final LabelActivity activity;

    public LabelClickListener(LabelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Only this path reaches LabelActivity; the other two clicks stay with DialogUtils.
        LabelActivity.onPlusClick(activity, view);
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
