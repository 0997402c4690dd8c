/*
 * Delivers a successful TagDetailBean response to showTagName on the CommonWorkActivity held since
 * construction. Errors and messages are not handled here and use ResponseListener's default
 * methods.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.TagDetailBean;

public final class TagDetailCallback implements ResponseListener<TagDetailBean> {
    public final CommonWorkActivity activity;

    public TagDetailCallback(CommonWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TagDetailBean data) {
        activity.showTagName(data);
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
