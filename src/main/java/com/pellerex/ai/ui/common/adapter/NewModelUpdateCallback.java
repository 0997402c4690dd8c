/*
 * On success, casts the reply to JSONObject and gives it to NewModelHeaderAdapter.applySpirit.
 * Messages and errors go to ResponseDispatcher together with this callback.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

/**
 * Hands the spirit balance response to the header adapter, separate from the config load.
 */
public final class NewModelUpdateCallback implements ResponseListener {
    /**
     * The header adapter whose applySpirit receives the reply; it is set once and never replaced.
     */
    public final NewModelHeaderAdapter owner;

    public NewModelUpdateCallback(NewModelHeaderAdapter owner) {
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
        owner.applySpirit((JSONObject) it);
    }
}
