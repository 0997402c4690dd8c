/*
 * Response listener for one painter follow toggle that remembers which list row and which follow
 * state the request was for; messages and errors are handed to ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class PainterFollowCallback implements ResponseListener {
    public final UserListAdapter adapter;

    public final int position;

    public final boolean follow;

    public PainterFollowCallback(UserListAdapter adapter, int position, boolean follow) {
        this.adapter = adapter;
        this.position = position;
        this.follow = follow;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object message) {
        // The cast expects success to deliver a String, and the row then takes the requested
        // follow state.
        adapter.updatePainterFollow(position, follow, (String) message);
    }
}
