package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Carries a boolean fixed at creation so the save-result handler knows which case issued the
 * request.
 */
public final class LabelFlagCallback implements ResponseListener<String> {
    public final boolean flag;

    public LabelFlagCallback(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(String result) {
        // Only the stored flag and the raw result reach the handler; no view model is bound.
        LabelViewModel.showSaveSuccess(this.flag, result);
    }
}
