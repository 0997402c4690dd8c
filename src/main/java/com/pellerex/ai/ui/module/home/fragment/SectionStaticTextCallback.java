/*
 * Single shared listener whose success path passes the text response to
 * SectionFragment.dispatchNoop without any fragment or section; errors and messages go to
 * ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.home.fragment;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

public final class SectionStaticTextCallback implements ResponseListener {
    public static final SectionStaticTextCallback instance;

    static {
        // Built once when the class loads, and the private constructor keeps it the only instance.
        instance = new SectionStaticTextCallback();
    }

    private SectionStaticTextCallback() {
    }

    @Override
    public void onError(final Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object response) {
        SectionFragment.dispatchNoop((String) response);
    }

    @Override
    public void onMessage(final String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }
}
