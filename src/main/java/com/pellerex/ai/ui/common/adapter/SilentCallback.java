/*
 * A single shared listener whose success path hands the String result to
 * ShareLinkCallback.onShareLinkResult, while messages and errors go to ResponseDispatcher. It
 * holds no state, so the one INSTANCE can serve every request.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SilentCallback implements ResponseListener {
    public static final SilentCallback INSTANCE = new SilentCallback();

    private SilentCallback() {}

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object it) {
        ShareLinkCallback.onShareLinkResult((String) it);
    }
}
