/*
 * Bridges a string response to one ObserveViewModel. Messages and exceptions go to
 * ResponseDispatcher along with this listener, and the raw success string is passed unparsed to
 * the bound model's onFollowResult, set once at construction.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class ObserveViewModelCallback implements ResponseListener<String> {
    public final ObserveViewModel observeViewModel;

    public ObserveViewModelCallback(ObserveViewModel observeViewModel) {
        this.observeViewModel = observeViewModel;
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
        this.observeViewModel.onFollowResult(result);
    }
}
