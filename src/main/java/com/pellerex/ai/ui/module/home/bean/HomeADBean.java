package com.pellerex.ai.ui.module.home.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * A home-page ad (float ad, sign-in icon, diamond ad), as the server sends it and as ObjectBox
 * stores it; HomeADBean_ and HomeADBeanCursor describe the stored form.
 */
@Entity
public class HomeADBean {

    /**
     * ObjectBox treats an id of 0 as a new object and assigns the id when it is put.
     */
    @Id
    public long id;
    public long userId;
    private String appUrl;
    private String bgColor;
    private String data;
    private String imageUrl;
    private String iosUrl;
    private boolean needLogin;
    private String title;
    private String url;
    /**
     * The only field with a setter, so it is the only value the app changes after parsing.
     */
    private String clickDate;

    public String getAppUrl() {
        return appUrl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getClickDate() {
        return clickDate;
    }

    /**
     * Changes only this object; the store sees the new value only after the bean is put again.
     */
    public void setClickDate(String clickDate) {
        this.clickDate = clickDate;
    }
}
