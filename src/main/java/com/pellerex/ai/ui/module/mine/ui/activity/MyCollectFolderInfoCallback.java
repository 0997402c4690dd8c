/*
 * Adapts a response listener for MyCollectFolderActivity. Messages and errors go to
 * ResponseDispatcher's shared handlers. A successful result must be a JSONObject, or the cast
 * throws, and is passed with the held activity to the static onSubscribeReadResult handler.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MyCollectFolderInfoCallback implements ResponseListener {
    public final MyCollectFolderActivity activity;

    public MyCollectFolderInfoCallback(MyCollectFolderActivity myCollectFolderActivity) {
        this.activity = myCollectFolderActivity;
    }

    @Override
    public void onMessage(String str) {
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override
    public void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override
    public final void onSuccess(Object obj) {
        MyCollectFolderActivity.onSubscribeReadResult(this.activity, (JSONObject) obj);
    }
}
