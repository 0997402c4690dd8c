/*
 * Confirm-button handler for the unfollow dialog that holds the row's binding, ids and position as
 * captured when the dialog opened, and asks the adapter to send the unfollow request only on a
 * positive click.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import android.view.View;

import com.pellerex.ai.databinding.ItemFansFollowBinding;
import com.pellerex.ai.ui.widget.ViewClickListener;

public final class UnfollowClickListener implements ViewClickListener {
    public final UserListAdapter adapter;

    public final ItemFansFollowBinding binding;

    public final long painterId;

    public final long userId;

    public final int position;

    public UnfollowClickListener(UserListAdapter adapter, ItemFansFollowBinding binding, long painterId, long userId, int position) {
        this.adapter = adapter;
        this.binding = binding;
        this.painterId = painterId;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public final void onPositiveClick(View v) {
       // Uses the position captured at dialog time.
       adapter.confirmUnfollow(binding, painterId, userId, position, v);
    }
}
