/*
 * Serializable push message payload holding link, extra text, date, type, title, a count and a
 * nested PushNotify with display details. PushNotify is a static nested class that can be built on
 * its own. extra is a separate inner class with a discount and an expiry.
 */
package com.pellerex.ai.api.bean;

import java.io.Serializable;

public class JPushMessageBean implements Serializable {

    private String link;
    /**
     * Holds plain text; it is not an instance of the extra class declared below, which shares only
     * the name.
     */
    private String extra;
    /**
     * Kept as unparsed text.
     */
    private String date;
    private String type;
    private String title;
    /**
     * Defaults to 0 until set.
     */
    private int count;
    /**
     * Null until set, so callers must check it before reading any notify field.
     */
    private PushNotify notify;
    public PushNotify getNotify(){
        return notify;
    }

    public void setNotify(PushNotify notify){
        this.notify = notify;
    }

    public String getLink() {
        return link;
    }

    public String getExtra() {
        return extra;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public static class PushNotify implements Serializable {
        /**
         * closeDelay : 1500000000
         * content : 不要嫌迟不要疯狂操作哦～
         * iconUrl : https://xxxxxx.jpg
         * link : /pages/wallet/draw/appDraw
         * title : 恭喜您，体验金已生成
         * userIcon : false
         */

        private int closeDelay;
        private String content;
        private String iconUrl;
        private String link;
        private String title;
        /**
         * Boxed Boolean, so it can be null; unboxing a null getUserIcon() result into a boolean
         * throws NullPointerException.
         */
        private Boolean userIcon;

        public int getCloseDelay() {
            return closeDelay;
        }

        public String getContent() {
            return content;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public Boolean getUserIcon() {
            return userIcon;
        }

        public void setCloseDelay(int closeDelay) {
            this.closeDelay = closeDelay;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserIcon(Boolean userIcon) {
            this.userIcon = userIcon;
        }
    }

    /**
     * Non-static inner class, so creating one needs an enclosing JPushMessageBean. It also keeps a
     * hidden reference to that object, which is serialized along with it.
     */
    public class extra implements Serializable{
        private double discount;
        /**
         * discount is a double and expireTime a long; neither unit nor range is checked here.
         */
        private long expireTime;

        public double getDiscount() {
            return discount;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }
    }

}
