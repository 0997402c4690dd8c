/*
 * Forwards a diamond-info reply to a ReceiveDiamondDialog: messages and errors go to
 * ResponseDispatcher with this listener, and a successful ReceiveDiamondInfoBean is passed,
 * together with the dialog, to the static onDiamondInfo.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ReceiveDiamondInfoBean;

public final /* synthetic */ class DiamondInfoListener implements ResponseListener {
    public final /* synthetic */ ReceiveDiamondDialog dialog;

    public /* synthetic */ DiamondInfoListener(ReceiveDiamondDialog receiveDiamondDialog) {
        this.dialog = receiveDiamondDialog;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public /* synthetic */ void onMessage(String str) {
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public /* synthetic */ void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // The result is cast to ReceiveDiamondInfoBean, so a result of any other type fails at
        // this line.
        ReceiveDiamondDialog.onDiamondInfo(this.dialog, (ReceiveDiamondInfoBean) obj);
    }
}
