/*
 * Holds an id, two color strings and a select flag; the colors are stored as given without
 * parsing.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class TextColorBean implements Serializable {
    private long id;
    private String color;
    private String darkColor;
    private boolean select;

    public String getColor() {
        return this.color;
    }

    public String getDarkColor() {
        return this.darkColor;
    }

    public long getId() {
        return this.id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDarkColor(String darkColor) {
        this.darkColor = darkColor;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Leaves id at 0 and both color strings null.
     */
    public TextColorBean() {
    }

    /**
     * Leaves select false, so a new entry starts unselected until setSelect(true) is called.
     */
    public TextColorBean(long id, String color, String darkColor) {
        this.id = id;
        this.color = color;
        this.darkColor = darkColor;
    }
}
