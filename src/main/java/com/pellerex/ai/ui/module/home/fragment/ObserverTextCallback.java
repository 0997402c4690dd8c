/*
 * Routes a text network response back to one ObserverFragment. On success it casts the response to
 * String and hands it, with the stored fragment, to ObserverFragment.onFollowTypeResult. Errors
 * and messages go to ResponseDispatcher with this callback as the source.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Holds the fragment so follow-type text results go back to the screen that asked.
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
    public final void onSuccess(Object response) {
        ObserverFragment.onFollowTypeResult(fragment, (String) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
