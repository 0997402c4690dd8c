/*
 * Hands a String reply to onLogoutSuccess on the stored MineDetailActivity; messages and errors
 * are forwarded to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class MineDetailNameCallback implements ResponseListener {
    public final MineDetailActivity activity;

    public MineDetailNameCallback(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Only a successful reply reaches onLogoutSuccess; message and error outcomes never call
        // the activity here.
        activity.onLogoutSuccess((String) result);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }
}
