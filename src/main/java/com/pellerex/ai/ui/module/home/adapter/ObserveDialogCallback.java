/*
 * Connects a confirmation dialog's buttons to one row of ObserveTopListAdapter. The positive
 * button calls the adapter's onObserveClick with the row binding, user id and position captured at
 * construction. Negative and plain view clicks go to DialogUtils' default dispatchers, so they
 * never reach the adapter.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.view.View;

import com.pellerex.ai.databinding.ItemObserveRecommendUserBinding;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class ObserveDialogCallback implements ViewClickListener {
    public final ObserveTopListAdapter adapter;
    public final ItemObserveRecommendUserBinding binding;
    public final long userId;
    /**
     * The position is fixed when the dialog is built, so if rows move before the click, it still
     * names the original index.
     */
    public final int position;

    public ObserveDialogCallback(ObserveTopListAdapter adapter, ItemObserveRecommendUserBinding binding, long userId, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public final void onPositiveClick(View v) {
        adapter.onObserveClick(binding, userId, position, v);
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
