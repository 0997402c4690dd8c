/*
 * Shared listener for a text response on the recommend screen. On success it calls the static
 * RecommendFragment.dispatchTextResult with no fragment reference, and errors and messages go to
 * ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class RecommendTextCallback implements ResponseListener {
    /**
     * Created once in the static block, and the private constructor keeps it the only instance.
     */
    public static final RecommendTextCallback instance;

    static {
        instance = new RecommendTextCallback();
    }

    private RecommendTextCallback() {
    }

    @Override
    public void onError(final Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        RecommendFragment.dispatchTextResult((String) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
