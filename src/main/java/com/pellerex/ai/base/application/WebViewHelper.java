package com.pellerex.ai.base.application;

import android.webkit.WebView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;

/**
 * What the web screen does when its page starts or stops loading, and after it reloads from the
 * error view.
 */
public class WebViewHelper {

    /**
     * While a page loads, its images wait, so the text shows first; they load once it is done.
     */
    public static void applySettings(CommonWebActivity activity, boolean isPageLoading) {
        WebView webView = activity.findViewById(R.id.web_view);
        // The layout may lack this view; then the call does nothing.
        if (webView != null) {
            // Call again with false once loading ends, or the page's images stay blocked.
            webView.getSettings().setBlockNetworkImage(isPageLoading);
        }
    }

    /**
     * After a reload from the error view, going back must not return to the failed page.
     */
    public static void clearHistory(CommonWebActivity activity) {
        WebView webView = activity.findViewById(R.id.web_view);
        if (webView != null) {
            webView.clearHistory();
        }
    }
}
