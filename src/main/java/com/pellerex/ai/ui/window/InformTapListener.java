/*
 * Routes dialog button clicks: view and negative clicks go to DialogUtils together with this
 * listener, and only positive clicks reach DeleteReportPopup.
 */
package com.pellerex.ai.ui.window;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

/**
 * Forwards item clicks to DeleteReportPopup.onDeleteClick for the popup given at construction.
 */
public final class InformTapListener implements ViewClickListener {

    @Override
    public void onNegativeClick(View view) {
        DialogUtils.dispatchCancel(this, view);
    }

    @Override
    public void onViewClick(View view) {
        DialogUtils.dispatchClick(this, view);
    }

    public InformTapListener(DeleteReportPopup window) {
        super();
        this.window = window;
    }

    /**
     * Popup handed to the static onDeleteClick on each positive click, together with the clicked
     * view.
     */
    public final DeleteReportPopup window;

    @Override
    public final void onPositiveClick(View view) {
        DeleteReportPopup.onDeleteClick(window, view);
    }
}
