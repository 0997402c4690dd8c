/*
 * Response listener that links a request to a CustomizeEmojiFragment. Messages and errors are
 * handed to ResponseDispatcher together with this callback. A success result is cast to String and
 * passed with the fragment to its static onEmojiListLoaded.
 */
package com.pellerex.ai.ui.widget.emoji.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CustomizeEmojiCallback implements ResponseListener {
    public final CustomizeEmojiFragment fragment;

    public CustomizeEmojiCallback(CustomizeEmojiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a String throws ClassCastException here.
        CustomizeEmojiFragment.onEmojiListLoaded(fragment, (String) result);
    }
}
