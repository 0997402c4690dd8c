/*
 * Sends a text section-detail response to SectionFragment.dispatchSectionDetail together with the
 * fragment given at construction. Errors and messages go to ResponseDispatcher with this callback
 * as the source.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SectionTextCallback implements ResponseListener {
    public final SectionFragment fragment;

    public SectionTextCallback(final SectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(final Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        // A response that is not a String makes this cast throw ClassCastException.
        SectionFragment.dispatchSectionDetail(fragment, (String) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
