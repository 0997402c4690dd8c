/*
 * Applies a comment-detail load to the stored view model. On success the response is cast to a
 * JSONObject and handed to the view model's static applyLoadedData. Messages and errors go to the
 * shared dispatcher.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CommentDetailViewModelCallback implements ResponseListener {

    public final CommentDetailViewModel viewModel;

    public CommentDetailViewModelCallback(CommentDetailViewModel vm) {
        this.viewModel = vm;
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
        // A response of any other type throws ClassCastException here, so nothing is applied.
        CommentDetailViewModel.applyLoadedData(viewModel, (JSONObject) response);
    }

}
