package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

/**
 * Keeps the config type whose text is being loaded, so the reply lands on that type's
 * entry.
 */
public final class CollectFolderIndexCallback implements ResponseListener {
    public final CollectFolderWindow window;
    /**
     * Final and set once, so a later request for another type cannot redirect this reply.
     */
    public final int type;

    public CollectFolderIndexCallback(CollectFolderWindow collectFolderWindow, int type) {
        this.window = collectFolderWindow;
        this.type = type;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String str) {
        // Messages and errors never reach the window; the dispatcher gets them with this callback
        // as the source.
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // The type is fixed when the request is made.
        this.window.applyConfigText(this.type, (JSONObject) obj);
    }
}
