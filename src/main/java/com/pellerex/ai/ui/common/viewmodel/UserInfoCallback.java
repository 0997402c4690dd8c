/*
 * Stateless string listener shared through the single static instance, since the private
 * constructor blocks any other. Messages and errors go to ResponseDispatcher, and a success goes
 * to the static UserInfoViewModel.onViewRecorded.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UserInfoCallback implements ResponseListener<String> {
    public static final UserInfoCallback instance = new UserInfoCallback();

    private UserInfoCallback() {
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
        UserInfoViewModel.onViewRecorded(result);
    }
}
