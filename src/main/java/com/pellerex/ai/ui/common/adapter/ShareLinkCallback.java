package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the share-link request. On success it copies the "link" field to the clipboard and
 * reports one share for the work.
 */
class ShareLinkCallback implements ResponseListener<JSONObject> {
    final WorksBean work;
    final WorkDetailsAdapter outer;
    ShareLinkCallback(WorkDetailsAdapter outer, WorksBean work) {
        this.outer = outer;
        this.work = work;
    }

    /**
     * Triggered when the request fails.
     *
     * @param message 错误信息描述。 Error message description.
     */
    @Override
    public void onMessage(String message) {
        ToastUtils.showShort("获取分享链接失败");
    }

    /**
     * Triggered when the request is successful.
     *
     * @param jsonObject 请求成功后返回的结果。 The result returned after the request succeeds
     */
    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // get throws JSONException when "link" is absent. In that case nothing is copied and
            // no share is counted.
            AppHelper.copyToClipboard(outer.activity, String.valueOf(jsonObject.get("link")));
            ToastUtils.showShortCenter("链接已复制，快去粘贴分享吧~");
            ApiRequest.getInstance().incrementCounter(work.getId(), 1, "share", SilentCallback.INSTANCE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Receives the share counter's answer and deliberately does nothing with it.
    static void onShareLinkResult(String result) {
    }

    /**
     * Triggered when the network request failed.
     *
     * @param e error information.
     */
    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this,e);
    }
}
