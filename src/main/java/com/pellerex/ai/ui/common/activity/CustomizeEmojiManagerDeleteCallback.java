/*
 * Hands a String reply with the stored activity to CustomizeEmojiManagerActivity.onEmojiRemoved;
 * messages and errors are forwarded to ResponseDispatcher with this callback as the first
 * argument.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class CustomizeEmojiManagerDeleteCallback implements
        ResponseListener {
    public final CustomizeEmojiManagerActivity activity;

    public CustomizeEmojiManagerDeleteCallback(
            CustomizeEmojiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // A non-String reply throws ClassCastException here; a null reply passes the cast and
        // reaches onEmojiRemoved.
        CustomizeEmojiManagerActivity.onEmojiRemoved(activity, (String) result);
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
