/*
 * Shows the emoji-added toast from the comment adapter when a request succeeds, casting the
 * response to a String. Messages and errors go back to the shared response dispatcher, with this
 * listener as their source.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class ChildrenCommentCallback implements ResponseListener {

    /**
     * The class keeps no state, so this one shared instance can serve every request.
     */
    public static final ChildrenCommentCallback instance = new ChildrenCommentCallback();

    private ChildrenCommentCallback() {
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
        CommentAdapter.showEmojiAddedToast((String) response);
    }

}
