package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Keeps the three strings from the save request so saveUserInfo gets them back along with the
 * server result.
 */
public final class UserSettingSaveCallback2 implements ResponseListener {
    public final UserSettingActivity activity;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public UserSettingSaveCallback2(UserSettingActivity userSettingActivity, String str, String str2, String str3) {
        this.activity = userSettingActivity;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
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
        // Arguments keep the order they had at construction, followed by the String result as the
        // last argument.
        this.activity.saveUserInfo(this.firstText, this.secondText, this.thirdText, (String) obj);
    }
}
