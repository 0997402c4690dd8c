/*
 * Sends a String reply to the instance method applyUserInfo of the stored CollectInfoActivity;
 * messages and errors go to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CollectInfoResultCallback implements ResponseListener {
    public final CollectInfoActivity activity;

    public CollectInfoResultCallback(CollectInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // If the stored activity is null, this call throws NullPointerException.
        activity.applyUserInfo((String) result);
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
