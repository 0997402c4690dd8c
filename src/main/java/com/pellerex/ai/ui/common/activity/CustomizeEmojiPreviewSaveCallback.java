package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * Keeps the preview screen so the save reply can be delivered through its showSuccessAndFinish.
 */
public final class CustomizeEmojiPreviewSaveCallback implements
        ResponseListener {
    public final CustomizeEmojiPreviewActivity activity;

    public CustomizeEmojiPreviewSaveCallback(
            CustomizeEmojiPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // Delivery goes through the activity's companion, with the activity passed as the first argument,
        // then the String result.
        CustomizeEmojiPreviewActivity.Companion.showSuccessAndFinish(activity, (String) result);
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
