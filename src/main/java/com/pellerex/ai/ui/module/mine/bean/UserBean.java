/*
 * Holds one user's profile as a serializable value object: identity, avatar and homepage URLs,
 * name styling, follow state, painter link, level data and several flags, each reached through
 * plain getter and setter pairs. Only two spots do more than pass a value through: getRemark turns
 * an empty remark into "" in place, and the levelInfo field is reached through two getter/setter
 * pairs. FansAndFollowActivity builds lists of these from a JSON array, and MyHistoryActivity
 * reads the teen-mode flag from the current account's instance.
 */
package com.pellerex.ai.ui.module.mine.bean;

import com.pellerex.ai.api.bean.HeadwearBean;
import com.pellerex.ai.api.bean.LevelInfoBean;
import com.pellerex.ai.api.bean.UserLevelBean;
import com.pellerex.ai.ui.common.bean.CplusBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.StringUtils2;

import java.io.Serializable;

public class UserBean implements Serializable {
    private long id;
    private String birthDate;
    private boolean closeAd;
    /**
     * Starts as "" rather than null, so getSymbol returns "" until setSymbol is called, unless
     * deserialization or a setter puts null here.
     */
    private String symbol = "";

    /**
     * Setter for cplus, placed above its field; it is paired with getCplus further down.
     */
    public void setCplus(CplusBean cplus) {
        this.cplus = cplus;
    }

    private CplusBean cplus;
    private boolean enableHomepage;
    private String faceUrl;
    private int fansNum;
    private boolean follow;
    private HeadwearBean headwear;
    private String largeFaceUrl;
    private String mobileNo;
    private String name;
    private TextGradientColorBean nameColor;
    private PainterBean painter;
    private long painterId;
    private String pushAlias;
    private String remark;
    private int sex;
    private String type;
    private String wapHomepageImageUrl;
    /**
     * Plain boolean flag read through isR16 and written through setR16; no accessor in this class
     * transforms it.
     */
    private boolean r16;
    private UserLevelBean userLevel;
    private boolean teenMode;
    private LevelInfoBean levelInfo;

    public PainterBean getPainter() {
        return painter;
    }

    public long getPainterId() {
        return painterId;
    }

    public void setPainter(PainterBean painter) {
        this.painter = painter;
    }

    public void setPainterId(long painterId) {
        this.painterId = painterId;
    }

    public boolean isTeenMode() {
        return teenMode;
    }

    public void setTeenMode(boolean teenMode) {
        this.teenMode = teenMode;
    }

    public CplusBean getCplus() {
        return cplus;
    }

    public String getWapHomepageImageUrl() {
        return wapHomepageImageUrl;
    }

    public void setWapHomepageImageUrl(String wapHomepageImageUrl) {
        this.wapHomepageImageUrl = wapHomepageImageUrl;
    }

    public boolean isEnableHomepage() {
        return enableHomepage;
    }

    public void setEnableHomepage(boolean enableHomepage) {
        this.enableHomepage = enableHomepage;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UserLevelBean getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(UserLevelBean userLevel) {
        this.userLevel = userLevel;
    }

    public String getLargeFaceUrl() {
        return largeFaceUrl;
    }

    public void setLargeFaceUrl(String largeFaceUrl) {
        this.largeFaceUrl = largeFaceUrl;
    }

    public String getPushAlias() {
        return pushAlias;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setPushAlias(String pushAlias) {
        this.pushAlias = pushAlias;
    }

    /**
     * Uses the "get" prefix rather than "is", unlike the other boolean accessors here. Tools that
     * look up boolean properties by name may treat this one differently from isTeenMode or
     * isCloseAd.
     */
    public boolean getFollow(){
        return follow;
    }

    public void setFollow(boolean follow){
        this.follow = follow;
    }

    public String getFaceUrl(){
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl){
        this.faceUrl = faceUrl;
    }

    public int getSex(){
        return sex;
    }

    public void setSex(int sex){
        this.sex = sex;
    }

    public String getMobileNo(){
        return mobileNo;
    }

    public void setMobileNo(String mobileNo){
        this.mobileNo = mobileNo;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public TextGradientColorBean getNameColor() {
        return nameColor;
    }

    public void setNameColor(TextGradientColorBean nameColor) {
        this.nameColor = nameColor;
    }

    /**
     * Reads have a side effect. When StringUtils2.isEmpty reports the remark empty, the field
     * itself is overwritten with "". Later reads, and any serialization done after the first read,
     * see "" instead of the stored value.
     */
    public String getRemark() {
        if (StringUtils2.isEmpty(remark)) {
            remark = "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public boolean isR16() {
        return r16;
    }

    public void setR16(boolean r16) {
        this.r16 = r16;
    }

    public HeadwearBean getHeadwear() {
        return headwear;
    }

    public void setHeadwear(HeadwearBean headwear) {
        this.headwear = headwear;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCloseAd() {
        return closeAd;
    }

    public void setCloseAd(boolean closeAd) {
        this.closeAd = closeAd;
    }

    /**
     * This pair and the getLevelInfo/setLevelInfo pair below read and write the same levelInfo
     * field. A value set through either setter is visible through both getters, so keep them in
     * sync if the field changes.
     */
    public LevelInfoBean getLevelInfoBean() {
        return levelInfo;
    }

    public LevelInfoBean getLevelInfo() {
        return levelInfo;
    }

    /**
     * Writes the same field as setLevelInfo. The last call of either setter wins.
     */
    public void setLevelInfoBean(LevelInfoBean levelInfoBean) {
        this.levelInfo = levelInfoBean;
    }

    public void setLevelInfo(LevelInfoBean levelInfo) {
        this.levelInfo = levelInfo;
    }
}
