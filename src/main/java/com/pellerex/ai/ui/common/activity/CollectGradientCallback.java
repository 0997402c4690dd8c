/*
 * Keeps the activity, text, emoji and gradient chosen when a request was made, and on success
 * passes them with the String reply to CommentSender.submitComment; messages and errors go to
 * ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

public final class CollectGradientCallback implements ResponseListener {
    public final CustomizeEmojiBean emoji;
    public final String text;
    public final TextGradientColorBean gradient;
    public final CollectActivity activity;

    /**
     * The constructor takes activity, text, emoji, gradient in that order, which differs from the
     * field order; all four are stored exactly as given, null included.
     */
    public CollectGradientCallback(CollectActivity activity, String text,
                                   CustomizeEmojiBean emoji, TextGradientColorBean gradient) {
        this.activity = activity;
        this.text = text;
        this.emoji = emoji;
        this.gradient = gradient;
    }

    @Override
    public final void onSuccess(Object result) {
        CommentSender.submitComment(activity, text, emoji, gradient, (String) result);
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
