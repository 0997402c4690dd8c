/*
 * Passes a successful response, cast to JSONObject, to the held MyHistoryActivity's showCommonTip.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MyHistoryCountCallback implements ResponseListener {

    public final MyHistoryActivity activity;

    public MyHistoryCountCallback(MyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-JSONObject result throws ClassCastException.
        activity.showCommonTip((JSONObject) result);
    }
}
