/*
 * Passes a successful response, cast to JSONObject, to the held MyLikeActivity's showContent.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MyLikeCallback implements ResponseListener {

    public final MyLikeActivity activity;

    public MyLikeCallback(MyLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-JSONObject result throws ClassCastException.
        activity.showContent((JSONObject) result);
    }
}
