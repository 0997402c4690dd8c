package com.pellerex.ai.ui.common.fragment;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Click handler for a delete confirmation; pre and post click hooks go to DialogUtils, the click
 * itself to ModelFragment.
 */
public final class ModelFragmentClickListener implements ViewClickListener {
    public final ModelFragment fragment;

    public ModelFragmentClickListener(ModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPreClick(View view) {
        DialogUtils.dispatchPreClick(this, view);
    }

    @Override
    public void onPostClick(View view) {
        DialogUtils.dispatchPostClick(this, view);
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is handed over so the fragment can act on the confirmed delete.
        ModelFragment.forwardDeleteConfirmed(fragment, view);
    }
}
