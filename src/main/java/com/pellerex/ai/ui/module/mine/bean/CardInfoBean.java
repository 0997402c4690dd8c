/*
 * Serializable data holder for a user's level card. It carries progress numbers (current,
 * next-level and total experience, level and level id), check-in and top-level flags, and a nested
 * LevelInfoBean describing that level's images, colours and rights. Nearly every accessor is a
 * plain field read or write. Only the colour and dark-card getters in LevelInfoBean add logic,
 * supplying fallbacks when stored strings are empty.
 */
package com.pellerex.ai.ui.module.mine.bean;

import com.blankj.utilcode.util.StringUtils;

import java.io.Serializable;

public class CardInfoBean implements Serializable {


    /**
     * Primitive flags and numbers default to false and 0 when never set, so a real 0 cannot be
     * told apart from an absent value.
     */
    private boolean checkIn;
    private int currentExp;
    private boolean highestLevel;
    private int level;
    private long levelId;
    /**
     * Stays null until setLevelInfo runs, so getLevelInfo can return null and callers reading
     * colours or images through it need a null check.
     */
    private LevelInfoBean levelInfo;
    private int nextLevelExp;
    private int totalExp;
    private long userId;

    public int getCurrentExp() {
        return currentExp;
    }

    public int getLevel() {
        return level;
    }

    public long getLevelId() {
        return levelId;
    }

    public LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    public int getNextLevelExp() {
        return nextLevelExp;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public boolean isHighestLevel() {
        return highestLevel;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public void setCurrentExp(int currentExp) {
        this.currentExp = currentExp;
    }

    public void setHighestLevel(boolean highestLevel) {
        this.highestLevel = highestLevel;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public void setLevelInfo(LevelInfoBean levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setNextLevelExp(int nextLevelExp) {
        this.nextLevelExp = nextLevelExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Static nested class, so it holds no reference to an outer CardInfoBean and can be created
     * and serialized on its own.
     */
    public static class LevelInfoBean implements Serializable {

        private String cardIcon;
        private String cardImage;
        private String color;
        private String createAt;
        private String darkCardImage;
        private String darkColor;
        private int downloadQuality;
        private boolean enable;
        private int exp;
        private String fullLevelName;
        private long id;
        private int level;
        private String name;
        private String nameIcon;
        private int rightsNum;
        private String rightsText;
        private boolean shareWorks;
        private boolean unlimitedDownload;
        private boolean useHeadwear;

        public String getCardIcon() {
            return cardIcon;
        }

        public String getCardImage() {
            return cardImage;
        }

        /**
         * When color is null or StringUtils.isEmpty(color) holds, the grey default "#666666" is written back into
         * the field. Later reads, and serialization, then see that default rather than the
         * original value.
         */
        public String getColor() {
            if (color == null || StringUtils.isEmpty(color)) {
                // Example: a color of "" becomes "#666666" here, and later calls return "#666666"
                // directly. A set colour such as "#ff8800" is returned unchanged.
                color = "#666666";
            }
            return color;
        }

        public String getCreateAt() {
            return createAt;
        }

        /**
         * Falls back to the light cardImage when StringUtils.isEmpty(darkCardImage) holds, so dark mode reuses the
         * normal card image.
         */
        public String getDarkCardImage() {
            // If cardImage is empty as well, that empty value or null is returned as is; no
            // further default applies.
            if (StringUtils.isEmpty(darkCardImage)) {
                return cardImage;
            }
            return darkCardImage;
        }

        /**
         * Fallback order: when both colours are empty (StringUtils.isEmpty), return grey "#666666"; when only darkColor
         * fails, return the raw color field; otherwise return darkColor. This reads the color
         * field directly, not getColor(), so the field's default is applied only if getColor()
         * already ran.
         */
        public String getDarkColor() {
            // Examples: color null with darkColor "" gives "#666666". Color "#ff8800" with
            // darkColor null gives "#ff8800". A non-empty darkColor such as "#222222" is returned
            // whatever color holds.
            if (StringUtils.isEmpty(color) && StringUtils.isEmpty(darkColor)) {
                return "#666666";
            }
            if (StringUtils.isEmpty(darkColor)) {
                return color;
            }
            return darkColor;
        }

        public int getDownloadQuality() {
            return downloadQuality;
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

        public String getRightsText() {
            return rightsText;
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

        /**
         * Null or empty is accepted here; getColor swaps it for the grey default on its next call.
         */
        public void setColor(String color) {
            this.color = color;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setDarkCardImage(String darkCardImage) {
            this.darkCardImage = darkCardImage;
        }

        public void setDarkColor(String darkColor) {
            this.darkColor = darkColor;
        }

        public void setDownloadQuality(int downloadQuality) {
            this.downloadQuality = downloadQuality;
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

        public void setRightsText(String rightsText) {
            this.rightsText = rightsText;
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
}
