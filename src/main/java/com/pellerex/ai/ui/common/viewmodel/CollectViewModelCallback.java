package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

/**
 * Adapts a JSON response for CollectViewModel: messages and errors go to ResponseDispatcher, while
 * a successful result is handed to the view model's subscribe-change handler.
 */
public final class CollectViewModelCallback implements ResponseListener<JSONObject> {
    public final CollectViewModel collectViewModel;

    public CollectViewModelCallback(CollectViewModel collectViewModel) {
        this.collectViewModel = collectViewModel;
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
    public final void onSuccess(JSONObject result) {
        this.collectViewModel.handleSubscribeResult(result);
    }
}
