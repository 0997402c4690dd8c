package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import java.util.List;

/**
 * Holds the two lists from submit time so that the success handler gets the same lists that were
 * sent.
 */
public final /* synthetic */ class p implements ResponseListener {
    public final /* synthetic */ CollectFolderWindow window;
    public final /* synthetic */ List firstList;
    public final /* synthetic */ List secondList;

    public /* synthetic */ p(CollectFolderWindow collectFolderWindow, List list, List list2) {
        this.window = collectFolderWindow;
        this.firstList = list;
        this.secondList = list2;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public /* synthetic */ void onMessage(String str) {
        ResponseDispatcher.dispatchMessage(this, str);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public /* synthetic */ void onError(Exception exc) {
        ResponseDispatcher.dispatchError(this, exc);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // The lists are passed as captured, not copied, so changes made after submit are visible
        // here.
        this.window.onSubmitSuccess(this.firstList, this.secondList, (String) obj);
    }
}
