/*
 * Hands a successful response, cast to JSONObject, to the held MyHistoryActivity's
 * onClearHistorySuccess.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MyHistoryListCallback implements ResponseListener {

    public final MyHistoryActivity activity;

    public MyHistoryListCallback(MyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-JSONObject result throws ClassCastException.
        activity.onClearHistorySuccess((JSONObject) result);
    }
}
