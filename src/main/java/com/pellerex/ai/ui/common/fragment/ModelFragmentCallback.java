/*
 * Tells ModelFragment how a request ended. Messages and errors go to ResponseDispatcher with this
 * listener as the source. Any success calls the fragment's onModelsDeleted, and the result value
 * is not read.
 */
package com.pellerex.ai.ui.common.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class ModelFragmentCallback implements ResponseListener {
    public final ModelFragment fragment;

    public ModelFragmentCallback(ModelFragment fragment) {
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
        fragment.onModelsDeleted();
    }
}
