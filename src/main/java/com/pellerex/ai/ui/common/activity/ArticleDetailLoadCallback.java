/*
 * Holds a bean and its activity until a reply arrives, then hands both with the reply to
 * ArticleDetailActivity.onCollectResult; messages and errors go to ResponseDispatcher with this
 * callback passed along.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ArticleDetailBean;

import org.json.JSONObject;

/**
 * 文章详情请求的回调。
 */
public final class ArticleDetailLoadCallback implements ResponseListener {
    public final ArticleDetailBean bean;
    public final ArticleDetailActivity activity;

    public ArticleDetailLoadCallback(ArticleDetailBean bean,
                                     ArticleDetailActivity activity) {
        this.bean = bean;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to JSONObject, so a reply of any other type throws ClassCastException
        // here before the handler runs.
        ArticleDetailActivity.onCollectResult(bean, activity, (JSONObject) result);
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
