package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Forwards a successful dislike submit to its window as a String; messages and errors go to the
 * dispatcher.
 */
public final /* synthetic */ class b0 implements ResponseListener {
    public final /* synthetic */ DislikeWorkWindow window;

    public /* synthetic */ b0(DislikeWorkWindow dislikeWorkWindow) {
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
        // The cast fails with ClassCastException if the response body is not a String.
        DislikeWorkWindow.notifySubmitSuccess(this.window, (String) obj);
    }
}
