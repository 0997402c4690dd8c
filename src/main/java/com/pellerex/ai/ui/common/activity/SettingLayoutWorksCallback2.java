/*
 * Response listener bound to one SettingLayoutWorksActivity: message and error reports go to the
 * ResponseDispatcher helpers, and a successful result, cast to JSONObject, is handed with that
 * activity to the static SettingLayoutWorksActivity.handleWorksLayout.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SettingLayoutWorksCallback2 implements ResponseListener {
    /**
     * Fixed at construction, so each response this listener gets is applied to the same activity.
     */
    public final SettingLayoutWorksActivity activity;

    public SettingLayoutWorksCallback2(SettingLayoutWorksActivity settingLayoutWorksActivity) {
        this.activity = settingLayoutWorksActivity;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        SettingLayoutWorksActivity.handleWorksLayout(this.activity, (JSONObject) obj);
    }
}
