package com.pellerex.ai.ui.module.mine.ui.fragment;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Forwards a click to the static MineFragment.openAppDetail with the held fragment and the
 * clicked view.
 */
public final class MineClickListener implements ViewClickListener {
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPositiveClick(View view) {
       MineFragment.openAppDetail(fragment, view);
    }
}
