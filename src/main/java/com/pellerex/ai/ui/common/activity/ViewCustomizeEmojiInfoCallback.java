/*
 * Response listener bound to one ViewCustomizeEmojiActivity: message and error reports are
 * forwarded to the ResponseDispatcher helpers, and a success value, cast to CustomizeEmojiBean, is
 * passed with that activity to the static ViewCustomizeEmojiActivity.onEmojiInfoLoaded.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;

public final class ViewCustomizeEmojiInfoCallback implements ResponseListener {
    public final ViewCustomizeEmojiActivity activity;

    public ViewCustomizeEmojiInfoCallback(ViewCustomizeEmojiActivity viewCustomizeEmojiActivity) {
        this.activity = viewCustomizeEmojiActivity;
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
        // The success value must be a CustomizeEmojiBean or null, otherwise the cast throws
        // ClassCastException.
        ViewCustomizeEmojiActivity.onEmojiInfoLoaded(this.activity, (CustomizeEmojiBean) obj);
    }
}
