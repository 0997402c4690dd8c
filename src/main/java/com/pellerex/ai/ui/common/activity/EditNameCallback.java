package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

/**
 * 编辑信息更新请求的回调。
 */
public final class EditNameCallback implements ResponseListener {
    /**
     * The remark and name entered are captured when the request is sent, so the activity can apply
     * them after the update succeeds.
     */
    public final String remark;
    public final String name;
    public final EditNameActivity activity;

    public EditNameCallback(EditNameActivity activity,
                            String remark, String name) {
        this.activity = activity;
        this.remark = remark;
        this.name = name;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is cast to String; a response of any other type throws before the activity is
        // updated.
        activity.onInfoUpdated(remark, name, (String) result);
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
