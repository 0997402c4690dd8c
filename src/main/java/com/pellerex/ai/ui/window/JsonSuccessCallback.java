/*
 * Shared response listener with no state of its own: a successful response is cast to JSONObject
 * and passed to the static DeleteReportPopup.onReportSuccess, while messages and errors go to
 * ResponseDispatcher.
 */
package com.pellerex.ai.ui.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class JsonSuccessCallback implements ResponseListener {

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception error) {
        ResponseDispatcher.dispatchError(this, error);
    }

    private JsonSuccessCallback() {
    }

    @Override
    public final void onSuccess(Object response) {
        DeleteReportPopup.onReportSuccess((JSONObject) response);
    }

    /**
     * The private constructor makes this the only instance.
     */
    public static final JsonSuccessCallback instance = new JsonSuccessCallback();
}
