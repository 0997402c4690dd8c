/*
 * Serializable record of one painter work's metadata and engagement counts. Its plain getters and
 * setters store values as given, with no defaults, validation or derived fields. Timestamps are
 * kept as unparsed strings, and all identifiers are int.
 */
package com.pellerex.ai.ui.module.painter.bean;

import java.io.Serializable;

public class PainterWorksBean implements Serializable {
    /**
     * Count fields accept any int, including negatives. They default to 0 until set, so 0 cannot
     * be told apart from a value that was never provided.
     */
    private int advanceContentCount;
    /**
     * title and description have no default and may be null. This differs from PainterBean, whose
     * text fields start as "".
     */
    private String title;
    private int collectNum;
    private int commentNum;
    private int coverImageId;
    /**
     * id and painterId are int, while PainterBean.getId returns long. A comparison between the two
     * widens the int, and a painter id above Integer.MAX_VALUE cannot be held here.
     */
    private int id;
    private int painterId;
    private int viewNum;
    private boolean watermark;
    private int status;
    private int imageNum; // 作品内图片数量
    private int trafficLimitLevel;
    private int sectionId;
    private int sourceType;
    private String description;
    /**
     * bornAt, updateAt and upAt are raw strings that nothing here parses or checks. Any ordering
     * or date arithmetic must parse them first, and comparing them as strings only sorts correctly
     * if every value shares one fixed-width format.
     */
    private String bornAt;
    private String updateAt;
    private String upAt;
    private int likeNum;

    public String getBornAt() {
        return bornAt;
    }

    public String getUpAt() {
        return upAt;
    }

    public String getDescription() {
        return description;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public int getSectionId() {
        return sectionId;
    }

    public int getAdvanceContentCount() {
        return advanceContentCount;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getCoverImageId() {
        return coverImageId;
    }

    public int getId() {
        return id;
    }

    public int getImageNum() {
        return imageNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPainterId() {
        return painterId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getStatus() {
        return status;
    }

    public int getTrafficLimitLevel() {
        return trafficLimitLevel;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Defaults to false until setWatermark is called.
     */
    public boolean isWatermark() {
        return watermark;
    }

    public void setAdvanceContentCount(int advanceContentCount) {
        this.advanceContentCount = advanceContentCount;
    }

    public void setBornAt(String bornAt) {
        this.bornAt = bornAt;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCoverImageId(int coverImageId) {
        this.coverImageId = coverImageId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPainterId(int painterId) {
        this.painterId = painterId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrafficLimitLevel(int trafficLimitLevel) {
        this.trafficLimitLevel = trafficLimitLevel;
    }

    public void setUpAt(String upAt) {
        this.upAt = upAt;
    }

    public void setUpdateAt(String updateAt) {
        this.updateAt = updateAt;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }
}
