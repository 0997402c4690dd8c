/*
 * Sends a JSONObject response to the home fragment's unread-count handler. On success it casts the
 * response and calls dispatchUnreadCount with the stored fragment. Messages and errors go to the
 * shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class HomeInfoCallback2 implements ResponseListener {

    public final HomeFragment fragment;

    public HomeInfoCallback2(HomeFragment fragment) {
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
        // A response of any other type throws ClassCastException before the fragment is called.
        HomeFragment.dispatchUnreadCount(fragment, (JSONObject) response);
    }

}
