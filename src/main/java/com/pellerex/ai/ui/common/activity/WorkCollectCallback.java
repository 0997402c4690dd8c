/*
 * Carries the requested collect state and the tapped Lottie view through a collect request. On
 * success, WorkBigImageActivity.onCollectResult updates the work and plays the matching animation.
 * Errors and messages use ResponseListener's defaults.
 */
package com.pellerex.ai.ui.common.activity;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

//点击收藏按钮会使用这个callback
public final class WorkCollectCallback implements ResponseListener<JSONObject> {
    public final WorkBigImageActivity activity;
    /**
     * The target state sent with the request, not read back from the response.
     */
    public final boolean collect;
    public final LottieAnimationView animationView;

    public WorkCollectCallback(WorkBigImageActivity activity, boolean collect, LottieAnimationView animationView) {
        this.activity = activity;
        this.collect = collect;
        this.animationView = animationView;
    }

    @Override
    public void onSuccess(JSONObject o) {
        activity.onCollectResult(collect, animationView, o);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }
}
