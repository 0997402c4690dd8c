package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Shared stateless instance; the success result is cast to String and passed to a static
 * WorkDetailActivity method.
 */
public final class WorkDetailUrlCallback implements ResponseListener {
    public static final WorkDetailUrlCallback INSTANCE = new WorkDetailUrlCallback();

    private WorkDetailUrlCallback() {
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
        // No activity instance is involved, so this runs whatever the state of any screen.
        WorkDetailActivity.access$4700((String) obj);
    }
}
