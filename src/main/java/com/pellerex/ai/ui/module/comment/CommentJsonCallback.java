/*
 * Passes a loaded comment response to the comment activity. On success the response is cast to a
 * JSONObject and given, with the stored activity, to onCommentsLoaded. Messages and errors go to
 * the shared dispatcher.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CommentJsonCallback implements ResponseListener {

    public final CommentActivity activity;

    public CommentJsonCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // A non-JSONObject response throws ClassCastException here, and the activity is never
        // called.
        CommentActivity.onCommentsLoaded(activity, (JSONObject) response);
    }

}
