/*
 * Serializable model of one gradient text-color option: a list of color strings for light mode and
 * a separate list for dark mode, identified by a numeric id, with flags for whether it is selected
 * or locked and optional tip, link and title text. Every field is read and written through a plain
 * getter and setter, and nothing here checks or transforms the values.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class TextGradientColorBean implements Serializable {
    /**
     * 渐变颜色
     */
    private List<String> colors;
    /**
     * 深色模式渐变颜色
     */
    private List<String> darkColors;

    /**
     * id
     */
    private long id;

    /**
     * 是否选中
     */
    private boolean select;

    /**
     * 提示文案
     */
    private String tip;

    /**
     * 链接
     */
    private String link;

    private String title;

    /**
     * 是否加锁
     */
    private boolean lock;

    /**
     * Only id and the two color lists are set here. select and lock start false, and tip, link and
     * title stay null until their setters run. The lists are stored by reference, not copied.
     */
    public TextGradientColorBean(long id, List<String> colors, List<String> darkColors) {
        this.colors = colors;
        this.darkColors = darkColors;
        this.id = id;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getDarkColors() {
        return darkColors;
    }

    public long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isSelect() {
        return select;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setDarkColors(List<String> darkColors) {
        this.darkColors = darkColors;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
