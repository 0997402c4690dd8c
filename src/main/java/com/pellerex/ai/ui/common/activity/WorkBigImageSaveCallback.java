/*
 * A stateless callback that shows a String reply through the static
 * WorkBigImageActivity.showMessage and forwards messages and errors to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class WorkBigImageSaveCallback implements ResponseListener {
    /**
     * No per-request state is held, so one shared instance serves every save; the private
     * constructor keeps it single.
     */
    public static final WorkBigImageSaveCallback INSTANCE = new WorkBigImageSaveCallback();

    private WorkBigImageSaveCallback() {}

    @Override
    public final void onSuccess(Object result) {
        WorkBigImageActivity.showMessage((String) result);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }
}
