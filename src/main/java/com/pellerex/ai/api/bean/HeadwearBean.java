/*
 * Serializable record of an id, name, image address and creation time, kept as an unparsed string,
 * with plain accessors.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

/**
 * 头像框类
 */
public class HeadwearBean implements Serializable {

    private String createAt;
    private long id;
    private String image;
    private String name;

    public String getCreateAt() {
        return createAt;
    }

    public long getId() {
        return id;
    }

    /**
     * Returns "" instead of null, so callers can use the result directly in string operations;
     * name and createAt get no such default.
     */
    public String getImage() {
        return image == null ? "" : image;
    }

    public String getName() {
        return name;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
