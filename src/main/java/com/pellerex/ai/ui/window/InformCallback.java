/*
 * Bridges a network response to an InformWindow: a successful response is cast to JSONObject and
 * passed to the window's onReportSuccess, while messages and errors go to ResponseDispatcher
 * together with this callback.
 */
package com.pellerex.ai.ui.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class InformCallback implements ResponseListener {

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception error) {
        ResponseDispatcher.dispatchError(this, error);
    }

    public InformCallback(InformWindow informWindow) {
        super();
        this.informWindow = informWindow;
    }

    /**
     * Window that receives successful results; it is fixed at construction.
     */
    public final InformWindow informWindow;
    @Override
    public final void onSuccess(Object response) {
        // The response must be a JSONObject, or the cast throws before onReportSuccess runs.
        informWindow.onReportSuccess((JSONObject) response);
    }

}
