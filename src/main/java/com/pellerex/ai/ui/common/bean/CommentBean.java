/*
 * Serializable comment record with its author and reply-target users, like and reply counts,
 * deletion flags, optional donation details, a custom emoticon and colour, and nested sub-comments
 * of the same type. Beyond plain fields it adds two behaviours: clones() gives a shallow copy, and
 * getSubComments() creates the list on first use so it never returns null. Donation data lives in
 * the inner DonateRecordBean, whose own inner GoodsBean describes the donated goods; both are
 * non-static and so are tied to an enclosing instance.
 */
package com.pellerex.ai.ui.common.bean;

import com.pellerex.ai.ui.module.mine.bean.UserBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable, Cloneable {

    private String commentAt;
    private CustomizeEmojiBean customizeEmoticon;
    /**
     * Starts as an empty string, so getContent is non-null unless setContent(null) is called.
     */
    private String content = "";
    private int fromPlatform;
    private long id;
    private boolean isAuthor;
    private boolean userLike;
    /**
     * likeNum is independent of userLike, and setLike does not change the count, so a caller
     * toggling a like must update both. replyCount and donateNum are likewise plain counters and
     * are not tied to subComments or donateRecord.
     */
    private int likeNum;
    private long parentCommentId;
    private int replyCount;
    private UserBean replyToUser;
    private long replyToUserId;
    private long resourceId;
    private int resourceType;
    private ArrayList<CommentBean> subComments;
    private UserBean user;
    /**
     * user and userId are separate fields, as are replyToUser and replyToUserId, and setting one
     * does not update the other.
     */
    private long userId;
    /**
     * isDelete and deleteByOwner are independent flags with their own setters.
     */
    private boolean isDelete;
    private boolean deleteByOwner;
    private DonateRecordBean donateRecord;
    private boolean canDonate;
    private int donateNum;
    private TextGradientColorBean commentColor;
    private boolean scrollToComment;

    /**
     * Object.clone copies the fields one by one and succeeds because the class implements
     * Cloneable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Returns a shallow copy: user, replyToUser, donateRecord, commentColor, customizeEmoticon and
     * the subComments list are shared with the original. For example, if the original's
     * subComments holds two replies, adding a third through the copy's getSubComments() leaves the
     * original holding three as well. If subComments was still null at copy time, each object
     * later creates its own list. Returns null only when clone throws, after printing the stack
     * trace.
     */
    public CommentBean clones() {
        try {
            return (CommentBean) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String getCommentAt() {
        return commentAt;
    }

    public TextGradientColorBean getCommentColor() {
        return commentColor;
    }

    public String getContent() {
        return content;
    }

    public CustomizeEmojiBean getCustomizeEmoticon() {
        return customizeEmoticon;
    }

    public int getDonateNum() {
        return donateNum;
    }

    public DonateRecordBean getDonateRecord() {
        return donateRecord;
    }

    public int getFromPlatform() {
        return fromPlatform;
    }

    public long getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public UserBean getReplyToUser() {
        return replyToUser;
    }

    public long getReplyToUserId() {
        return replyToUserId;
    }

    public long getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public ArrayList<CommentBean> getSubComments() {
        // On the first call with a null list, a new empty ArrayList is stored and returned, so
        // callers can add to the result directly. After setSubComments(null), the next call
        // creates a fresh list.
        if (subComments == null) {
            subComments = new ArrayList<>();
        }
        return subComments;
    }

    public UserBean getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public boolean isCanDonate() {
        return canDonate;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public boolean isDeleteByOwner() {
        return deleteByOwner;
    }

    /**
     * Backed by the userLike field, so the accessor pair isLike and setLike does not match the
     * field name.
     */
    public boolean isLike() {
        return userLike;
    }

    public boolean isScrollToComment() {
        return scrollToComment;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public void setCanDonate(boolean canDonate) {
        this.canDonate = canDonate;
    }

    public void setCommentAt(String commentAt) {
        this.commentAt = commentAt;
    }

    public void setCommentColor(TextGradientColorBean commentColor) {
        this.commentColor = commentColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomizeEmoticon(CustomizeEmojiBean customizeEmoticon) {
        this.customizeEmoticon = customizeEmoticon;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public void setDeleteByOwner(boolean deleteByOwner) {
        this.deleteByOwner = deleteByOwner;
    }

    public void setDonateNum(int donateNum) {
        this.donateNum = donateNum;
    }

    public void setDonateRecord(DonateRecordBean donateRecord) {
        this.donateRecord = donateRecord;
    }

    public void setFromPlatform(int fromPlatform) {
        this.fromPlatform = fromPlatform;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLike(boolean like) {
        userLike = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setParentCommentId(long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setReplyToUser(UserBean replyToUser) {
        this.replyToUser = replyToUser;
    }

    public void setReplyToUserId(long replyToUserId) {
        this.replyToUserId = replyToUserId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setScrollToComment(boolean scrollToComment) {
        this.scrollToComment = scrollToComment;
    }

    /**
     * Stores the given list itself; null is accepted and is replaced by an empty list on the next
     * getSubComments call.
     */
    public void setSubComments(ArrayList<CommentBean> subComments) {
        this.subComments = subComments;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Non-static inner class: each instance keeps a reference to its enclosing CommentBean, so
     * code must create it as comment.new DonateRecordBean(), and Java serialization of one also
     * writes that comment. A cloned comment shares the same DonateRecordBean object with its
     * original.
     */
    public class DonateRecordBean implements Serializable {

        private String donateWords;
        private int goodsId;
        private long userId;
        private long targetUserId;
        private int objectType;
        private int objectId;
        private String donateText;
        /**
         * createAt is kept as text and never parsed here, and currencyType is a raw int code.
         */
        private String createAt;
        private int currencyType;
        private DonateRecordBean.GoodsBean goods;

        public String getCreateAt() {
            return createAt;
        }

        public int getCurrencyType() {
            return currencyType;
        }

        public String getDonateText() {
            return donateText;
        }

        public String getDonateWords() {
            return donateWords;
        }

        public DonateRecordBean.GoodsBean getGoods() {
            return goods;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getObjectId() {
            return objectId;
        }

        public int getObjectType() {
            return objectType;
        }

        public long getTargetUserId() {
            return targetUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setCurrencyType(int currencyType) {
            this.currencyType = currencyType;
        }

        public void setDonateText(String donateText) {
            this.donateText = donateText;
        }

        public void setDonateWords(String donateWords) {
            this.donateWords = donateWords;
        }

        public void setGoods(DonateRecordBean.GoodsBean goods) {
            this.goods = goods;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setObjectId(int objectId) {
            this.objectId = objectId;
        }

        public void setObjectType(int objectType) {
            this.objectType = objectType;
        }

        public void setTargetUserId(long targetUserId) {
            this.targetUserId = targetUserId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Inner class of DonateRecordBean, so an instance needs an enclosing DonateRecordBean
         * (record.new GoodsBean()), which in turn needs a CommentBean. currencyCountPrice is a
         * whole-number int price with no unit conversion here.
         */
        public class GoodsBean implements Serializable {

            private int id;
            private String name;
            private String description;
            private int currencyCountPrice;
            private String iconImageUrl;
            private String smallIconUrl;

            public int getCurrencyCountPrice() {
                return currencyCountPrice;
            }

            public String getDescription() {
                return description;
            }

            public String getIconImageUrl() {
                return iconImageUrl;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSmallIconUrl() {
                return smallIconUrl;
            }

            public void setCurrencyCountPrice(int currencyCountPrice) {
                this.currencyCountPrice = currencyCountPrice;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setIconImageUrl(String iconImageUrl) {
                this.iconImageUrl = iconImageUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSmallIconUrl(String smallIconUrl) {
                this.smallIconUrl = smallIconUrl;
            }
        }
    }
}
