/*
 * Dialog listener whose positive click calls CollectActivity.deleteWorkClick with the stored
 * activity and the clicked view; negative and plain view clicks go to DialogUtils with this
 * listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CollectActivityClickListener implements ViewClickListener {
    public final CollectActivity activity;

    public CollectActivityClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Passes the activity captured at construction, not one looked up from the view.
        CollectActivity.deleteWorkClick(activity, view);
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
