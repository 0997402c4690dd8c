/*
 * Holds a user's level data as plain fields with matching accessors. Only getNameIcon changes what
 * it returns, turning a stored null into an empty string; every other getter returns its field as
 * stored.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

public class UserLevelBean implements Serializable {

    /**
     * currentExp and totalExp are stored separately; nothing here keeps one within the other or
     * derives one from the other.
     */
    private int currentExp;
    private boolean enableColorComment;
    private boolean enableColorName;
    private boolean enableHomepage;
    private int level;
    /**
     * The ids are held as long, so values beyond the int range survive here, while level and both
     * exp counters are limited to the int range.
     */
    private long levelId;
    private String levelName;
    private String link;
    private String nameIcon;
    private int totalExp;
    private long userId;

    public int getCurrentExp() {
        return currentExp;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public boolean isEnableColorComment() {
        return enableColorComment;
    }

    public void setEnableColorComment(boolean enableColorComment) {
        this.enableColorComment = enableColorComment;
    }

    public boolean isEnableColorName() {
        return enableColorName;
    }

    public void setEnableColorName(boolean enableColorName) {
        this.enableColorName = enableColorName;
    }

    public boolean isEnableHomepage() {
        return enableHomepage;
    }

    public void setEnableHomepage(boolean enableHomepage) {
        this.enableHomepage = enableHomepage;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getLevelId() {
        return levelId;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Never returns null: a missing icon comes back as an empty string, so callers can call String
     * methods on the result directly. The field itself keeps the null, so setNameIcon(null)
     * followed by getNameIcon() gives the empty string.
     */
    public String getNameIcon() {
        if (nameIcon == null) {
            return "";
        }
        return nameIcon;
    }

    public void setNameIcon(String nameIcon) {
        this.nameIcon = nameIcon;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
