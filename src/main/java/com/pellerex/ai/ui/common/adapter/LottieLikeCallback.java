/*
 * Sends the Boolean outcome of a like request to WorkDetailsAdapter.onLikeResult, along with the
 * work id, the requested state and the Lottie animation view captured at request time. Messages
 * and errors go to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.adapter;

import com.airbnb.lottie.LottieAnimationView;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class LottieLikeCallback implements ResponseListener {
    public final WorkDetailsAdapter owner;
    public final long workId;
    public final boolean liked;
    public final LottieAnimationView animView;

    public LottieLikeCallback(WorkDetailsAdapter owner, long workId, boolean liked, LottieAnimationView animView) {
        this.owner = owner;
        this.workId = workId;
        this.liked = liked;
        this.animView = animView;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object it) {
        // A result other than Boolean throws ClassCastException here, so onLikeResult is not
        // reached.
        owner.onLikeResult(workId, liked, animView, (Boolean) it);
    }
}
