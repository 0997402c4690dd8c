/*
 * Dialog listener that carries only an id. A positive click calls the static
 * UnlockedAdapter.onUserClick with that id and the clicked view. Negative and plain clicks go to
 * DialogUtils.
 */
package com.pellerex.ai.ui.common.adapter;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.ui.widget.DialogUtils;

public final class UnlockedClickListener implements ViewClickListener {
    public final long id;

    public UnlockedClickListener(long id) {
        this.id = id;
    }

    @Override
    public void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override
    public void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }

    @Override
    public final void onPositiveClick(View view) {
        UnlockedAdapter.onUserClick(this.id, view);
    }
}
