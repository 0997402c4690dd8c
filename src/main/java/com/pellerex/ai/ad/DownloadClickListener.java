/*
 * Carries the type, activity, item id, user id and callback for a download confirmation dialog.
 * Clicks on the view and on the negative button go to DialogUtils.dispatchClick and dispatchCancel
 * with this listener. The positive button passes every stored value plus the clicked view to
 * DrawSameManager.onConfirmClick.
 */
package com.pellerex.ai.ad;

import android.app.Activity;
import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

import kotlin.jvm.functions.Function0;

public final class DownloadClickListener implements ViewClickListener {

    public final int type;
    public final Activity activity;
    public final long itemId;
    public final long userId;
    /**
     * A Kotlin no-argument function, handed unchanged to DrawSameManager.onConfirmClick.
     */
    public final Function0 callback;

    public DownloadClickListener(int type, Activity activity, long itemId, long userId, Function0 callback) {
        this.type = type;
        this.activity = activity;
        this.itemId = itemId;
        this.userId = userId;
        this.callback = callback;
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
        DrawSameManager.onConfirmClick(this.type, this.activity, this.itemId, this.userId, this.callback, view);
    }

}
