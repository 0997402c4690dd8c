/*
 * Passes the message string from a successful request to goToMain on the CollectInfoActivity held
 * since construction. Errors and server messages use ResponseListener's default methods.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseListener;

public final class CollectInfoCallback implements ResponseListener<String> {
    public final CollectInfoActivity activity;

    public CollectInfoCallback(CollectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        activity.goToMain(msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }
}
