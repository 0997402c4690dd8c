/*
 * A Serializable holder for one share target: an icon resource id, a display name and a platform
 * name, each of which can be changed through its setter.
 */
package com.pellerex.ai.util.share;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /**
     * A drawable resource id that both icon adapters pass to setImageResource.
     */
    private int icon;
    private String name;
    private String platName;

    public ShareBean(int icon, String name, String platName) {
        this.icon = icon;
        this.name = name;
        this.platName = platName;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPlatName() {
        return platName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

}
