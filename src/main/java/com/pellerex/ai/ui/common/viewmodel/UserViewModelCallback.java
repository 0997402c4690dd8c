/*
 * Carries one UserViewModel into a string response. Messages and exceptions go to
 * ResponseDispatcher with this listener, and on success the bound model and the raw string are
 * both passed to the static UserViewModel.onFollowStateChanged.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UserViewModelCallback implements ResponseListener<String> {
    public final UserViewModel userViewModel;

    public UserViewModelCallback(UserViewModel userViewModel) {
        this.userViewModel = userViewModel;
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
        UserViewModel.onFollowStateChanged(this.userViewModel, result);
    }
}
