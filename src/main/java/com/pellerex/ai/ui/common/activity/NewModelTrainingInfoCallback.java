/*
 * Response listener bound to one NewModelTrainingActivity: message and error reports are forwarded
 * to the ResponseDispatcher helpers, and a successful result, cast to JSONObject, is passed with
 * that activity to the static NewModelTrainingActivity.onSubmitSuccess.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class NewModelTrainingInfoCallback implements ResponseListener {
    public final NewModelTrainingActivity activity;

    public NewModelTrainingInfoCallback(NewModelTrainingActivity newModelTrainingActivity) {
        this.activity = newModelTrainingActivity;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // The success value must be a JSONObject or null; any other type throws ClassCastException
        // here.
        NewModelTrainingActivity.onSubmitSuccess(this.activity, (JSONObject) obj);
    }
}
