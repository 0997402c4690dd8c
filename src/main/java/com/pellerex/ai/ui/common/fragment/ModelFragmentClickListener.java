/*
 * Handles dialog buttons for ModelFragment. Negative clicks and plain view clicks go to
 * DialogUtils dispatch helpers with this listener as the source. The positive button starts
 * deletion in the fragment stored at construction.
 */
package com.pellerex.ai.ui.common.fragment;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class ModelFragmentClickListener implements ViewClickListener {
    public final ModelFragment fragment;

    public ModelFragmentClickListener(ModelFragment fragment) {
        this.fragment = fragment;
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
        // The confirmed delete goes to the fragment; the clicked view is not needed.
        fragment.deleteModels();
    }
}
