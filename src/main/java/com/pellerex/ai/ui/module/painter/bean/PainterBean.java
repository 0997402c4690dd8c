/*
 * Serializable data holder for one painter's profile. Several text fields start as empty strings,
 * so their getters return "" rather than null until a setter stores null. Each of the collect,
 * fans, like and works counts is exposed twice: as a raw int and as a string formatted by
 * NumberFormatUtils. getProfile is the only accessor that changes state. The nested ShareUserBean
 * carries a second user's face URL, id and name.
 */
package com.pellerex.ai.ui.module.painter.bean;

import com.pellerex.ai.api.bean.HeadwearBean;
import com.pellerex.ai.api.bean.UserLevelBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.StringUtils2;

import java.io.Serializable;
import java.util.List;

public class PainterBean implements Serializable {
    /**
     * Starts as "", like profile, name, remark, largeCoverImageUrl, wapHomepageImageUrl,
     * creativityCountText and goodsCountText. The object fields below and pId have no default and
     * read as null until set.
     */
    private String coverImageUrl = "";
    private int collectNum;
    private boolean follow;
    private int worksNum;
    /**
     * id, pId and userId are three separate identifiers of different types: long, String and long.
     * Nothing here keeps them consistent with each other or with user.
     */
    private long id;
    private HeadwearBean headwear;
    private int likeNum;
    private String profile = "";
    private String name = "";
    private String remark = "";
    private String largeCoverImageUrl = "";
    private int fansNum;
    private int status;
    private boolean receiveDonate;
    private UserLevelBean userLevel;
    private TextGradientColorBean nameColor;
    /**
     * No default value, so getHomepageMenus returns null until a list is set. The list is stored
     * and returned as the same reference.
     */
    private List<String> homepageMenus;
    private String pId;
    private boolean verified;
    private UserBean user;
    private int sourceType;
    private long userId;
    private ShareUserBean shareUser;
    private boolean recom;
    private String wapHomepageImageUrl = "";
    private String creativityCountText = "";
    private String goodsCountText = "";

    /**
     * Every non-transient object field of a serialized PainterBean must itself be Serializable, or
     * serialization fails with NotSerializableException. That is why this nested holder implements
     * the interface, and the same holds for HeadwearBean, UserLevelBean, TextGradientColorBean,
     * UserBean and the menu list.
     */
    public static class ShareUserBean implements Serializable {
        /**
         * None of these three fields has a default, so each getter returns null, or 0 for id,
         * until its setter runs.
         */
        private String faceUrl;
        private long id;
        private String name;

        public String getFaceUrl() {
            return faceUrl;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getCollectNumString() {
        // The formatting rules live entirely in NumberFormatUtils.formatCount. The fans, like and
        // works string getters share it, so changing that helper changes all four displays at
        // once.
        return NumberFormatUtils.INSTANCE.formatCount(collectNum);
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCreativityCountText() {
        return creativityCountText;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getFansNumString() {
        return NumberFormatUtils.INSTANCE.formatCount(fansNum);
    }

    public String getGoodsCountText() {
        return goodsCountText;
    }

    public HeadwearBean getHeadwear() {
        return headwear;
    }

    public List<String> getHomepageMenus() {
        return homepageMenus;
    }

    public long getId() {
        return id;
    }

    public String getLargeCoverImageUrl() {
        return largeCoverImageUrl;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public String getLikeNumString() {
        return NumberFormatUtils.INSTANCE.formatCount(likeNum);
    }

    public String getName() {
        return name;
    }

    public TextGradientColorBean getNameColor() {
        return nameColor;
    }

    public String getProfile() {
        // Any value that StringUtils2.isBlank reports as blank is replaced by "" in the field
        // itself, not only in the return value. This gives the getter a side effect: later reads
        // and any later serialization see "" rather than the value that was set.
        if (StringUtils2.isBlank(profile)) {
            profile = "";
        }
        return profile;
    }

    public String getRemark() {
        return remark;
    }

    public ShareUserBean getShareUser() {
        return shareUser;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * user and userId are stored independently. Setting one does not update the other, so they can
     * disagree.
     */
    public UserBean getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public String getWapHomepageImageUrl() {
        return wapHomepageImageUrl;
    }

    public int getWorksNum() {
        return worksNum;
    }

    public String getWorksNumString() {
        return NumberFormatUtils.INSTANCE.formatCount(worksNum);
    }

    public String getpId() {
        return pId;
    }

    /**
     * setFollow changes only this flag. fansNum and the other counts are not adjusted alongside
     * it, so a caller toggling follow must update any displayed counts itself.
     */
    public boolean isFollow() {
        return follow;
    }

    public boolean isReceiveDonate() {
        return receiveDonate;
    }

    public boolean isRecom() {
        return recom;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreativityCountText(String creativityCountText) {
        this.creativityCountText = creativityCountText;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setGoodsCountText(String goodsCountText) {
        this.goodsCountText = goodsCountText;
    }

    public void setHeadwear(HeadwearBean headwear) {
        this.headwear = headwear;
    }

    public void setHomepageMenus(List<String> homepageMenus) {
        this.homepageMenus = homepageMenus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLargeCoverImageUrl(String largeCoverImageUrl) {
        this.largeCoverImageUrl = largeCoverImageUrl;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameColor(TextGradientColorBean nameColor) {
        this.nameColor = nameColor;
    }

    /**
     * The value is stored exactly as given. Normalising a blank profile to "" happens lazily, on
     * the next getProfile call.
     */
    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setReceiveDonate(boolean receiveDonate) {
        this.receiveDonate = receiveDonate;
    }

    public void setRecom(boolean recom) {
        this.recom = recom;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShareUser(ShareUserBean shareUser) {
        this.shareUser = shareUser;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setWapHomepageImageUrl(String wapHomepageImageUrl) {
        this.wapHomepageImageUrl = wapHomepageImageUrl;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

}
