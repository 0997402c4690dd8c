/*
 * Keeps a raw List and the activity from when the dialog was built; a positive click passes both
 * with the view to CustomizeEmojiManagerActivity.onDeleteConfirmed, while other clicks go to
 * DialogUtils.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;

import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;

import java.util.List;

public final class CustomizeEmojiManagerListClickListener implements
        ViewClickListener {
    /**
     * A raw List with no element type; the constructor stores the given reference, so changes made
     * to that list later are seen at click time.
     */
    public final List items;
    public final CustomizeEmojiManagerActivity activity;

    public CustomizeEmojiManagerListClickListener(List items,
                                                  CustomizeEmojiManagerActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onPositiveClick(View view) {
        CustomizeEmojiManagerActivity.onDeleteConfirmed(items, activity, view);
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
