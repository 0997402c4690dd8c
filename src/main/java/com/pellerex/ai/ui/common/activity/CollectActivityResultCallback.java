/*
 * On success, hands the JSONObject reply with the stored activity to
 * CollectActivity.commonTipCallback; other outcomes are forwarded to ResponseDispatcher along with
 * this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CollectActivityResultCallback implements ResponseListener {
    public final CollectActivity activity;

    public CollectActivityResultCallback(CollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A reply that is not a JSONObject fails the cast and never reaches commonTipCallback.
        CollectActivity.commonTipCallback(activity, (JSONObject) result);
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
