/*
 * Relays a JSON reply to a CollectFolderWindow: messages and errors go to ResponseDispatcher
 * together with this callback, and a successful result is cast to JSONObject and handed to
 * onFavoritesLoaded.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class CollectFolderJsonCallback implements ResponseListener {
    public final CollectFolderWindow window;

    public CollectFolderJsonCallback(CollectFolderWindow collectFolderWindow) {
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
        // The cast throws ClassCastException if this listener serves a request whose result is not
        // a JSONObject.
        this.window.onFavoritesLoaded((JSONObject) obj);
    }
}
