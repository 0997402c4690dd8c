/*
 * Carries one int count, fixed at construction, with no setter.
 */
package com.pellerex.ai.data.event;

public class CountHolder {

    private int count;

    public CountHolder(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

}
