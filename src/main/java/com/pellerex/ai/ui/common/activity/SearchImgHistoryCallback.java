/*
 * Sends a JSONObject reply with the stored activity to
 * SearchImgHistoryActivity.onSearchInfoReceived; messages and errors are forwarded to
 * ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class SearchImgHistoryCallback implements ResponseListener {
    public final SearchImgHistoryActivity activity;

    public SearchImgHistoryCallback(SearchImgHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The handler is static, so the activity goes in as the first argument; a reply that is
        // not a JSONObject throws ClassCastException first.
        SearchImgHistoryActivity.onSearchInfoReceived(activity, (JSONObject) result);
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
