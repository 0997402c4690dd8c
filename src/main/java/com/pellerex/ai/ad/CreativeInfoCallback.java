/*
 * Receives an API response for one creative within a task. Message and error callbacks are handed
 * to ResponseDispatcher together with this listener. On success, the stored activity, task id and
 * creative id go with the result to DrawSameManager.showDrawSameFromBean.
 */
package com.pellerex.ai.ad;

import android.app.Activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.AICreativeInfoBean;

public final class CreativeInfoCallback implements ResponseListener {

    public final Activity activity;

    public final long taskId,creativeId;

    public CreativeInfoCallback(Activity activity, long taskId, long creativeId) {
        this.activity = activity;
        this.taskId = taskId;
        this.creativeId = creativeId;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    /**
     * The result is cast to AICreativeInfoBean, so any other object type throws ClassCastException
     * here.
     */
    @Override
    public final void onSuccess(Object object) {
        DrawSameManager.showDrawSameFromBean(this.activity, this.taskId, this.creativeId, (AICreativeInfoBean) object);
    }



}
