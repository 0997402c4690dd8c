/*
 * Response listener for one user follow request that keeps the row position and the requested
 * follow state; messages and errors go to ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UserFollowCallback implements ResponseListener {
    public final UserListAdapter adapter;

    public final int position;

    public final boolean follow;

    public UserFollowCallback(UserListAdapter adapter, int position, boolean follow) {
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
       // The adapter stores the requested state rather than a value parsed from the response, then
       // redraws that row.
       adapter.updateUserFollow(position, follow, (String) message);
    }
}
