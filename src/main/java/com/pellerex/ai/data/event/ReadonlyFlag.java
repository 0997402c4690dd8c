/*
 * Wraps one boolean, fixed at construction and read through getFlag.
 */
package com.pellerex.ai.data.event;

public class ReadonlyFlag {

    private boolean flag;

    public ReadonlyFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}
