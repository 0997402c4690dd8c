/*
 * Routes a JSON count response to one LabelViewModel. Messages and exceptions are passed, with
 * this listener as the source, to ResponseDispatcher, and a successful JSONObject goes unchanged
 * to onCountLoaded on the model captured by the constructor.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class LabelViewModelCallback implements ResponseListener<JSONObject> {
    public final LabelViewModel labelViewModel;

    public LabelViewModelCallback(LabelViewModel labelViewModel) {
        this.labelViewModel = labelViewModel;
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
        this.labelViewModel.onCountLoaded(result);
    }
}
