/*
 * Passes the outcome of a request to a CollectFolderWindow: messages and errors go through
 * ResponseDispatcher with this callback, and a successful result, cast to String, goes to
 * onOperationSucceeded.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CollectFolderNameCallback implements ResponseListener {
    public final CollectFolderWindow window;

    public CollectFolderNameCallback(CollectFolderWindow collectFolderWindow) {
        this.window = collectFolderWindow;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String str) {
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // The result must be a String, or the cast fails before the window is told anything.
        this.window.onOperationSucceeded((String) obj);
    }
}
