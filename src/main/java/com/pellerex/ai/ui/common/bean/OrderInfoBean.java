/*
 * Carries an order id and a channels string through plain accessors with no validation; orderId
 * defaults to 0 and channels to null until set.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {

    private String channels;
    private long orderId;

    public String getChannels() {
        return this.channels;
    }

    public long getOrderId() {
        return this.orderId;
    }

    public void setChannels(String channels) {
        this.channels = channels;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
