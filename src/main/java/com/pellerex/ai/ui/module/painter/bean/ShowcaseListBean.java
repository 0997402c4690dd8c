/*
 * Read-only holder of one showcase: only getters are declared, so its fields are filled without
 * setters. Both tag lists start empty instead of null, and the two prices stay 0 until set.
 */
package com.pellerex.ai.ui.module.painter.bean;

import com.pellerex.ai.ui.common.bean.CoverImage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One showcase of a painter: cover, name, price range and its style and catalog tags.
 */
public class ShowcaseListBean implements Serializable {

    private long id;
    private String name;
    private CoverImage coverImage;
    private double priceMin;
    private double priceMax;
    /**
     * Starting as empty lists means getStyleTags and getCatalogTags return an empty list rather
     * than null, unless something later stores null in the field.
     */
    private List<TagBean> styleTags = new ArrayList<>();
    private List<TagBean> catalogTags = new ArrayList<>();

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public CoverImage getCoverImage() {
        return coverImage;
    }

    public double getPriceMin() {
        return priceMin;
    }

    public double getPriceMax() {
        return priceMax;
    }

    public List<TagBean> getStyleTags() {
        return styleTags;
    }

    public List<TagBean> getCatalogTags() {
        return catalogTags;
    }
}
