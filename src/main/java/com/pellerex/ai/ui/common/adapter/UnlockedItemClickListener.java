package com.pellerex.ai.ui.common.adapter;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.ui.widget.DialogUtils;

/**
 * Item click listener tied to one adapter and item id, so the click reaches that adapter.
 */
public final class UnlockedItemClickListener implements ViewClickListener {
    public final UnlockedAdapter owner;
    public final long id;

    public UnlockedItemClickListener(UnlockedAdapter owner, long id) {
        this.owner = owner;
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
        this.owner.onDownloadClick(this.id, view);
    }
}
