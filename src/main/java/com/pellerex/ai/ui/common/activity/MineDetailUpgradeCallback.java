/*
 * Casts the reply to UpgradeBean and passes it to showUpgradeDialog on the stored
 * MineDetailActivity; messages and errors go to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.UpgradeBean;

public final class MineDetailUpgradeCallback implements ResponseListener {
    public final MineDetailActivity activity;

    public MineDetailUpgradeCallback(MineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Unlike MainUpgradeCallback, the handler is an instance method, so the activity is not
        // passed as an argument.
        activity.showUpgradeDialog((UpgradeBean) result);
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
