package com.pellerex.ai.manage.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * ObjectBox entity that holds a show count, an into count and a first-order-discount flag under
 * one id, and is written by ShowGiftWindowBeanCursor.
 */
@Entity
public class ShowGiftWindowBean {

    /**
     * Not public, so the cursor and id getter reach it through getId() and setId().
     */
    @Id
    private long id;

    private int showCount;

    private int inToCount;

    /**
     * 是否首单优惠
     */
    private boolean firstOrderDiscount = true;

    /**
     * Leaves both counts at 0.
     */
    public ShowGiftWindowBean(long id, boolean firstOrderDiscount) {
        this.id = id;
        this.firstOrderDiscount = firstOrderDiscount;
    }

    /**
     * Leaves firstOrderDiscount at its default of true.
     */
    public ShowGiftWindowBean(long id, int showCount, int inToCount) {
        this.id = id;
        this.showCount = showCount;
        this.inToCount = inToCount;
    }


    public long getId() {
        return id;
    }

    public int getInToCount() {
        return inToCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public boolean isFirstOrderDiscount() {
        return firstOrderDiscount;
    }

    public void setId(long id) {
        this.id = id;
    }

}
