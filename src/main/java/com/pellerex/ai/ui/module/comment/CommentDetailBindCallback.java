/*
 * Keeps everything about one comment sent from the detail screen until the server answers. On
 * success it passes all of it, with the String response, to the detail activity's comment-input
 * handler. Messages and errors go to the shared response dispatcher, with this listener as their
 * source.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.ActivityDynamicCommentDetailBinding;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

public final class CommentDetailBindCallback implements ResponseListener {

    public final CommentBean comment;
    public final CommentDetailActivity activity;
    public final String text;
    public final TextGradientColorBean gradientColor;
    public final CustomizeEmojiBean emoji;
    public final ActivityDynamicCommentDetailBinding binding;

    /**
     * All six references are captured here. The success handler therefore gets the same comment,
     * text, color, emoji and view binding that the request was made with, whatever the screen
     * shows by then.
     */
    public CommentDetailBindCallback(CommentBean comment, CommentDetailActivity activity, String text, TextGradientColorBean gradientColor, CustomizeEmojiBean emoji, ActivityDynamicCommentDetailBinding binding) {
        this.comment = comment;
        this.activity = activity;
        this.text = text;
        this.gradientColor = gradientColor;
        this.emoji = emoji;
        this.binding = binding;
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
        // A response that is neither a String nor null throws ClassCastException before the
        // handler is reached.
        CommentDetailActivity.CommentInputHandler.forwardCommentSent(comment, activity, text, gradientColor, emoji, binding, (String) response);
    }

}
