package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Shared stateless listener of the work page's view count.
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
        // The recorded view's answer needs no handling, as for a user page's view.
    }
}
