/*
 * Relays a successful reply, cast to String, to CommentSendListener.notifyCommentSent together
 * with the activity given at construction; messages and errors are forwarded to ResponseDispatcher
 * with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.activity.ArticleDetailActivity.CommentSendListener;

public final class ArticleDetailShareCallback implements ResponseListener {
    public final ArticleDetailActivity activity;

    public ArticleDetailShareCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The activity comes first, then the reply text; a reply that is not a String fails the
        // cast.
        CommentSendListener.notifyCommentSent(activity, (String) result);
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
