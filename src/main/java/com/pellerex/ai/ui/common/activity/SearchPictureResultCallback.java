/*
 * Response listener bound to one SearchPictureResultActivity: message and error reports are
 * forwarded to the ResponseDispatcher helpers with this listener as source, and a success value,
 * cast to JSONObject, is passed with the activity to the static
 * SearchPictureResultActivity.handleImageInfo.
 */
package com.pellerex.ai.ui.common.activity;

import org.json.JSONObject;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SearchPictureResultCallback implements ResponseListener {
    public final SearchPictureResultActivity activity;

    public SearchPictureResultCallback(SearchPictureResultActivity searchPictureResultActivity) {
        this.activity = searchPictureResultActivity;
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override // com.pellerex.ai.api.ResponseListener
    public final void onSuccess(Object obj) {
        // A success value that is neither a JSONObject nor null makes this cast throw
        // ClassCastException.
        SearchPictureResultActivity.handleImageInfo(this.activity, (JSONObject) obj);
    }
}
