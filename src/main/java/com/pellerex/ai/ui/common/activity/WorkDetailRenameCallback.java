package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Keeps the list position and followed flag from the moment of the request, so the activity can update the
 * matching row when the reply arrives.
 */
public final class WorkDetailRenameCallback implements ResponseListener {
    public final WorkDetailActivity activity;
    public final int position;
    public final boolean followed;

    public WorkDetailRenameCallback(WorkDetailActivity activity, int position,
                                    boolean followed) {
        this.activity = activity;
        this.position = position;
        this.followed = followed;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String or null; any other type fails this cast.
        activity.updatePainterFollow(position, followed, (String) result);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }
}
