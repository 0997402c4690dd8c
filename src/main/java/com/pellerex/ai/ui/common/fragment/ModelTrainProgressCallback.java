/*
 * Pairs one ModelListBean with a progress response for ModelFragment. Messages and errors go to
 * ResponseDispatcher with this listener as the source. A success result is cast to
 * ModelTrainProgressBean and passed to updateProgress together with the stored bean.
 */
package com.pellerex.ai.ui.common.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ModelListBean;
import com.pellerex.ai.ui.common.bean.ModelTrainProgressBean;

public final class ModelTrainProgressCallback implements ResponseListener {
    /**
     * The entry given at construction, so the progress result is applied to that same entry.
     */
    public final ModelListBean bean;
    public final ModelFragment fragment;

    public ModelTrainProgressCallback(ModelListBean bean, ModelFragment fragment) {
        this.bean = bean;
        this.fragment = fragment;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void onSuccess(Object result) {
        fragment.updateProgress(bean, (ModelTrainProgressBean) result);
    }
}
