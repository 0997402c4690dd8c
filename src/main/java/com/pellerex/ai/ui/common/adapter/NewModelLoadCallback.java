/*
 * Once the request succeeds, passes the reply, cast to JSONObject, to
 * NewModelHeaderAdapter.applyConfig. Messages and errors are left to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

/**
 * Hands the model config response (instructions and types) to the header adapter.
 */
public final class NewModelLoadCallback implements ResponseListener {
    public final NewModelHeaderAdapter owner;

    public NewModelLoadCallback(NewModelHeaderAdapter owner) {
        this.owner = owner;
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
    public final void onSuccess(Object it) {
        // A non-JSONObject result throws ClassCastException here; a null result reaches
        // applyConfig as null.
        owner.applyConfig((JSONObject) it);
    }
}
