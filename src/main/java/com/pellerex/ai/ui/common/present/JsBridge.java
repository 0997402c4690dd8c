/*
 * Exposes a fixed set of actions to page JavaScript and forwards each call, with the caller name
 * string unchanged, to the same-named method of a JsBridgeListener held in a public field. Every
 * forwarding method first checks that field, so with no listener a call from the page does
 * nothing. JsBridge itself implements JsBridgeListener, so it can stand wherever a listener is
 * expected.
 */
package com.pellerex.ai.ui.common.present;

import android.webkit.JavascriptInterface;

/**
 * JavaScript 接口。
 * <p>
 * 暴露给 HTML 网页（调用js接口），需要加 {@link JavascriptInterface} 注解。
 * </p>
 */
public class JsBridge implements JsBridgeListener {

    public static final String name = "mhuashi6";

    /**
     * Public and reassignable; a null value turns every bridge call into a no-op rather than a
     * crash.
     */
    public JsBridgeListener listener;

    public JsBridge(JsBridgeListener event) {
        this.listener = event;
    }

    /**
     * The JavascriptInterface annotation is what lets the WebView expose a method to page scripts
     * on API 17 and later; a method without it cannot be called from the page.
     */
    @Override
    @JavascriptInterface
    public void goBack(String callerName) {
        // WebView runs these methods on its own background thread, not the main thread, so a
        // listener that touches views has to post that work to the UI thread.
        if (listener != null) {
            listener.goBack(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void openShare(String callerName) {
        if (listener != null) {
            listener.openShare(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void openAuthorize(String callerName) {
        if (listener != null) {
            listener.openAuthorize(callerName);

        }
    }

    @Override
    @JavascriptInterface
    public void setupInput(String callerName) {
        if (listener != null) {
            listener.setupInput(callerName);

        }
    }

    @Override
    @JavascriptInterface
    public void handleBlock(String callerName) {
        if (listener != null) {
            listener.handleBlock(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void viewWork(String callerName) {
        if (listener != null) {
            listener.viewWork(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void openLoginReg(String callerName) {
        if (listener != null) {
            listener.openLoginReg(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void selectImages(String callerName) {
        if (listener != null) {
            listener.selectImages(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void viewImages(String callerName) {
        if (listener != null) {
            listener.viewImages(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void viewImage(String callerName) {
        if (listener != null) {
            listener.viewImage(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void viewLargeImages(String callerName) {
        if (listener != null) {
            listener.viewLargeImages(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void addComment(String callerName) {
        if (listener != null) {
            listener.addComment(callerName);
        }
    }


    @Override
    @JavascriptInterface
    public void downloadImage(String callerName) {
        if (listener != null) {
            listener.downloadImage(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void openInform(String callerName) {
        if (listener != null) {
            listener.openInform(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void getDevicePermissionInfo(String callerName) {
        if (listener != null) {
            listener.getDevicePermissionInfo(callerName);
        }
    }

    @Override
    @JavascriptInterface
    public void webPay(String callerName) {
        // webPay is forwarded like the others, but the listener's default for it does nothing, so
        // only a listener that overrides it reacts to this call.
        if (listener != null) {
            listener.webPay(callerName);
        }
    }
}
