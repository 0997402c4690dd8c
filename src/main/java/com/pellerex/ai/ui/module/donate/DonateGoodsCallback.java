/*
 * Holds the chosen goods, a follow-up function and the dialog until a coin-balance request
 * answers. It then passes all three, with the CBAccountBean response, to the dialog's static
 * onCoinBalance. Messages and errors go to the shared dispatcher.
 */
package com.pellerex.ai.ui.module.donate;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.Goods;
import com.pellerex.ai.ui.module.mine.bean.CBAccountBean;

import kotlin.jvm.functions.Function0;

public final class DonateGoodsCallback implements ResponseListener {

    public final Goods goods;
    /**
     * A raw Kotlin no-argument function that is carried through untouched; this class never
     * invokes it, so whether it runs is up to onCoinBalance.
     */
    public final Function0 callback;
    public final DonateDialog dialog;

    public DonateGoodsCallback(Goods goods, Function0 callback, DonateDialog dialog) {
        this.goods = goods;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // A response that is not a CBAccountBean throws ClassCastException here.
        DonateDialog.onCoinBalance(goods, callback, dialog, (CBAccountBean) response);
    }

}
