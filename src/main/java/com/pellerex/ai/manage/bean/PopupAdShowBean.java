/*
 * ObjectBox entity that stores a string of show data for a popup ad, keyed by ad type and ad id;
 * it is Serializable, is written by PopupAdShowBeanCursor and is described by PopupAdShowBean_.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * 弹出广告展示数据控制
 */
@Entity
public class PopupAdShowBean implements Serializable {

    /**
     * Public so the cursor and id getter can use it directly; 0 means not yet stored, and put()
     * writes the assigned id back here.
     */
    @io.objectbox.annotation.Id
    public long id;

    /**
     * 弹窗广告类型
     */
    private String type;

    /**
     * 弹窗广告id
     */
    private long adId;

    /**
     * 展示数据
     */
    private String showData;

    public long getAdId() {
        return adId;
    }

    public String getShowData() {
        return showData;
    }

    public String getType() {
        return type;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public PopupAdShowBean(String type, long adId, String showData) {
        this.type = type;
        this.adId = adId;
        this.showData = showData;
    }

    /**
     * Leaves every field at its default: id 0, null strings and adId 0.
     */
    public PopupAdShowBean() {
    }
}
