/*
 * Waits for the result of a like request on one comment row. On success it passes the comment, its
 * item binding, the adapter and the Boolean response to the adapter's static onLikeResult.
 * Messages and errors go to the shared response dispatcher.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.ItemDynamicCommentBinding;
import com.pellerex.ai.ui.common.bean.CommentBean;

public final class CommentLikeCallback implements ResponseListener {

    public final CommentBean comment;
    public final ItemDynamicCommentBinding binding;
    public final CommentAdapter adapter;

    public CommentLikeCallback(CommentBean comment, ItemDynamicCommentBinding binding, CommentAdapter adapter) {
        this.comment = comment;
        this.binding = binding;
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
        // The binding captured at construction is passed as is, so the handler gets the row
        // binding from when the request started. A non-Boolean response throws ClassCastException.
        CommentAdapter.onLikeResult(comment, binding, adapter, (Boolean) response);
    }

}
