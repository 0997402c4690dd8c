package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Carries a boolean fixed at creation so the save-result handler knows which case issued the
 * request.
 */
public final class LabelFlagCallback implements ResponseListener<String> {
    public final boolean showSuccess;

    public LabelFlagCallback(boolean showSuccess) {
        this.showSuccess = showSuccess;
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
        // Only the stored showSuccess flag and the raw result reach the handler; no view model is bound.
        LabelViewModel.showSaveSuccess(this.showSuccess, result);
    }
}
