package com.pellerex.ai.ui.module.painter.bean;

import java.io.Serializable;

/**
 * A tag of a painter's works; key selects the works of the tag.
 */
public class TagBean implements Serializable {

    /**
     * Serializable because ShowcaseListBean, itself Serializable, holds lists of tags.
     */
    private long id;
    private String key;
    private String name;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
