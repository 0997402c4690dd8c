/*
 * Holds one comment, its adapter and an isSelf flag until a request answers. It then hands them,
 * with the JSONObject response, to the adapter's MoreMenuListener.applyDeleteResult. Messages and
 * errors go to the shared dispatcher.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.CommentBean;

import org.json.JSONObject;

public final class CommentReplyCallback implements ResponseListener {

    /**
     * Set once at construction and forwarded unchanged; this class never reads it itself.
     */
    public final boolean isSelf;
    public final CommentBean comment;
    public final CommentAdapter adapter;

    public CommentReplyCallback(boolean isSelf, CommentBean comment, CommentAdapter adapter) {
        this.isSelf = isSelf;
        this.comment = comment;
        this.adapter = adapter;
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
        // A response that is not a JSONObject throws ClassCastException before applyDeleteResult
        // runs.
        CommentAdapter.MoreMenuListener.applyDeleteResult(isSelf, comment, adapter, (JSONObject) response);
    }

}
