package com.pellerex.ai.ui.module.home.bean;

import java.io.Serializable;

/**
 * One banner or popup ad of a layout code: its image, the text under it and where a tap leads
 * (appUrl before url).
 */
public class BannerBean implements Serializable {

    /**
     * There are no setters, so the fields keep what the object was built with; unset strings are
     * null.
     */
    private long id;
    private String appUrl;
    private String url;
    private String imageUrl;
    private String description;

    public long getId() {
        return id;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }
}
