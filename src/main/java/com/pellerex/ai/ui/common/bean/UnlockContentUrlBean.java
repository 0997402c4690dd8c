/*
 * Serializable holder for a content URL and two numeric ids, one on the user side and one on the
 * works side. They are read and written through plain getters and setters, and both ids default to
 * 0 until set.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class UnlockContentUrlBean implements Serializable {
    private String url;
    private long userAdvanceContentId;
    private long worksAdvanceContentId;

    public String getUrl() {
        return url;
    }

    public long getUserAdvanceContentId() {
        return userAdvanceContentId;
    }

    public long getWorksAdvanceContentId() {
        return worksAdvanceContentId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAdvanceContentId(long userAdvanceContentId) {
        this.userAdvanceContentId = userAdvanceContentId;
    }

    public void setWorksAdvanceContentId(long worksAdvanceContentId) {
        this.worksAdvanceContentId = worksAdvanceContentId;
    }
}
