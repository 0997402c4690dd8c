/*
 * Boolean holder whose instance initializer sets true; the boolean constructor runs afterwards and
 * overrides it, the no-argument one keeps true.
 */
package com.pellerex.ai.data.event;

public class DefaultVisibleFlag {

    private boolean visible;

    {
        visible = true;
    }

    public boolean getVisible() {
        return visible;
    }

    public DefaultVisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public DefaultVisibleFlag() {
    }

}
