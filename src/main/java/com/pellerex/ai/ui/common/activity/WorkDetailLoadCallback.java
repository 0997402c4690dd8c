/*
 * Response listener that remembers which item and which follow state a request was made for.
 * Message and error reports go to the ResponseDispatcher helpers; on success the captured position
 * and follow flag, plus the result cast to String, go to the activity's updateShareUserFollow.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class WorkDetailLoadCallback implements ResponseListener {
    public final WorkDetailActivity activity;
    /**
     * Both values are fixed when the listener is built and are passed back unchanged alongside the
     * result.
     */
    public final int position;
    public final boolean follow;

    public WorkDetailLoadCallback(WorkDetailActivity workDetailActivity, int position, boolean follow) {
        this.activity = workDetailActivity;
        this.position = position;
        this.follow = follow;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        this.activity.updateShareUserFollow(this.position, this.follow, (String) obj);
    }
}
