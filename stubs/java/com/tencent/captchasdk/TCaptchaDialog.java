package com.tencent.captchasdk;

import android.content.Context;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plain stand-in for the Tencent captcha dialog (no registry serves the SDK). The captcha service is not
 * rebuilt: showing it reports at once that the captcha could not load (ret -1001), and no ticket is made.
 */
public class TCaptchaDialog {
    private final TCaptchaVerifyListener listener;

    public TCaptchaDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener,
                          String appId, TCaptchaVerifyListener listener, String bizState) {
        this.listener = listener;
    }

    /**
     * Shows nothing and calls back inside show(), not after the user answers.
     */
    public void show() {
        try {
            listener.onVerifyCallback(new JSONObject().put("ret", -1001).put("errorMessage", "captcha service unavailable"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void dismiss() {
    }
}
