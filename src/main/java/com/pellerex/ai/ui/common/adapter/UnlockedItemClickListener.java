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
    public void onAttached(View view) {
        DialogUtils.dispatchAttached(this, view);
    }

    @Override
    public void onDetached(View view) {
        DialogUtils.dispatchDetached(this, view);
    }

    @Override
    public final void onClick(View view) {
        this.owner.onItemClick(this.id, view);
    }
}
