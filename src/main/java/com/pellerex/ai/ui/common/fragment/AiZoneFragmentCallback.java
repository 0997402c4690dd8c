/*
 * Passes a JSON response to AiZoneFragment. Messages and errors go to ResponseDispatcher with this
 * listener as the source. A successful JSONObject goes to the fragment's static onPopupData,
 * together with the fragment stored at construction.
 */
package com.pellerex.ai.ui.common.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class AiZoneFragmentCallback implements ResponseListener<JSONObject> {
    public final AiZoneFragment fragment;

    public AiZoneFragmentCallback(AiZoneFragment fragment) {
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
    public final void onSuccess(JSONObject result) {
        AiZoneFragment.onPopupData(fragment, result);
    }
}
