/*
 * Serves as a response listener for account loading: messages and errors go back to
 * ResponseDispatcher with this listener as the source, while a successful result is cast to
 * UserBean and passed with the stored action to Env.onAccountLoaded.
 */
package com.pellerex.ai.api.bean;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.mine.bean.UserBean;

public final class UserBeanCallback implements ResponseListener {
    /**
     * The receiver that onSuccess passes to Env.onAccountLoaded together with the user.
     */
    public final io.reactivex.functions.Action callback;

    public UserBeanCallback(io.reactivex.functions.Action callback) {
        this.callback = callback;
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
    public final void onSuccess(Object t) {
        // The cast throws ClassCastException if the result is not a UserBean; a null result passes
        // the cast as null.
        Env.onAccountLoaded(callback, (UserBean) t);
    }
}
