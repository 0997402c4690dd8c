/*
 * Holds one tab's configuration as four strings: a title plus separate app, iOS and general URLs.
 * Each field has a plain get and set pair with no checks, and Serializable lets a tab travel
 * through Java serialization.
 */
package com.pellerex.ai.ui.module.home.bean;

import java.io.Serializable;

/**
 * tab配置
 */
public class TabsBean implements Serializable {

    private String appUrl;
    private String iosUrl;
    private String title;
    private String url;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
