/*
 * Stateless response listener for training status: message and error reports go to the
 * ResponseDispatcher helpers, and a success value, cast to JSONObject, goes to the static
 * NewModelTrainingActivity.onTrainingStatus with no activity attached.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class NewModelTrainingResultCallback implements ResponseListener {
    /**
     * Because onSuccess needs no activity, this one shared instance serves every request; the
     * private constructor keeps it the only one.
     */
    public static final NewModelTrainingResultCallback INSTANCE = new NewModelTrainingResultCallback();

    private NewModelTrainingResultCallback() {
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
        NewModelTrainingActivity.onTrainingStatus((JSONObject) obj);
    }
}
