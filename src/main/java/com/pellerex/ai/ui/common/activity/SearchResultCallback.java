/*
 * Passes a String reply to updateRelevantTags on the stored SearchActivity; messages and errors go
 * to ResponseDispatcher with this callback.
 */
package com.pellerex.ai.ui.common.activity;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SearchResultCallback implements ResponseListener {
    public final SearchActivity activity;

    public SearchResultCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The reply string is passed on unchanged; any reading of it happens in
        // updateRelevantTags.
        activity.updateRelevantTags((String) result);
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
