/*
 * Response listener for saving user settings. It captures the activity and the birthday, name and
 * description values at construction, forwards message and error reports to the ResponseDispatcher
 * helpers, and on success passes those captured values plus the String result to the activity's
 * saveUserInfo.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class UserSettingSaveCallback2 implements ResponseListener {
    public final UserSettingActivity activity;
    /**
     * The three values are fixed when the request is made; later changes on screen do not alter
     * what saveUserInfo receives.
     */
    public final String birthday;
    public final String name;
    public final String desc;

    public UserSettingSaveCallback2(UserSettingActivity userSettingActivity, String birthday, String name, String desc) {
        this.activity = userSettingActivity;
        this.birthday = birthday;
        this.name = name;
        this.desc = desc;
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
        // Argument order is birthday, name, desc, then the success value cast to String; a
        // non-String value throws ClassCastException.
        this.activity.saveUserInfo(this.birthday, this.name, this.desc, (String) obj);
    }
}
