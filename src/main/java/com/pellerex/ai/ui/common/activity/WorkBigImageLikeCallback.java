/*
 * Keeps the like state and the Lottie view from the moment of the request, then passes both with
 * the Boolean reply to onLikeResult on the stored WorkBigImageActivity; messages and errors go to
 * ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.activity;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class WorkBigImageLikeCallback implements ResponseListener {
    public final LottieAnimationView likeAnimation;
    public final boolean liked;
    public final WorkBigImageActivity activity;

    public WorkBigImageLikeCallback(WorkBigImageActivity activity, boolean liked,
                                    LottieAnimationView likeAnimation) {
        this.activity = activity;
        this.liked = liked;
        this.likeAnimation = likeAnimation;
    }

    @Override
    public final void onSuccess(Object result) {
        // The reply is cast to Boolean, not String; any other type throws ClassCastException.
        activity.onLikeResult(liked, likeAnimation, (Boolean) result);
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
