package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

/**
 * Keeps the index of the entry whose config text is being loaded, so the reply lands on that
 * entry.
 */
public final class CollectFolderIndexCallback implements ResponseListener {
    public final CollectFolderWindow window;
    public final int index;

    public CollectFolderIndexCallback(CollectFolderWindow collectFolderWindow, int i) {
        this.window = collectFolderWindow;
        this.index = i;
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
        // The index is fixed when the request is made; if the entries change in the meantime it
        // may point at a different one.
        this.window.applyConfigText(this.index, (JSONObject) obj);
    }
}
