/*
 * Routes the Boolean result of a like request to the static NewDateWorkAdapter.handleLikeResult,
 * with the requested state, the work and its icon. Messages and errors go to ResponseDispatcher
 * with this callback.
 */
package com.pellerex.ai.ui.common.adapter;

import android.widget.ImageView;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;

public final class NewDateLikeCallback implements ResponseListener {
    /**
     * The requested state, fixed when the callback is built and passed on unchanged.
     */
    public final boolean liked;
    public final WorksBean work;
    public final ImageView icon;

    public NewDateLikeCallback(boolean liked, WorksBean work, ImageView icon) {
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
        NewDateWorkAdapter.handleLikeResult(liked, work, icon, (Boolean) it);
    }
}
