package com.pellerex.ai.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 以弹窗显示一个网页（如橱窗的说明页、管理页）
 */
public class WebDialog extends Dialog {

    private final WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    public WebDialog(Context context, int themeResId) {
        super(context, themeResId);
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // links open inside the dialog
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setCanceledOnTouchOutside(true);
    }

    public void setUrl(String url) {
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * A bottom sheet: full width, three quarters of the screen high.
     */
    public void applyStyle() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.75f);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        webView.stopLoading();
        super.dismiss();
    }
}
