/*
 * Completes a like toggle started by WorkAdapter.toggleLike. On success it adjusts the work's like
 * count, stores the requested state on the work, and redraws the icon and count. Messages and
 * errors go to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;

public final class WorkLikeCallback implements ResponseListener {
    public final boolean liked;
    public final WorksBean work;
    public final ImageView icon;
    public final TextView countView;

    public WorkLikeCallback(boolean liked, WorksBean work, ImageView icon, TextView countView) {
        this.liked = liked;
        this.work = work;
        this.icon = icon;
        this.countView = countView;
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
    public final void onSuccess(Object result) {
        Boolean success = (Boolean) result;
        // The count moves by one only when the reply is true, up for a like and down for an
        // unlike. Example: with 10 likes, a successful like gives 11, while a false reply leaves
        // 10.
        if (this.liked) {
            if (success) {
                this.work.setLikeNum(this.work.getLikeNum() + 1);
            }
        } else if (success) {
            this.work.setLikeNum(this.work.getLikeNum() - 1);
        }
        // The requested state is stored and shown whatever the reply, while the count above
        // changed only on a true reply.
        this.work.setLike(this.liked);
        this.icon.setImageResource(this.liked ? R.mipmap.icon_liked : R.mipmap.icon_like);
        this.countView.setText(String.valueOf(this.work.getLikeNum()));
    }
}
