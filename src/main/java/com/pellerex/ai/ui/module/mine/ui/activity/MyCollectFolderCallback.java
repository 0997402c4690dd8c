/*
 * Forwards a successful response, cast to JSONObject, to the static
 * MyCollectFolderActivity.setTipText along with the activity held since construction.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class MyCollectFolderCallback implements ResponseListener {

    public final MyCollectFolderActivity activity;

    public MyCollectFolderCallback(MyCollectFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a JSONObject throws ClassCastException here.
        MyCollectFolderActivity.setTipText(activity, (JSONObject) result);
    }
}
