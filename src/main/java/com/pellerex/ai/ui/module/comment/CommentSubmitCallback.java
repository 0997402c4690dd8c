/*
 * Holds a pending comment's text, gradient color and emoji until a check request answers. It then
 * passes them, with the String response, to the comment activity's static onCheckCommentResult.
 * Messages and errors go to the shared response dispatcher, with this listener as their source.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

public final class CommentSubmitCallback implements ResponseListener {

    public final CommentActivity activity;
    public final String text;
    public final TextGradientColorBean gradientColor;
    public final CustomizeEmojiBean emoji;

    /**
     * The values are captured when the request is made, so the result handler works on exactly the
     * text and styling that were checked.
     */
    public CommentSubmitCallback(CommentActivity activity, String text, TextGradientColorBean gradientColor, CustomizeEmojiBean emoji) {
        this.activity = activity;
        this.text = text;
        this.gradientColor = gradientColor;
        this.emoji = emoji;
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // A non-String response throws ClassCastException here and the activity is never notified.
        CommentActivity.onCheckCommentResult(activity, text, gradientColor, emoji, (String) response);
    }

}
