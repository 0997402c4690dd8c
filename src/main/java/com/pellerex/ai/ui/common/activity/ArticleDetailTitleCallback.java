/*
 * A stateless callback that passes a String reply to the static
 * ArticleDetailActivity.onCounterResult and forwards messages and errors to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class ArticleDetailTitleCallback implements ResponseListener {
    /**
     * Holds no fields, so one shared instance serves every request; the private constructor keeps
     * it the only one.
     */
    public static final ArticleDetailTitleCallback INSTANCE = new ArticleDetailTitleCallback();

    private ArticleDetailTitleCallback() {}

    @Override
    public final void onSuccess(Object result) {
        ArticleDetailActivity.onCounterResult((String) result);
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
