/*
 * Copies the URL reported by a long-pressed WebView hit to the clipboard when its popup item is
 * clicked.
 */
package com.pellerex.ai.ui.common.activity;

import android.view.View;
import android.webkit.WebView;

import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.util.AppHelper;

class CopyLinkClickListener implements OnItemClickListener {
    final CommonWebActivity activity;
    final WebView.HitTestResult result;

    CopyLinkClickListener(CommonWebActivity activity, WebView.HitTestResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void click(View view, int position) {
        // The position is ignored because the popup is built with a single item.
        AppHelper.copyToClipboard(activity, result.getExtra());
    }
}
