package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final /* synthetic */ class r implements ResponseListener {
    public final /* synthetic */ CollectFolderWindow window;

    public /* synthetic */ r(CollectFolderWindow collectFolderWindow) {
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
        this.window.onFavoritesLoaded((JSONObject) obj);
    }
}
