/*
 * Delivers donation info to a donate dialog. On success the response is cast to a DonateBean and
 * passed, with the stored dialog, to onDonateInfo. Messages and errors go to the shared
 * dispatcher.
 */
package com.pellerex.ai.ui.module.donate;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.DonateBean;

public final class DonateBeanCallback implements ResponseListener {

    public final DonateDialog dialog;

    public DonateBeanCallback(DonateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // Any response that is not a DonateBean throws ClassCastException before the dialog is
        // touched.
        DonateDialog.onDonateInfo(dialog, (DonateBean) response);
    }

}
