/*
 * Receives the result of the common initialization request started by LaunchActivity and hands
 * control back to it. On success it saves any returned channel and marks initialization done, both
 * on the activity and in preferences. It then refreshes config and environment, records the first
 * open, initializes app helpers if consent was given, and calls commonInitialize(true). A message
 * callback counts as failure and calls commonInitialize(false).
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.EventTracker;

import org.json.JSONObject;

class InitCallback implements ResponseListener<JSONObject> {
    final LaunchActivity activity;

    InitCallback(LaunchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public void onMessage(String message) {
        // The in-progress flag is cleared first so that the retry dialog's commonInitialize() can
        // start a new request instead of returning early.
        activity.isCommonInitializing = false;
        activity.commonInitialize(false);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        if (jsonObject.has("channel")) {
            AppPreferences.getInstance().setChannel(jsonObject.optString("channel"));
        }
        activity.isCommonInitializing = false;
        activity.isCommonInitialize = true;
        AppPreferences.getInstance().setCommonInitialize(true);
        HstApplication.loadConfig();
        Env.refreshEnv(false);
        Env.isShowDiamond();
        EventTracker.INSTANCE.setFirstOpen(true);
        // Without consent the helpers are not initialized here; onAgreeClickListener initializes
        // them once the user agrees.
        if (activity.agreeInfo) {
            AppHelper.init();
        }
        activity.commonInitialize(true);
    }
}
