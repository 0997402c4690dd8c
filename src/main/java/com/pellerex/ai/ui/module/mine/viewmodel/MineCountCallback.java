/*
 * Adapts a response listener to MineViewModel: a successful payload goes to the view model's
 * postCountInfo, while message and error callbacks are handed to ResponseDispatcher with this
 * listener passed as the source.
 */
package com.pellerex.ai.ui.module.mine.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.module.mine.bean.CountInfoBean;

public final class MineCountCallback implements ResponseListener {
    public final MineViewModel viewModel;

    public MineCountCallback(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onSuccess(Object info) {
        // The payload must be a CountInfoBean. A non-null object of any other type throws
        // ClassCastException at this cast.
        this.viewModel.postCountInfo((CountInfoBean) info);
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }
}
