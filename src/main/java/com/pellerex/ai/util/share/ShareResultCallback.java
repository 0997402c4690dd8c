/*
 * A stateless singleton response listener for the share counter report made by reportShare. It
 * ignores success data and sends messages and errors to ResponseDispatcher with this instance as
 * the source.
 */
package com.pellerex.ai.util.share;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class ShareResultCallback implements ResponseListener {

    public final static ShareResultCallback INSTANCE = new ShareResultCallback();

    private ShareResultCallback() {}

    @Override
    public final void onSuccess(Object data) {
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception ex) {
        ResponseDispatcher.dispatchError(this, ex);
    }
}
