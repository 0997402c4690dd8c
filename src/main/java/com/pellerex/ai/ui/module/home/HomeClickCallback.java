/*
 * Links a dialog's buttons to the home fragment. The negative and plain view clicks go to the
 * DialogUtils cancel and click dispatchers, with this listener as their source. Only the positive
 * click reaches the fragment, through dispatchTipClick.
 */
package com.pellerex.ai.ui.module.home;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class HomeClickCallback implements ViewClickListener {

    public final HomeFragment fragment;

    public HomeClickCallback(HomeFragment fragment) {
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
        // The clicked view is passed along unchanged with the stored fragment.
        HomeFragment.dispatchTipClick(fragment, view);
    }

}
