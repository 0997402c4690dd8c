/*
 * Mutable boolean holder: the constructor sets the starting enabled value, and setEnabled can
 * change it afterwards.
 */
package com.pellerex.ai.data.event;

public class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
