/*
 * Forwards a String result to the home fragment. On success the response is cast and passed, with
 * the stored fragment, to dispatchFollowType. Messages and errors go to the shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class HomeStringCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomeStringCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // A response that is neither a String nor null throws ClassCastException here.
        HomeFragment.dispatchFollowType(fragment, (String) response);
    }

}
