/*
 * Sends a JSONObject response to the home fragment's popup-ad handler. On success it casts the
 * response and calls dispatchPopupAd with the stored fragment. Messages and errors go to the
 * shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class HomeInfoCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomeInfoCallback(HomeFragment fragment) {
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
        // A non-JSONObject response throws ClassCastException, and dispatchPopupAd is never
        // called.
        HomeFragment.dispatchPopupAd(fragment, (JSONObject) response);
    }

}
