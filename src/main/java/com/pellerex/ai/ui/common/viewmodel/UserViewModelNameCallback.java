/*
 * Stateless listener reachable only through its static instance, because the constructor is
 * private. Messages and exceptions go to ResponseDispatcher, and a successful string goes to the
 * static UserViewModel.consumeMessageInternal with no bound model.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UserViewModelNameCallback implements ResponseListener<String> {
    public static final UserViewModelNameCallback instance = new UserViewModelNameCallback();

    private UserViewModelNameCallback() {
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
        UserViewModel.consumeMessageInternal(result);
    }
}
