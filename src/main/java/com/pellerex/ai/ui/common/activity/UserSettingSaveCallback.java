package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * 用户设置保存请求的回调。
 */
public final class UserSettingSaveCallback implements ResponseListener {
    /**
     * The three values are captured when the request is sent, so the saver receives the values
     * that were submitted, even if the inputs change while the request is pending.
     */
    public final UserSettingActivity saver;
    public final String birthday;
    public final String name;
    public final String desc;

    public UserSettingSaveCallback(UserSettingActivity saver, String birthday,
                                   String name, String desc) {
        this.saver = saver;
        this.birthday = birthday;
        this.name = name;
        this.desc = desc;
    }

    @Override
    public final void onSuccess(Object result) {
        // The order is birthday, name, desc, then the server result; swapping them would mix up
        // which setting each value belongs to.
        saver.saveUserInfo(birthday, name, desc, (String) result);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }
}
