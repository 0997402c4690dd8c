/*
 * Serializable record of one paid advance item attached to a work. It holds ids, lock status,
 * unlock and package amounts in both diamond and price form, display texts, a markup badge, a
 * gift, the attached file, recent unlockers and download fields. Every member is a plain field
 * with a getter and setter and no validation or derived value, so keeping fields consistent is
 * left to whoever fills them. RecentUnlockUsersBean and FileBean are static and can be built
 * alone, while Markup is an inner class tied to an enclosing instance.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;
import java.util.List;

public class AdvanceContentsBean implements Serializable {

    /**
     * Primitive ids read as 0, not null, when never set; the same holds for the two unlock ids
     * below and for worksId.
     */
    private long id;
    private String status;
    private long userAdvanceContentId;  //用户解锁id
    private long worksAdvanceContentId;  //创作者解锁id
    /**
     * The unlock time is kept as text and is never parsed here.
     */
    private String unlockAt;
    private String name;
    private String originPriceText;
    private int type;
    /**
     * Unlock and package amounts are independent doubles, and none is computed from another;
     * changing unlockPrice, for example, leaves originPriceText and unlockText as they were.
     */
    private double unlockDiamond;
    private double unlockPrice;
    private String unlockText;
    /**
     * Reads false when no value is supplied, as does userUnlocked.
     */
    private boolean canPackage;
    private double packageDiamond;
    private double packagePrice;

    private double firstOrderDiscount;   //首单优惠花瓣
    /**
     * Stored as a raw long with no unit conversion here; an unset value reads as 0.
     */
    private long firstOrderDiscountExpireTime;  //首单优惠花瓣结束时间

    private WorkGiftBean gift;   //赠送的礼物

    private Markup markup;
    private boolean userUnlocked;
    private long worksId;
    private FileBean file;
    /**
     * progress, downloadPath and downloadState are changed only through their setters.
     */
    private int progress;
    private String downloadPath;
    /**
     * unlockCount and unlockCountText are set separately, so the text matches the count only if
     * the caller updates both.
     */
    private int unlockCount;
    private String unlockCountText;
    /**
     * The same list reference is stored and returned, so changes made through the getter alter
     * this bean's list; it stays null until set.
     */
    private List<RecentUnlockUsersBean> recentUnlockUsers;
    //下载状态
    private int downloadState = 0;

    public String getDownloadPath() {
        return downloadPath;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public FileBean getFile() {
        return file;
    }

    public double getFirstOrderDiscount() {
        return firstOrderDiscount;
    }

    public long getFirstOrderDiscountExpireTime() {
        return firstOrderDiscountExpireTime;
    }

    public WorkGiftBean getGift() {
        return gift;
    }

    public long getId() {
        return id;
    }

    public Markup getMarkup() {
        return markup;
    }

    public String getName() {
        return name;
    }

    public String getOriginPriceText() {
        return originPriceText;
    }

    public double getPackageDiamond() {
        return packageDiamond;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public int getProgress() {
        return progress;
    }

    public List<RecentUnlockUsersBean> getRecentUnlockUsers() {
        return recentUnlockUsers;
    }

    public String getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUnlockAt() {
        return unlockAt;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public String getUnlockCountText() {
        return unlockCountText;
    }

    public double getUnlockDiamond() {
        return unlockDiamond;
    }

    public double getUnlockPrice() {
        return unlockPrice;
    }

    public String getUnlockText() {
        return unlockText;
    }

    public long getUserAdvanceContentId() {
        return userAdvanceContentId;
    }

    public long getWorksAdvanceContentId() {
        return worksAdvanceContentId;
    }

    public long getWorksId() {
        return worksId;
    }

    public boolean isCanPackage() {
        return canPackage;
    }

    public boolean isUserUnlocked() {
        return userUnlocked;
    }

    public void setCanPackage(boolean canPackage) {
        this.canPackage = canPackage;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public void setFirstOrderDiscount(double firstOrderDiscount) {
        this.firstOrderDiscount = firstOrderDiscount;
    }

    public void setFirstOrderDiscountExpireTime(long firstOrderDiscountExpireTime) {
        this.firstOrderDiscountExpireTime = firstOrderDiscountExpireTime;
    }

    public void setGift(WorkGiftBean gift) {
        this.gift = gift;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMarkup(Markup markup) {
        this.markup = markup;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginPriceText(String originPriceText) {
        this.originPriceText = originPriceText;
    }

    public void setPackageDiamond(double packageDiamond) {
        this.packageDiamond = packageDiamond;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * No range check is made, so any int is stored, including negative values or values above 100.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void setRecentUnlockUsers(List<RecentUnlockUsersBean> recentUnlockUsers) {
        this.recentUnlockUsers = recentUnlockUsers;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnlockAt(String unlockAt) {
        this.unlockAt = unlockAt;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public void setUnlockCountText(String unlockCountText) {
        this.unlockCountText = unlockCountText;
    }

    public void setUnlockDiamond(double unlockDiamond) {
        this.unlockDiamond = unlockDiamond;
    }

    public void setUnlockPrice(double unlockPrice) {
        this.unlockPrice = unlockPrice;
    }

    public void setUnlockText(String unlockText) {
        this.unlockText = unlockText;
    }

    public void setUserAdvanceContentId(long userAdvanceContentId) {
        this.userAdvanceContentId = userAdvanceContentId;
    }

    public void setUserUnlocked(boolean userUnlocked) {
        this.userUnlocked = userUnlocked;
    }

    public void setWorksAdvanceContentId(long worksAdvanceContentId) {
        this.worksAdvanceContentId = worksAdvanceContentId;
    }

    public void setWorksId(long worksId) {
        this.worksId = worksId;
    }

    /**
     * Badge data made of text, text colour, background colour and image URL, all held as strings
     * with no parsing here. As a non-static inner class, each instance keeps a hidden reference to
     * its enclosing AdvanceContentsBean. Creating one in code therefore needs outer.new Markup(),
     * and Java serialization of a Markup also writes that enclosing bean.
     */
    public class Markup implements Serializable {

        private String text;
        private String color;
        private String bgColor;
        private String imageUrl;

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Static nested summary of one user who recently unlocked the item, with normal and large
     * avatar URLs. Because it is static, it can be created without an AdvanceContentsBean. sex is
     * a raw int and painterId a separate long id, and both read 0 when unset.
     */
    public static class RecentUnlockUsersBean implements Serializable {

        private long id;
        private String name;
        private String remark;
        private String faceUrl;
        private String largeFaceUrl;
        private int sex;
        private long painterId;
        public long getId() {
            return id;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getLargeFaceUrl() {
            return largeFaceUrl;
        }

        public String getName() {
            return name;
        }

        public long getPainterId() {
            return painterId;
        }

        public String getRemark() {
            return remark;
        }

        public int getSex() {
            return sex;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setLargeFaceUrl(String largeFaceUrl) {
            this.largeFaceUrl = largeFaceUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPainterId(long painterId) {
            this.painterId = painterId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }

    /**
     * Static nested description of the attached file: its dimensions, duration, format and status,
     * plus four path strings (original, main, small and thumbnail) that are set independently.
     * fileSize is an int, so it cannot go above 2,147,483,647 in whatever unit it carries.
     */
    public static class FileBean implements Serializable{

        private long id;
        private String name;
        private int width;
        private int height;
        /**
         * Held as a double, so fractional durations are kept.
         */
        private double duration;
        private String format;
        private String ave;
        private String status;
        private String originalPath;
        private String path;
        private String smallFilePath;
        private String thumbnailPath;
        private int fileSize;

        public String getAve() {
            return ave;
        }

        public double getDuration() {
            return duration;
        }

        public int getFileSize() {
            return fileSize;
        }

        public String getFormat() {
            return format;
        }

        public int getHeight() {
            return height;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOriginalPath() {
            return originalPath;
        }

        public String getPath() {
            return path;
        }

        public String getSmallFilePath() {
            return smallFilePath;
        }

        public String getStatus() {
            return status;
        }

        public String getThumbnailPath() {
            return thumbnailPath;
        }

        public int getWidth() {
            return width;
        }

        public void setAve(String ave) {
            this.ave = ave;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setFileSize(int fileSize) {
            this.fileSize = fileSize;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOriginalPath(String originalPath) {
            this.originalPath = originalPath;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setSmallFilePath(String smallFilePath) {
            this.smallFilePath = smallFilePath;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setThumbnailPath(String thumbnailPath) {
            this.thumbnailPath = thumbnailPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
