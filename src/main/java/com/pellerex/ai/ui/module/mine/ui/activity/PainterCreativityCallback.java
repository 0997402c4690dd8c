/*
 * Forwards a successful response, cast to JSONObject, to the static
 * PainterCreativityActivity.onCreativityLoaded along with the held activity.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class PainterCreativityCallback implements ResponseListener {

    public final PainterCreativityActivity activity;

    public PainterCreativityCallback(PainterCreativityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-JSONObject result throws ClassCastException.
        PainterCreativityActivity.onCreativityLoaded(activity, (JSONObject) result);
    }
}
