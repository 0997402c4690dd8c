/*
 * Groups three level records behind one Serializable holder: a current-level record with download
 * counters, and two larger level records that share most of their fields. The outer bean only
 * keeps references to the nested objects through plain setters and getters. Each nested field is
 * therefore null until its setter is called, and callers must check it before reading through it.
 * No method computes or validates anything; every value is kept exactly as set.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

/**
 * Every field is itself Serializable, which Java serialization requires of each non-transient
 * field reachable from this object. No serialVersionUID is declared, so the runtime derives one
 * from the class shape. Adding, removing or retyping a field changes that id, and copies
 * serialized before the change then fail to read back.
 */
public class DownloadOptionBean implements Serializable{

    /**
     * Held by reference: the getter returns this same object, so changes made through it are seen
     * here too.
     */
    private CurrentLevelBean currentLevel;
    private OriginalImageLevelBean originalImageLevel;
    private UltraClearLevelBean ultraClearLevel;

    /**
     * Returns null until setCurrentLevel has been called; no default record is created.
     */
    public CurrentLevelBean getCurrentLevel() {
        return currentLevel;
    }

    public OriginalImageLevelBean getOriginalImageLevel() {
        return originalImageLevel;
    }

    public UltraClearLevelBean getUltraClearLevel() {
        return ultraClearLevel;
    }

    /**
     * Stores the argument as given, null included, and replaces any earlier record without copying
     * it.
     */
    public void setCurrentLevel(CurrentLevelBean currentLevelBean) {
        this.currentLevel = currentLevelBean;
    }

    public void setOriginalImageLevel(OriginalImageLevelBean originalImageLevelBean) {
        this.originalImageLevel = originalImageLevelBean;
    }

    public void setUltraClearLevel(UltraClearLevelBean ultraClearLevelBean) {
        this.ultraClearLevel = ultraClearLevelBean;
    }

    /**
     * Static nested class, so instances are built without an outer DownloadOptionBean. It holds no
     * reference back to the holder and can be serialized on its own.
     */
    public static class CurrentLevelBean implements Serializable {

        /**
         * Plain ints with no range check: zero or negative values are stored and returned
         * unchanged. Nothing here ties downloadTimes to totalDownloadTimes, so callers keep any
         * relation between them.
         */
        private int downloadTimes;
        private String fullLevelName;
        private int level;
        private String levelName;
        private int totalDownloadTimes;
        /**
         * The explicit false matches the boolean default, so a new record and one whose setter was
         * never called read the same.
         */
        private boolean unlimitedDownload = false;

        public int getDownloadTimes() {
            return downloadTimes;
        }

        public String getFullLevelName() {
            return fullLevelName;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getTotalDownloadTimes() {
            return totalDownloadTimes;
        }

        /**
         * The boolean getter uses the is prefix, so JavaBeans introspection sees the property as
         * unlimitedDownload.
         */
        public boolean isUnlimitedDownload() {
            return unlimitedDownload;
        }

        public void setDownloadTimes(int downloadTimes) {
            this.downloadTimes = downloadTimes;
        }

        public void setFullLevelName(String fullLevelName) {
            this.fullLevelName = fullLevelName;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public void setTotalDownloadTimes(int totalDownloadTimes) {
            this.totalDownloadTimes = totalDownloadTimes;
        }

        public void setUnlimitedDownload(boolean unlimitedDownload) {
            this.unlimitedDownload = unlimitedDownload;
        }
    }

    /**
     * Shares most fields with UltraClearLevelBean but keeps id as a long and adds rightsNum. Code
     * that copies between the two must narrow id explicitly and has nowhere to put rightsNum.
     */
    public static class OriginalImageLevelBean implements Serializable {
        private String cardIcon;
        private String cardImage;
        private String color;
        private boolean consumeDownloadTimes;
        /**
         * Kept as a String with no parsing, so its format is whatever the setter received.
         */
        private String createAt;
        /**
         * A bare int; no mapping or range check is applied here.
         */
        private int downloadQuality;
        private String downloadText;
        private boolean enable;
        private int exp;
        private String fullLevelName;
        /**
         * Declared long, while UltraClearLevelBean uses int, so values above Integer.MAX_VALUE fit
         * here but not there.
         */
        private long id;
        private int level;
        private String name;
        private String nameIcon;
        /**
         * Exists only on this level type; UltraClearLevelBean has no matching field.
         */
        private int rightsNum;
        private boolean shareWorks;
        private boolean unlimitedDownload;
        private boolean useHeadwear;

        public String getCardIcon() {
            return cardIcon;
        }

        public String getCardImage() {
            return cardImage;
        }

        public String getColor() {
            return color;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getDownloadQuality() {
            return downloadQuality;
        }

        public String getDownloadText() {
            return downloadText;
        }

        public int getExp() {
            return exp;
        }

        public String getFullLevelName() {
            return fullLevelName;
        }

        public long getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getNameIcon() {
            return nameIcon;
        }

        public int getRightsNum() {
            return rightsNum;
        }

        public boolean isConsumeDownloadTimes() {
            return consumeDownloadTimes;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isShareWorks() {
            return shareWorks;
        }

        public boolean isUnlimitedDownload() {
            return unlimitedDownload;
        }

        public boolean isUseHeadwear() {
            return useHeadwear;
        }

        /**
         * Setters store values as given; null strings are accepted and later returned as null by
         * the getters.
         */
        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }

        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setConsumeDownloadTimes(boolean consumeDownloadTimes) {
            this.consumeDownloadTimes = consumeDownloadTimes;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setDownloadQuality(int downloadQuality) {
            this.downloadQuality = downloadQuality;
        }

        public void setDownloadText(String downloadText) {
            this.downloadText = downloadText;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setFullLevelName(String fullLevelName) {
            this.fullLevelName = fullLevelName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameIcon(String nameIcon) {
            this.nameIcon = nameIcon;
        }

        public void setRightsNum(int rightsNum) {
            this.rightsNum = rightsNum;
        }

        public void setShareWorks(boolean shareWorks) {
            this.shareWorks = shareWorks;
        }

        public void setUnlimitedDownload(boolean unlimitedDownload) {
            this.unlimitedDownload = unlimitedDownload;
        }

        public void setUseHeadwear(boolean useHeadwear) {
            this.useHeadwear = useHeadwear;
        }
    }

    /**
     * Has the same fields as OriginalImageLevelBean apart from an int id and no rightsNum. It is a
     * separate class, so an instance of one cannot be assigned to a field typed as the other.
     */
    public static class UltraClearLevelBean implements Serializable {
        private String cardIcon;
        private String cardImage;
        private String color;
        private boolean consumeDownloadTimes;
        private String createAt;
        private int downloadQuality;
        private String downloadText;
        private boolean enable;
        private int exp;
        private String fullLevelName;
        /**
         * A long id taken from OriginalImageLevelBean must be cast and loses its high bits when
         * out of int range. For example, 2147483648L cast to int becomes -2147483648.
         */
        private int id;
        private int level;
        private String name;
        private String nameIcon;
        private boolean shareWorks;
        private boolean unlimitedDownload;
        private boolean useHeadwear;

        public String getCardIcon() {
            return cardIcon;
        }

        public String getCardImage() {
            return cardImage;
        }

        public String getColor() {
            return color;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getDownloadQuality() {
            return downloadQuality;
        }

        public String getDownloadText() {
            return downloadText;
        }

        public int getExp() {
            return exp;
        }

        public String getFullLevelName() {
            return fullLevelName;
        }

        /**
         * Returns int, so callers that handle ids of both level types together must widen this one
         * to long.
         */
        public int getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getNameIcon() {
            return nameIcon;
        }

        public boolean isConsumeDownloadTimes() {
            return consumeDownloadTimes;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isShareWorks() {
            return shareWorks;
        }

        public boolean isUnlimitedDownload() {
            return unlimitedDownload;
        }

        public boolean isUseHeadwear() {
            return useHeadwear;
        }

        public void setCardIcon(String cardIcon) {
            this.cardIcon = cardIcon;
        }

        public void setCardImage(String cardImage) {
            this.cardImage = cardImage;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setConsumeDownloadTimes(boolean consumeDownloadTimes) {
            this.consumeDownloadTimes = consumeDownloadTimes;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setDownloadQuality(int downloadQuality) {
            this.downloadQuality = downloadQuality;
        }

        public void setDownloadText(String downloadText) {
            this.downloadText = downloadText;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setFullLevelName(String fullLevelName) {
            this.fullLevelName = fullLevelName;
        }

        /**
         * Accepts only int; passing a long needs an explicit cast.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNameIcon(String nameIcon) {
            this.nameIcon = nameIcon;
        }

        public void setShareWorks(boolean shareWorks) {
            this.shareWorks = shareWorks;
        }

        /**
         * Independent of CurrentLevelBean.unlimitedDownload; nothing here keeps the two flags in
         * step.
         */
        public void setUnlimitedDownload(boolean unlimitedDownload) {
            this.unlimitedDownload = unlimitedDownload;
        }

        public void setUseHeadwear(boolean useHeadwear) {
            this.useHeadwear = useHeadwear;
        }
    }
}
