/*
 * Forwards a successful article-detail response, together with the ArticleDetailActivity given at
 * construction, to the static ArticleDetailActivity.applyArticleDetail. Errors and server messages
 * fall back to ResponseListener's default methods.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ArticleDetailBean;

public final class ArticleDetailCallback implements ResponseListener<ArticleDetailBean> {
    public final ArticleDetailActivity activity;

    public ArticleDetailCallback(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArticleDetailBean articleDetailBean) {
        ArticleDetailActivity.applyArticleDetail(activity, articleDetailBean);
    }

    @Override
    public void onError(Exception e) {
        ResponseListener.super.onError(e);
    }

    @Override
    public void onMessage(String message) {
        ResponseListener.super.onMessage(message);
    }
}
