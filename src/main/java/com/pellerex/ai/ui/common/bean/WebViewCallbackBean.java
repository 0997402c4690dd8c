package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

/**
 * A web page's request that names the JavaScript function to call back with the answer.
 */
public class WebViewCallbackBean implements Serializable {

    /**
     * Holds only the callback's name; it is null when it was never set.
     */
    private String callback;

    public String getCallback() {
        return callback;
    }
}
