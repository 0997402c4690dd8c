/*
 * Holds every argument of one comment post so the WorkDetailsCommentPoster can finish the post
 * once the server answers. The arguments are the text, work, gradient colour, emoji, reply flag,
 * replied-to comment, mentions and list adapter. Messages and errors are handed to
 * ResponseDispatcher with this callback. On success, onCommentPosted receives all captured values
 * in constructor order, then the response cast to String.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.module.comment.CommentAdapter;

import java.util.List;

public final class CommentPostCallback implements ResponseListener {
    public final WorkDetailsAdapter.WorkDetailsCommentPoster owner;
    public final String content;
    public final WorksBean work;
    public final TextGradientColorBean gradientColor;
    public final CustomizeEmojiBean emoji;
    public final boolean fromReply;
    /**
     * The comment being answered; stored as given with no null check, and paired with fromReply
     * when passed on.
     */
    public final CommentBean comment;
    /**
     * A raw List, so no element type is enforced at this point.
     */
    public final List mentions;
    public final CommentAdapter commentAdapter;

    public CommentPostCallback(WorkDetailsAdapter.WorkDetailsCommentPoster owner, String content, WorksBean work, TextGradientColorBean gradientColor, CustomizeEmojiBean emoji, boolean fromReply, CommentBean comment, List mentions, CommentAdapter commentAdapter) {
        this.owner = owner;
        this.content = content;
        this.work = work;
        this.gradientColor = gradientColor;
        this.emoji = emoji;
        this.fromReply = fromReply;
        this.comment = comment;
        this.mentions = mentions;
        this.commentAdapter = commentAdapter;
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
        owner.onCommentPosted(content, work, gradientColor, emoji, fromReply, comment, mentions, commentAdapter, (String) it);
    }
}
