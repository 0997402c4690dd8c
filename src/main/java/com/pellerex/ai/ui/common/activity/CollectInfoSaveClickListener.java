/*
 * Dialog listener whose positive click calls CollectInfoActivity2.onLoginHintClick with the stored
 * activity and view; negative and view clicks are handed to DialogUtils with this listener.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class CollectInfoSaveClickListener implements ViewClickListener {
    public final CollectInfoActivity2 activity;

    public CollectInfoSaveClickListener(CollectInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        // Only the positive button reaches the activity; the other two clicks never call it.
        CollectInfoActivity2.onLoginHintClick(activity, view);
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
