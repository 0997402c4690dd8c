/*
 * Hands the JSON object from a successful login request to handleLoginResult on the LoginActivity
 * given at construction. Errors and server messages go to ResponseListener's default methods.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseListener;

public final class LoginCallback implements ResponseListener<JSONObject> {
    public final LoginActivity activity;

    public LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject o) {
        activity.handleLoginResult(o);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }
}
