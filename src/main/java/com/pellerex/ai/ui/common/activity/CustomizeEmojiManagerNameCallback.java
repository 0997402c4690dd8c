/*
 * Passes a String reply with the stored activity to
 * CustomizeEmojiManagerActivity.onEmojiListLoaded; messages and errors are forwarded to
 * ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CustomizeEmojiManagerNameCallback implements ResponseListener {
    public final CustomizeEmojiManagerActivity activity;

    public CustomizeEmojiManagerNameCallback(
            CustomizeEmojiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The reply must be a String or null; any other type fails the cast before
        // onEmojiListLoaded runs.
        CustomizeEmojiManagerActivity.onEmojiListLoaded(activity, (String) result);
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
