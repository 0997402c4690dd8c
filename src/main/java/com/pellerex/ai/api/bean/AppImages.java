/*
 * Serializable holder of two image address strings, original and url, with plain getters and
 * setters and no checks or defaults.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

public class AppImages implements Serializable {
    private String original;
    private String url;

    public String getOriginal() {
        return original;
    }

    public String getUrl(){return url;}

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setUrl(String url){this.url = url;}
}
