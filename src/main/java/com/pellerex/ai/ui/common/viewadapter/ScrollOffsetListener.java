/*
 * Relays RecyclerView scroll events to two optional commands. Each scroll-state change is stored
 * and sent to stateCallback. Each scroll delta is wrapped with the last stored state and sent to
 * scrollCallback. A null command means that kind of event is dropped.
 */
package com.pellerex.ai.ui.common.viewadapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.util.binding.ReplyCommand;

class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    ReplyCommand scrollCallback;
    ReplyCommand stateCallback;
    /**
     * Last state seen by onScrollStateChanged. It stays 0, the idle state, until the first state
     * change arrives, so early scroll offsets carry 0.
     */
    private int scrollState;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        if (this.stateCallback != null) {
            this.stateCallback.executeWith(newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollCallback != null) {
            ViewAdapter.ScrollOffset offset = new ViewAdapter.ScrollOffset(dx, dy, this.scrollState);
            scrollCallback.executeWith(offset);
        }
    }
}
