/*
 * Holds one followable user's profile data for the home module. It stores identifiers, name,
 * profile text, cover image, fan and works counts, verification and status values, a nested
 * UserBean and a list of WorksBean. It is a plain mutable holder with getter and setter pairs and
 * no checks, so nulls and any numbers pass through as set. Being Serializable, it can be written
 * with Java serialization, which also walks user and worksList.
 */
package com.pellerex.ai.ui.module.home.bean;

import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;

import java.io.Serializable;
import java.util.List;

public class ObserveUserBean  implements Serializable {

    private long id;
    private long userId;
    private String pId;
    private String name;
    /**
     * When this bean is serialized, a non-null user is written too, so UserBean must itself be
     * serializable for that to succeed.
     */
    private UserBean user;
    /**
     * Exposed only through isObserve and setObserve; no accessor carries the field's own name.
     */
    private boolean follow;
    private String profile;
    private String coverImageUrl;
    private int fansNum;
    private boolean verified;
    /**
     * The getter and setter pass the same list reference in and out, so changes made through
     * either side show up in this bean.
     */
    private List<WorksBean> worksList;
    private int worksNum;
    private long shareBy;
    private int status;

    public long getId() {
        return this.id;
    }


    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getPId() {
        return this.pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfile() {
        return this.profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getFansNum() {
        return this.fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public int getWorksNum() {
        return this.worksNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public long getShareBy() {
        return this.shareBy;
    }

    public void setShareBy(long shareBy) {
        this.shareBy = shareBy;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public boolean isObserve() {
        return follow;
    }

    public void setObserve(boolean observe) {
        follow = observe;
    }

    public boolean isVerified() {
        return verified;
    }

    public List<WorksBean> getWorksList() {
        return worksList;
    }

    public void setWorksList(List<WorksBean> worksList) {
        this.worksList = worksList;
    }
}
