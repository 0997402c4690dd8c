/*
 * Forwards a Boolean result to the home fragment. On success the response is cast and passed, with
 * the stored fragment, to dispatchFollowTabs. Messages and errors go to the shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class HomeBooleanCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomeBooleanCallback(HomeFragment fragment) {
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
        // A response that is not a Boolean throws ClassCastException here.
        HomeFragment.dispatchFollowTabs(fragment, (Boolean) response);
    }

}
