/*
 * Click listener that passes its construction-time tag and the clicked view to
 * ApiRequest.onLearnMoreClick on a positive click.
 */
package com.pellerex.ai.api.request;

import android.view.View;

import com.pellerex.ai.ui.widget.ViewClickListener;

public final class TagViewListener implements ViewClickListener {

    public final String tag;

    public TagViewListener(String tag) {
        this.tag = tag;
    }

    @Override
    public final void onPositiveClick(View view) {
        ApiRequest.onLearnMoreClick(this.tag, view);
    }

}
