package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import java.util.List;

/**
 * Holds the two lists from submit time so that the success handler gets the same lists that were
 * sent.
 */
public final class CollectFolderListCallback implements ResponseListener {
    public final CollectFolderWindow window;
    /**
     * Raw lists: the element type is not checked here, and the window gets the elements as they
     * were added.
     */
    public final List addFavoriteIds;
    public final List removeFavoriteIds;

    /**
     * The constructor takes the added ids first, while onSubmitSuccess takes the removed ids
     * first. Both are plain Lists, so swapping them compiles without an error.
     */
    public CollectFolderListCallback(CollectFolderWindow collectFolderWindow, List addFavoriteIds, List removeFavoriteIds) {
        this.window = collectFolderWindow;
        this.addFavoriteIds = addFavoriteIds;
        this.removeFavoriteIds = removeFavoriteIds;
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
        // The lists are passed as captured, not copied, so changes made after submit are visible
        // here. The window takes the removed ids first.
        this.window.onSubmitSuccess(this.removeFavoriteIds, this.addFavoriteIds, (String) obj);
    }
}
