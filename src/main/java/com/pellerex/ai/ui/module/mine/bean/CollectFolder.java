/*
 * Serializable model of one collection folder: identity and owner data, cover and description,
 * privacy and default flags, counts for collects, comments, subscriptions and views, a tag list,
 * and whether the viewer subscribes. The four NumStr getters do not return their stored strings.
 * Each one formats the matching int count through NumberFormatUtils.INSTANCE.formatCount on every
 * call, so changing a count through its setter also changes the text. The inner TagBean holds a
 * tag's id, name, type and work count.
 */
package com.pellerex.ai.ui.module.mine.bean;

import com.pellerex.ai.util.NumberFormatUtils;

import java.io.Serializable;
import java.util.List;

public class CollectFolder implements Serializable {


    private String coverImageUrl;
    private String createAt;
    private boolean def;
    private String description;
    private long id;
    private String lastCollectAt;
    private String name;
    private boolean privacy;
    /**
     * user and userId are set separately; nothing in this class keeps them in step.
     */
    private UserBean user;
    private long userId;
    private int collectNum; // 总收藏数量
    private String collectNumStr; // 总收藏数量(聚合后)
    private int commentNum; // 评论数
    private String commentNumStr; // 评论数量(聚合后)
    private boolean hasNewContent; // 是否有新内容
    private int subscribeNum; // 订阅数
    private String subscribeNumStr; // 订阅数（聚合数据）
    /**
     * Null until set, and getTags returns this same list object, not a copy.
     */
    private List<TagBean> tags; // 标签列表
    private boolean userSubscribed; // 是否订阅
    private int viewNum; // 浏览量
    private String viewNumStr; // 浏览量（聚合数据）
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    public String getLastCollectAt() {
        return lastCollectAt;
    }

    public String getName() {
        return name;
    }

    public UserBean getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isDef() {
        return def;
    }

    public boolean isPrivacy() {
        return privacy;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDef(boolean def) {
        this.def = def;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastCollectAt(String lastCollectAt) {
        this.lastCollectAt = lastCollectAt;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrivacy(boolean privacy) {
        this.privacy = privacy;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public String getCollectNumStr() {
        // Example: with collectNum 12345, the result is whatever formatCount(12345) returns,
        // regardless of what setCollectNumStr stored.
        return NumberFormatUtils.INSTANCE.formatCount(collectNum);
    }

    public int getCommentNum() {
        return commentNum;
    }

    public String getCommentNumStr() {
        return NumberFormatUtils.INSTANCE.formatCount(commentNum);
    }

    public boolean isHasNewContent() {
        return hasNewContent;
    }

    public int getSubscribeNum() {
        return subscribeNum;
    }

    public String getSubscribeNumStr() {
        return NumberFormatUtils.INSTANCE.formatCount(subscribeNum);
    }

    public List<TagBean> getTags() {
        return tags;
    }

    public boolean isUserSubscribed() {
        return userSubscribed;
    }

    public int getViewNum() {
        return viewNum;
    }

    public String getViewNumStr() {
        return NumberFormatUtils.INSTANCE.formatCount(viewNum);
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public void setCollectNumStr(String collectNumStr) {
        // Writes collectNumStr, but getCollectNumStr reads collectNum instead, so this value is
        // not what that getter returns; the same holds for the other three NumStr setters.
        this.collectNumStr = collectNumStr;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCommentNumStr(String commentNumStr) {
        this.commentNumStr = commentNumStr;
    }

    public void setHasNewContent(boolean hasNewContent) {
        this.hasNewContent = hasNewContent;
    }

    public void setSubscribeNum(int subscribeNum) {
        this.subscribeNum = subscribeNum;
    }

    public void setSubscribeNumStr(String subscribeNumStr) {
        this.subscribeNumStr = subscribeNumStr;
    }

    public void setTags(List<TagBean> tags) {
        this.tags = tags;
    }

    public void setUserSubscribed(boolean userSubscribed) {
        this.userSubscribed = userSubscribed;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public void setViewNumStr(String viewNumStr) {
        this.viewNumStr = viewNumStr;
    }

    /**
     * Non-static inner class with package access, so every TagBean needs an enclosing
     * CollectFolder instance, and code outside this package cannot name the type.
     */
    class TagBean implements Serializable {

        private long id;
        private String name;
        private String type;
        private int workCount;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public int getWorkCount() {
            return workCount;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }
    }
}
