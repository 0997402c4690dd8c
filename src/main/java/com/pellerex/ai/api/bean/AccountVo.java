/*
 * Serializable account record with plain accessors for profile, avatar, headwear, level and push
 * alias data. Equality and hash code use only id, mobileNo, name, faceUrl, remark and painterId.
 * Two records that differ only in birth date, sex, type, headwear, large avatar, push alias or
 * level data therefore compare equal.
 */
package com.pellerex.ai.api.bean;

import com.pellerex.ai.util.StringUtils2;

import java.io.Serializable;
import java.util.Objects;

public class AccountVo implements Serializable {
    private String birthDate;
    private String faceUrl;
    private HeadwearBean headwear;
    private String id;
    private String largeFaceUrl;
    private String mobileNo;
    private String name;
    private long painterId;
    /**
     * Starts as an empty string rather than null, so getRemark returns "" until a setter replaces
     * it.
     */
    private String remark = "";
    private int sex;
    private String type;
    private String pushAlias;
    private LevelInfoBean levelInfo;
    private UserLevelBean userLevel;

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }
    /**
     * The accessor pair is named levelInfoBean, but both methods read and write the levelInfo
     * field.
     */
    public LevelInfoBean getLevelInfoBean(){
        return levelInfo;
    }

    public void setLevelInfoBean(LevelInfoBean levelInfoBean){
        this.levelInfo = levelInfoBean;
    }
    public String getBirthDate() {
        return birthDate;
    }

    /**
     * Turns a null or blank value, as StringUtils2.isBlank judges it, into "" and writes that back
     * to the field, so this getter changes state. Afterwards an account whose faceUrl was null no
     * longer equals one that still holds null.
     */
    public String getFaceUrl() {
        if (StringUtils2.isBlank(faceUrl)) faceUrl = "";
        return faceUrl;
    }

    public HeadwearBean getHeadwear() {
        return headwear;
    }

    public String getId() {
        return id;
    }

    public String getLargeFaceUrl() {
        return largeFaceUrl;
    }

    public String getMobileNo() {
        return mobileNo;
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

    public String getType() {
        return type;
    }

    public String getPushAlias(){
        return pushAlias;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setHeadwear(HeadwearBean headwear) {
        this.headwear = headwear;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLargeFaceUrl(String largeFaceUrl) {
        this.largeFaceUrl = largeFaceUrl;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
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

    public void setType(String type) {
        this.type = type;
    }

    public void setPushAlias(String pushAlias){
        this.pushAlias = pushAlias;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires exactly the same class, so an instance of a subclass never equals an AccountVo.
        if (o == null || AccountVo.class != o.getClass()) return false;
        AccountVo ac = (AccountVo) o;
        return painterId == ac.painterId
                && Objects.equals(id, ac.id)
                && Objects.equals(mobileNo, ac.mobileNo)
                && Objects.equals(name, ac.name)
                && Objects.equals(faceUrl, ac.faceUrl)
                && Objects.equals(remark, ac.remark);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always get equal hash
        // codes.
        return Objects.hash(id, mobileNo, name, faceUrl, remark, painterId);
    }
}
