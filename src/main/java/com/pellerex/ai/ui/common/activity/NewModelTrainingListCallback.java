/*
 * Response listener bound to one NewModelTrainingActivity: message and error reports go to the
 * ResponseDispatcher helpers, and a successful result, cast to JSONObject, is passed with that
 * activity to the static NewModelTrainingActivity.onExpendSpiritLoaded.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class NewModelTrainingListCallback implements ResponseListener {
    /**
     * Captured once at construction, so onExpendSpiritLoaded always receives the activity that
     * created this listener.
     */
    public final NewModelTrainingActivity activity;

    public NewModelTrainingListCallback(NewModelTrainingActivity newModelTrainingActivity) {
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
        NewModelTrainingActivity.onExpendSpiritLoaded(this.activity, (JSONObject) obj);
    }
}
