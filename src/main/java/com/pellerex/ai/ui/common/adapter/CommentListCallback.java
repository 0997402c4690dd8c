/*
 * Carries the work and comment adapter from a comment-list request so the reply reaches the
 * adapter that asked for it. Message and error events go to ResponseDispatcher along with this
 * callback. A success result is cast to JSONObject and passed to
 * WorkDetailsAdapter.onCommentsLoaded with the captured values.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.module.comment.CommentAdapter;

import org.json.JSONObject;

public final class CommentListCallback implements ResponseListener {
    public final WorkDetailsAdapter owner;
    public final WorksBean work;
    public final CommentAdapter adapter;

    public CommentListCallback(WorkDetailsAdapter owner, WorksBean work, CommentAdapter adapter) {
        this.owner = owner;
        this.work = work;
        this.adapter = adapter;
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
        // A result that is not a JSONObject throws ClassCastException here, before the owner is
        // called.
        owner.onCommentsLoaded(work, adapter, (JSONObject) it);
    }
}
