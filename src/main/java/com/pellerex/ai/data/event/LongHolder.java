/*
 * Carries one long value, fixed at construction, with no setter.
 */
package com.pellerex.ai.data.event;

public class LongHolder {

    private long value;

    public LongHolder(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

}
