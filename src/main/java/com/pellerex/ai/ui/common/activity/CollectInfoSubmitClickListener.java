/*
 * Positive clicks go to CollectInfoActivity2.onMemberHintClick with the activity held since
 * construction and the clicked view; negative and view clicks go to DialogUtils with this
 * listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CollectInfoSubmitClickListener implements ViewClickListener {
    public final CollectInfoActivity2 activity;

    public CollectInfoSubmitClickListener(CollectInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // A static call, so the activity is passed explicitly, ahead of the view.
        CollectInfoActivity2.onMemberHintClick(activity, view);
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
