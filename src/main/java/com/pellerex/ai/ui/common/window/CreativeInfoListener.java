/*
 * Binds a creative-info reply to an AIWorkInfoDetailWindow: messages and errors are passed to
 * ResponseDispatcher with this listener, and a successful AICreativeInfoBean goes to the window's
 * static bindData along with the window captured at construction.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.AICreativeInfoBean;

public final /* synthetic */ class CreativeInfoListener implements ResponseListener {
    public final /* synthetic */ AIWorkInfoDetailWindow window;

    public /* synthetic */ CreativeInfoListener(AIWorkInfoDetailWindow aIWorkInfoDetailWindow) {
        this.window = aIWorkInfoDetailWindow;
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
        // bindData is static, so the window is passed in as an argument rather than being the
        // call's target.
        AIWorkInfoDetailWindow.bindData(this.window, (AICreativeInfoBean) obj);
    }
}
