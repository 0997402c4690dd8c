/*
 * Routes an ad response to the home fragment's top-ad handler. On success the response is cast to
 * a HomeADBean and passed, with the stored fragment, to dispatchTopAd. Messages and errors go to
 * the shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;

public final class HomePopupCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomePopupCallback(HomeFragment fragment) {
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
        // A non-HomeADBean response throws ClassCastException and dispatchTopAd never runs.
        HomeFragment.dispatchTopAd(fragment, (HomeADBean) response);
    }

}
