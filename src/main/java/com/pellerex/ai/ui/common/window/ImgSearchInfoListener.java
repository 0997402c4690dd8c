/*
 * Delivers an image-search info reply to a SearchPictureHintDialog: messages and errors go to
 * ResponseDispatcher with this listener, and a successful result, cast to ImgSearchInfoBean, is
 * given with the dialog to the static dispatchInfo.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ImgSearchInfoBean;

public final /* synthetic */ class ImgSearchInfoListener implements ResponseListener {
    public final /* synthetic */ SearchPictureHintDialog dialog;

    public /* synthetic */ ImgSearchInfoListener(SearchPictureHintDialog searchPictureHintDialog) {
        this.dialog = searchPictureHintDialog;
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
        // The dialog is fixed at construction, so the reply reaches the dialog that made the
        // request.
        SearchPictureHintDialog.dispatchInfo(this.dialog, (ImgSearchInfoBean) obj);
    }
}
