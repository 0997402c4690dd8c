/*
 * Dialog listener for one row of ObserveUserAdapter. The positive button calls onUnfollowClick
 * with the row binding, user id and position captured at construction, plus the clicked view.
 * Negative and plain view clicks are passed to DialogUtils.
 */
package com.pellerex.ai.ui.common.adapter;

import android.view.View;

import com.pellerex.ai.databinding.ItemObserveUserBinding;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.ui.widget.DialogUtils;

public final class ObserveUserClickListener implements ViewClickListener {
    public final ObserveUserAdapter owner;
    public final ItemObserveUserBinding binding;
    public final long userId;
    /**
     * The row position at construction time, passed on unchanged rather than looked up again at
     * click time.
     */
    public final int position;

    public ObserveUserClickListener(ObserveUserAdapter owner, ItemObserveUserBinding binding, long userId, int position) {
        this.owner = owner;
        this.binding = binding;
        this.userId = userId;
        this.position = position;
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
        this.owner.onUnfollowClick(this.binding, this.userId, this.position, view);
    }
}
