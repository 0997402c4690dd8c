/*
 * Routes one ad response to the home fragment. On success the response is cast to a HomeADBean and
 * given, with the stored fragment, to dispatchDiamondAd. Messages and errors go to the shared
 * dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;

public final class HomeAdCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomeAdCallback(HomeFragment fragment) {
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
        // A response of any other type throws ClassCastException and the fragment is never called.
        HomeFragment.dispatchDiamondAd(fragment, (HomeADBean) response);
    }

}
