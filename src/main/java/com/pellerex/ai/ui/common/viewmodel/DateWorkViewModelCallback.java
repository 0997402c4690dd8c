/*
 * Forwards JSON responses for one DateWorkViewModel. Text messages and exceptions go to
 * ResponseDispatcher along with this listener, while a successful JSONObject goes unchanged to
 * applyHeader on the view model fixed at construction.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class DateWorkViewModelCallback implements ResponseListener<JSONObject> {
    public final DateWorkViewModel dateWorkViewModel;

    public DateWorkViewModelCallback(DateWorkViewModel dateWorkViewModel) {
        this.dateWorkViewModel = dateWorkViewModel;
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
        this.dateWorkViewModel.applyHeader(result);
    }
}
