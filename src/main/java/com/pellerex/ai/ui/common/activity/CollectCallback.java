/*
 * Response listener bound to one CollectActivity: message and error reports go to the
 * ResponseDispatcher helpers with this listener as source, and a success value is cast to
 * JSONObject and passed with the captured activity to the static CollectActivity.cancelCallback.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CollectCallback implements ResponseListener {
    public final CollectActivity activity;

    public CollectCallback(CollectActivity collectActivity) {
        this.activity = collectActivity;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // A success value of any type other than JSONObject makes the cast throw
        // ClassCastException; null passes through.
        CollectActivity.cancelCallback(this.activity, (JSONObject) obj);
    }
}
