/*
 * Passes a JSONObject reply to showWorksLayoutType on the stored MineDetailActivity; messages and
 * errors go to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MineDetailInfoCallback implements ResponseListener {
    public final MineDetailActivity activity;

    public MineDetailInfoCallback(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A reply of any other type throws ClassCastException here, so showWorksLayoutType only
        // ever receives a JSONObject or null.
        activity.showWorksLayoutType((JSONObject) result);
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
