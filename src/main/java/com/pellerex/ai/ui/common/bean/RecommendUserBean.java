/*
 * Holds a recommended user's ids, name, profile, cover image address, status, work count and two
 * flags behind plain accessors with no checks. Three fields are declared after the methods, which
 * Java allows; they behave the same as the fields at the top.
 */
package com.pellerex.ai.ui.common.bean;

import java.io.Serializable;

public class RecommendUserBean implements Serializable{

    private String coverImageUrl;
    private int id;
    private String name;
    private String profile;
    private int status;
    private int userId;
    private int worksNum;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * pId is a String while id and userId are ints; nothing converts between them.
     */
    public String getPId() {
        return pId;
    }

    public String getProfile() {
        return profile;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public int getWorksNum() {
        return worksNum;
    }

    /**
     * The getter is named isObserve and the setter setObserve. JavaBeans introspection therefore
     * sees a property called observe, backed here by the isObserve field.
     */
    public boolean isObserve() {
        return isObserve;
    }

    public boolean isRecom() {
        return recom;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObserve(boolean isObserve) {
        this.isObserve = isObserve;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRecom(boolean recom) {
        this.recom = recom;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    private String pId;
    private boolean isObserve;
    private boolean recom;
}
