/*
 * Response listener bound to one LoginActivity: message and error reports are forwarded to the
 * ResponseDispatcher helpers, and a success value, cast to JSONObject, goes to the captured
 * activity's handleLoginResult.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class LoginCallback2 implements ResponseListener {
    /**
     * Fixed at construction, so every success this listener gets reaches the same activity
     * instance.
     */
    public final LoginActivity activity;

    public LoginCallback2(LoginActivity loginActivity) {
        this.activity = loginActivity;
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
        this.activity.handleLoginResult((JSONObject) obj);
    }
}
