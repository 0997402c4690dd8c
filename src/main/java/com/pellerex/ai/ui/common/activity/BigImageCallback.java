/*
 * Stateless response listener for the big image screen: message and error reports go, with this
 * listener as source, to the ResponseDispatcher helpers, and a success value is cast to String and
 * handed to BigImageActivity.ignore.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class BigImageCallback implements ResponseListener {
    /**
     * One shared instance serves every request, since the listener holds no state; the private
     * constructor keeps callers on it.
     */
    public static final BigImageCallback INSTANCE = new BigImageCallback();

    private BigImageCallback() {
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
        BigImageActivity.ignore((String) obj);
    }
}
