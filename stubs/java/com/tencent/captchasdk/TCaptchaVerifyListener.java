package com.tencent.captchasdk;

import org.json.JSONObject;

/** Stand-in for the Tencent captcha SDK's result listener (no registry serves the SDK). */
public interface TCaptchaVerifyListener {
    void onVerifyCallback(JSONObject result);
}
