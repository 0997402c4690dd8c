/*
 * Delivers a PreferenceOptionListBean reply with the stored activity to
 * CollectInfoActivity2.onPreferenceBeanLoaded; messages and errors are forwarded to
 * ResponseDispatcher together with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.PreferenceOptionListBean;

public final class CollectInfoOptionsCallback implements ResponseListener {
    public final CollectInfoActivity2 activity;

    public CollectInfoOptionsCallback(CollectInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Unlike the JSON callbacks here, the reply must already be a PreferenceOptionListBean
        // object, or the cast throws ClassCastException.
        CollectInfoActivity2.onPreferenceBeanLoaded(activity, (PreferenceOptionListBean) result);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }
}
