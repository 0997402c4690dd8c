/*
 * Forwards a like request's Boolean result to the static ManageWorksAdapter.updateLikeState,
 * together with the requested state, the work and its icon. Messages and errors go to
 * ResponseDispatcher, and no adapter instance is held.
 */
package com.pellerex.ai.ui.common.adapter;

import android.widget.ImageView;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;

public final class LikeToggleCallback implements ResponseListener {
    /**
     * The like state being requested, captured before the request so the result handler knows
     * which way it toggled.
     */
    public final boolean liked;
    public final WorksBean work;
    public final ImageView icon;

    public LikeToggleCallback(boolean liked, WorksBean work, ImageView icon) {
        this.liked = liked;
        this.work = work;
        this.icon = icon;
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
    public final void onSuccess(Object it) {
        ManageWorksAdapter.updateLikeState(liked, work, icon, (Boolean) it);
    }
}
