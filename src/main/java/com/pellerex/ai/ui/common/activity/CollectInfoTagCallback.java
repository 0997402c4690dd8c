package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * The goVipPage flag is captured when the request is made and goes to the handler along with the reply, so
 * the result is read against that earlier state.
 */
public final class CollectInfoTagCallback implements ResponseListener {
    public final boolean goVipPage;
    public final CollectInfoActivity2 activity;

    public CollectInfoTagCallback(boolean goVipPage, CollectInfoActivity2 activity) {
        this.goVipPage = goVipPage;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Argument order matters: goVipPage comes first, then the activity, then the String result.
        CollectInfoActivity2.onPreferenceSubmitResult(goVipPage, activity, (String) result);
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
