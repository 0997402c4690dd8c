package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

/**
 * The detail of a tag; its name titles the tag's works page.
 */
public class TagDetailBean implements Serializable {

    /**
     * There are no setters; id and name keep the values the object was built with.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
