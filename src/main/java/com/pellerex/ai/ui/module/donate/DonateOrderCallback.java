/*
 * Holds the chosen goods, a follow-up function and the dialog until a diamond-balance request
 * answers. It then passes them, with the JSONObject response, to the dialog's static
 * onDiamondBalance. Messages and errors go to the shared dispatcher.
 */
package com.pellerex.ai.ui.module.donate;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.Goods;

import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class DonateOrderCallback implements ResponseListener {

    public final Goods goods;
    /**
     * This class never invokes the function; it is only forwarded to onDiamondBalance.
     */
    public final Function0 callback;
    public final DonateDialog dialog;

    public DonateOrderCallback(Goods goods, Function0 callback, DonateDialog dialog) {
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
        // A non-JSONObject response throws ClassCastException before onDiamondBalance runs.
        DonateDialog.onDiamondBalance(goods, callback, dialog, (JSONObject) response);
    }

}
