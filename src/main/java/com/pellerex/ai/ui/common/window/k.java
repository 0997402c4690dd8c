package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Forwards a successful folder operation to the collect folder window; messages and errors go to
 * the dispatcher.
 */
public final /* synthetic */ class k implements ResponseListener {
    public final /* synthetic */ CollectFolderWindow window;

    public /* synthetic */ k(CollectFolderWindow collectFolderWindow) {
        this.window = collectFolderWindow;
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
        this.window.onOperationSucceeded((String) obj);
    }
}
