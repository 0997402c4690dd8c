/*
 * Adapts a JSON response listener for one CommentViewModel. Messages and exceptions go to
 * ResponseDispatcher's static helpers, with this listener as the first argument, and a successful
 * JSONObject goes unchanged to the bound model's parseComments.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CommentViewModelCallback implements ResponseListener<JSONObject> {
    public final CommentViewModel commentViewModel;

    public CommentViewModelCallback(CommentViewModel commentViewModel) {
        this.commentViewModel = commentViewModel;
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
    public final void onSuccess(JSONObject result) {
        this.commentViewModel.parseComments(result);
    }
}
