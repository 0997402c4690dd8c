/*
 * Serializable holder of a user's profile counters: works, AI works, coins, collects, diamonds,
 * fans, follows, followed painters, likes and spirit. Each has a plain getter and setter with no
 * derived logic.
 */
package com.pellerex.ai.ui.module.mine.bean;

import java.io.Serializable;

public class CountInfoBean implements Serializable {


    /**
     * aiWorksNum, diamondNum and spiritNum are doubles while the other counts are ints, so these
     * three can carry fractions. Display code must format them itself; for example,
     * String.valueOf(12.0) gives "12.0".
     */
    private double aiWorksNum;
    /**
     * Int counts stay 0 when a value is never set, which looks the same as a real zero.
     */
    private int coinNum;
    private int collectNum;
    private double diamondNum;
    private int fansNum;
    private int followNum;
    private int followPainterNum;
    private int likeNum;
    private double spiritNum;
    private int worksNum;

    public double getAiWorksNum() {
        return aiWorksNum;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public double getDiamondNum() {
        return diamondNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFollowPainterNum() {
        return followPainterNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public double getSpiritNum() {
        return spiritNum;
    }

    public int getWorksNum() {
        return worksNum;
    }

    public void setAiWorksNum(double aiWorksNum) {
        this.aiWorksNum = aiWorksNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setDiamondNum(double diamondNum) {
        this.diamondNum = diamondNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setFollowPainterNum(int followPainterNum) {
        this.followPainterNum = followPainterNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setSpiritNum(double spiritNum) {
        this.spiritNum = spiritNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }
}
