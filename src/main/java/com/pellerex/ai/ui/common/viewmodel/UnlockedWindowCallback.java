/*
 * Passes a string response to one UnlockedWindowModel. Text messages and exceptions are handed to
 * ResponseDispatcher with this listener as the source, while the successful string goes unparsed
 * to parseContents on the model bound in the constructor.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UnlockedWindowCallback implements ResponseListener<String> {
    public final UnlockedWindowModel unlockedWindowModel;

    public UnlockedWindowCallback(UnlockedWindowModel unlockedWindowModel) {
        this.unlockedWindowModel = unlockedWindowModel;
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
        this.unlockedWindowModel.parseContents(result);
    }
}
