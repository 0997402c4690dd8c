/*
 * Passes a package-price reply to an UnlockedWindow: messages and errors go to ResponseDispatcher
 * with this callback, and a successful result, cast to PackagePriceBean, goes to bindPackage.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;

public final class PackagePriceCallback implements ResponseListener {
    public final UnlockedWindow window;

    public PackagePriceCallback(UnlockedWindow unlockedWindow) {
        this.window = unlockedWindow;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String str) {
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // A result of any other type makes the cast throw before the window is updated.
        this.window.bindPackage((PackagePriceBean) obj);
    }
}
