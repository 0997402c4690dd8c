package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Holds the fragment so login text results go back to the screen that asked.
 */
public final class ObserverTextCallback implements ResponseListener {
    public final ObserverFragment fragment;

    public ObserverTextCallback(final ObserverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object v) {
        // Assumes a String payload; any other type throws ClassCastException.
        ObserverFragment.onLoginResult(fragment, (String) v);
    }

    @Override
    public void onMessage(final String m) {
        ResponseDispatcher.dispatchMessage(this, m);
    }
}
