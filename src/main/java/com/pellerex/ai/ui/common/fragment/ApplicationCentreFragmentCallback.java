/*
 * Passes a response to ApplicationCentreFragment. Messages and errors go to ResponseDispatcher
 * with this listener as the source. A success result is cast to JSONObject and handed to the
 * fragment's handleBannerData, so that result must be a JSONObject.
 */
package com.pellerex.ai.ui.common.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class ApplicationCentreFragmentCallback implements ResponseListener {
    public final ApplicationCentreFragment fragment;

    public ApplicationCentreFragmentCallback(ApplicationCentreFragment fragment) {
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
        fragment.handleBannerData((JSONObject) result);
    }
}
