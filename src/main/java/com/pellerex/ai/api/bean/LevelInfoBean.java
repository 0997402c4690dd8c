/*
 * Holds one level's settings as plain fields, each read and written through one getter and one
 * setter that store or return it unchanged, with no validation, defaults or derived values.
 * Because nothing is computed, a value read back is exactly the last one set.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, int or boolean, so the whole object can be
 * written with Java serialization without further setup.
 */
public class LevelInfoBean implements Serializable {

    /**
     * String fields start as null and stay null until set; the getters hand that null straight to
     * callers, so check before using the result.
     */
    private String createAt;
    private String cardIcon;
    /**
     * Numeric fields start at 0 and booleans at false, so an id, level or exp of 0 cannot be told
     * apart from a value that was never set.
     */
    private int id;
    /**
     * downloadTimes and unlimitedDownload are stored independently; setting one neither changes
     * nor checks the other.
     */
    private int downloadTimes;
    private String nameIcon;
    /**
     * useHeadwear and giveHeadwearId are likewise independent, so an id can be held while the flag
     * is false and the reverse.
     */
    private boolean useHeadwear;
    private String name;
    private int downloadQuality;
    private String cardImage;
    private String color;
    private boolean enable;
    private String rightsText;
    private String link;
    private int level;
    private int exp;
    private boolean unlimitedDownload;
    private String fullLevelName;
    private boolean shareWorks;
    private int giveHeadwearId;

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(int downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public String getNameIcon() {
        return nameIcon;
    }

    public void setNameIcon(String nameIcon) {
        this.nameIcon = nameIcon;
    }

    public boolean isUseHeadwear() {
        return useHeadwear;
    }

    public void setUseHeadwear(boolean useHeadwear) {
        this.useHeadwear = useHeadwear;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDownloadQuality() {
        return downloadQuality;
    }

    public void setDownloadQuality(int downloadQuality) {
        this.downloadQuality = downloadQuality;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getRightsText() {
        return rightsText;
    }

    public void setRightsText(String rightsText) {
        this.rightsText = rightsText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public boolean isUnlimitedDownload() {
        return unlimitedDownload;
    }

    public void setUnlimitedDownload(boolean unlimitedDownload) {
        this.unlimitedDownload = unlimitedDownload;
    }

    public String getFullLevelName() {
        return fullLevelName;
    }

    public void setFullLevelName(String fullLevelName) {
        this.fullLevelName = fullLevelName;
    }

    public boolean isShareWorks() {
        return shareWorks;
    }

    public void setShareWorks(boolean shareWorks) {
        this.shareWorks = shareWorks;
    }

    public int getGiveHeadwearId() {
        return giveHeadwearId;
    }

    public void setGiveHeadwearId(int giveHeadwearId) {
        this.giveHeadwearId = giveHeadwearId;
    }
}
