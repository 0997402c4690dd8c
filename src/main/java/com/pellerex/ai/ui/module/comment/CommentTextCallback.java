/*
 * Casts a successful response to a String and shows it through the comment adapter's emoji-added
 * toast. Messages and errors go to the shared dispatcher, with this listener as their source.
 */
package com.pellerex.ai.ui.module.comment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CommentTextCallback implements ResponseListener {

    /**
     * The class has no state, so all callers share this single instance.
     */
    public static final CommentTextCallback instance = new CommentTextCallback();

    private CommentTextCallback() {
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
