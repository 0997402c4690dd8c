package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.PreferenceOptionsBean;

/**
 * Forwards a successful options response to the dislike window; messages and errors go to the
 * shared dispatcher.
 */
public final /* synthetic */ class a0 implements ResponseListener {
    public final /* synthetic */ DislikeWorkWindow window;

    public /* synthetic */ a0(DislikeWorkWindow dislikeWorkWindow) {
        this.window = dislikeWorkWindow;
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
        // The cast assumes the request was typed for PreferenceOptionsBean; any other payload
        // throws ClassCastException.
        DislikeWorkWindow.notifyOptionsLoaded(this.window, (PreferenceOptionsBean) obj);
    }
}
