/*
 * Response listener that holds the screen's view binding instead of its activity: message and
 * error reports go to the ResponseDispatcher helpers, and a success value, cast to String, is
 * passed with the binding to the static ViewCustomizeEmojiActivity.onEmojiAdded.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.ActivityViewCustomizeEmojiBinding;

public final class ViewCustomizeEmojiTextCallback implements ResponseListener {
    /**
     * Only the binding is captured, so onEmojiAdded works on the views without the activity
     * object.
     */
    public final ActivityViewCustomizeEmojiBinding binding;

    public ViewCustomizeEmojiTextCallback(ActivityViewCustomizeEmojiBinding activityViewCustomizeEmojiBinding) {
        this.binding = activityViewCustomizeEmojiBinding;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        ViewCustomizeEmojiActivity.onEmojiAdded(this.binding, (String) obj);
    }
}
