/*
 * Routes the JSON from a successful request to the static
 * SettingLayoutWorksActivity.handleWorksLayoutUpdate, passing along the activity captured at
 * construction. Failures and server messages are left to ResponseListener's default methods.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseListener;

public final class SettingLayoutWorksCallback implements ResponseListener<JSONObject> {
    public final SettingLayoutWorksActivity activity;

    public SettingLayoutWorksCallback(SettingLayoutWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject o) {
        SettingLayoutWorksActivity.handleWorksLayoutUpdate(activity, o);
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
