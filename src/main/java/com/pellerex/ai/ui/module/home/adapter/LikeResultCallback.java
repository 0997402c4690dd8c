/*
 * Applies the server's answer to a like or unlike request to one work and the icon that was
 * tapped. A true response moves the like count by one in the requested direction. The like flag
 * and icon are set to the requested state in both cases. Messages and errors go to
 * ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.widget.ImageView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;

public final class LikeResultCallback implements ResponseListener {
    public final boolean liked;
    public final WorksBean work;
    public final ImageView imageView;

    public LikeResultCallback(boolean like, WorksBean work, ImageView imageView) {
        this.liked = like;
        this.work = work;
        this.imageView = imageView;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response must be a Boolean; a null would throw on unboxing before any state changes.
        boolean success = (Boolean) response;
        if (liked) {
            if (success) {
                work.setLikeNum(work.getLikeNum() + 1);
            }
        } else if (success) {
            work.setLikeNum(work.getLikeNum() - 1);
        }
        // This runs whether or not the count changed, so the flag and icon follow the requested
        // state.
        work.setLike(liked);
        imageView.setImageResource(liked ? R.drawable.selector_like : R.drawable.selector_unlike);
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

}
