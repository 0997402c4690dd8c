/*
 * Passes a JSON response to RecommendFragment.dispatchJsonResult together with the fragment it was
 * built for; errors and messages go to ResponseDispatcher tagged with this callback.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class RecommendJsonCallback implements ResponseListener {
    public final RecommendFragment fragment;

    public RecommendJsonCallback(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // The cast throws ClassCastException if the response is not a JSONObject.
        RecommendFragment.dispatchJsonResult(fragment, (JSONObject) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
