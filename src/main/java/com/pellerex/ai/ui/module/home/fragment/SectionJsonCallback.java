/*
 * Carries a section id and a SectionFragment so a JSON banner response can be matched back to
 * them. On success it hands both, plus the response cast to JSONObject, to
 * SectionFragment.dispatchBanners.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class SectionJsonCallback implements ResponseListener {
    public final long sectionId;
    public final SectionFragment fragment;

    public SectionJsonCallback(final long sectionId, final SectionFragment fragment) {
        this.sectionId = sectionId;
        this.fragment = fragment;
    }

    @Override
    public void onError(final Exception e) {
        // Errors and messages leave out the section data and go to ResponseDispatcher with this
        // callback as the source.
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        SectionFragment.dispatchBanners(sectionId, fragment, (JSONObject) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
