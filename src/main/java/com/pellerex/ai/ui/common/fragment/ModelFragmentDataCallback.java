/*
 * Passes a response to ModelFragment. Messages and errors go to ResponseDispatcher with this
 * listener as the source. A success result is cast to JSONObject and given to the fragment's
 * onBannerLoaded, so that result must be a JSONObject.
 */
package com.pellerex.ai.ui.common.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class ModelFragmentDataCallback implements ResponseListener {
    public final ModelFragment fragment;

    public ModelFragmentDataCallback(ModelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void onSuccess(Object result) {
        fragment.onBannerLoaded((JSONObject) result);
    }
}
