/*
 * Response listener that drops successful results and leaves messages and errors to the
 * interface's default handling. One shared instance serves requests whose reply is not needed,
 * such as the view counter.
 */
package com.pellerex.ai.ui.module.painter.viewmodel;

import com.pellerex.ai.api.ResponseListener;

public final class EmptyResultCallback implements ResponseListener {

    private EmptyResultCallback() {
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public final void onSuccess(Object result) {
    }

    public static final EmptyResultCallback instance;

    static {
        instance = new EmptyResultCallback();
    }
}
