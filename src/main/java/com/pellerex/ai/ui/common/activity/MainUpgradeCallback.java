/*
 * On success, casts the reply to UpgradeBean and hands it with the stored activity to
 * MainActivity.handleUpgradeResult; messages and errors go to ResponseDispatcher along with this
 * callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.UpgradeBean;

public final class MainUpgradeCallback implements ResponseListener {
    public final MainActivity activity;

    public MainUpgradeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Expects an UpgradeBean object, not raw JSON or text; any other type throws
        // ClassCastException.
        MainActivity.handleUpgradeResult(activity, (UpgradeBean) result);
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
