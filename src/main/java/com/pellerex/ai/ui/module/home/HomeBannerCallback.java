/*
 * Routes an ad response to the home fragment's sign-ad handler. The response is cast to a
 * HomeADBean and passed, with the stored fragment, to dispatchSignAd. Messages and errors go to
 * the shared dispatcher.
 */
package com.pellerex.ai.ui.module.home;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;

public final class HomeBannerCallback implements ResponseListener {

    public final HomeFragment fragment;

    public HomeBannerCallback(HomeFragment fragment) {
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
        // A non-HomeADBean response throws ClassCastException before dispatchSignAd is reached.
        HomeFragment.dispatchSignAd(fragment, (HomeADBean) response);
    }

}
