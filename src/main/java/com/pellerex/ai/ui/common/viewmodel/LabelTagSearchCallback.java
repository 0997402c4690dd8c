/*
 * Receives a TagSearchBean response on behalf of one LabelViewModel. A message or an exception is
 * passed to ResponseDispatcher together with this listener. A success reaches the model through
 * onTagsLoaded. The model field is final and set once, so each request needing a different model
 * needs its own callback instance.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.TagSearchBean;

public final class LabelTagSearchCallback implements ResponseListener<TagSearchBean> {
    public final LabelViewModel labelViewModel;

    public LabelTagSearchCallback(LabelViewModel labelViewModel) {
        this.labelViewModel = labelViewModel;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(TagSearchBean tags) {
        // The tags are forwarded as received to the view model captured at
        // construction.
        this.labelViewModel.onTagsLoaded(tags);
    }
}
