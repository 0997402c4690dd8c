/*
 * Shared single ResponseListener for string replies. Success data goes to
 * CollectViewModel.showMessage, while messages and errors are handed to ResponseDispatcher
 * together with this listener. The private constructor leaves INSTANCE as the only object.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CollectCallback implements ResponseListener<String> {
    public static final CollectCallback INSTANCE = new CollectCallback();

    private CollectCallback() {
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public   void onSuccess(String data) {
        CollectViewModel.showMessage(data);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }
}
