/*
 * Passes a JSONObject reply and the stored activity to CollectInfoActivity2.onSelectableNumLoaded;
 * messages and errors go to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CollectInfoJsonCallback implements ResponseListener {
    public final CollectInfoActivity2 activity;

    public CollectInfoJsonCallback(CollectInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The cast expects a JSONObject; any other result type throws ClassCastException before
        // the handler is called.
        CollectInfoActivity2.onSelectableNumLoaded(activity, (JSONObject) result);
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
