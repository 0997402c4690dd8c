/*
 * Response listener for the follow toggle request: it casts a successful result to String and
 * passes it to the given view model's onFollowResult. Messages and errors go to the interface
 * defaults.
 */
package com.pellerex.ai.ui.module.painter.viewmodel;

import com.pellerex.ai.api.ResponseListener;

public final class FollowResultCallback implements ResponseListener {
    public final PainterViewModel viewModel;

    public FollowResultCallback(PainterViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public final void onSuccess(Object result) {
        viewModel.onFollowResult((String) result);
    }
}
