/*
 * Response listener for one WorkDetailActivity: message and error reports go to the
 * ResponseDispatcher helpers, and a success value cast to String is given to the activity's
 * setUnlockTip.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class WorkDetailTextCallback implements ResponseListener {
    public final WorkDetailActivity activity;

    public WorkDetailTextCallback(WorkDetailActivity workDetailActivity) {
        this.activity = workDetailActivity;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        this.activity.setUnlockTip((String) obj);
    }
}
