/*
 * Serializable holder for one user's coin account: the current coin count, an update time kept as
 * a string, a version number and the owning user id, each with a plain getter and setter.
 */
package com.pellerex.ai.ui.module.mine.bean;

import java.io.Serializable;

public class CBAccountBean implements Serializable {



    private int currentCoinCount;
    /**
     * Kept as the raw string; no date parsing happens here.
     */
    private String updateAt;
    private int version;
    private long userId;

    public int getCurrentCoinCount() {
        return currentCoinCount;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public long getUserId() {
        return userId;
    }

    public int getVersion() {
        return version;
    }

    public void setCurrentCoinCount(int currentCoinCount) {
        this.currentCoinCount = currentCoinCount;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
