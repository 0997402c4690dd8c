/*
 * Holds one work as mutable fields with accessors, plus nested beans for its markup, recommended
 * works, tags and a sharing user. Most accessors store and return values unchanged; getComments is
 * the exception, replacing a null list with a new empty one before returning it. Related values
 * sit side by side without being linked: user and userId, painter and painterId, creativity and
 * creativityId, coverImage and coverImageId, images and imageNum are each set on their own, so a
 * caller that changes one must update its partner. List fields start as empty ArrayLists, but
 * setters accept any list, including null.
 */
package com.pellerex.ai.api.bean;

import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.CreativityBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of this bean also writes every referenced object, so UserBean, PainterBean,
 * ImagesBean, CreativityBean, CommentBean and the list elements must themselves be Serializable,
 * or writeObject throws NotSerializableException.
 */
public class WorksBean implements Serializable {

    /**
     * Booleans start false unless given an initializer; for the is-prefixed fields the setters
     * drop the prefix, as setDetail and setShowAllDescription.
     */
    private boolean isDetail; //是否是详情
    private long aiPaintingRecordId;
    private int authorType;
    private int coverImageId;
    private long creativityId;
    private long painterId;
    private String title;
    private int viewNum;
    /**
     * pId is a String while id is a long; they are separate values and neither is derived from the
     * other.
     */
    private String pId;
    private long id;
    private int status;
    private ImagesBean coverImage;
    private String description;
    private int collectNum;
    private int commentNum;
    private int likeNum;
    private String upAt;
    /**
     * getCommentsed and getMayLikesed change only through their setters; replacing comments or
     * mayLikes does not touch them, so a flag and its list can disagree unless the caller sets
     * both.
     */
    private boolean getCommentsed;
    private boolean getMayLikesed;
    private int imageNum;
    private boolean isShowAllDescription;
    private int userUnlockContentCount; //已解锁隐藏内容用户数
    private int userNotUnlockContentCount; //未解锁隐藏内容用户数
    private int creativeType;
    private CreativityBean creativity;
    private boolean competitionWorks;
    /**
     * Markup is an inner class, so each instance holds a reference to the WorksBean it was created
     * from and is serialized along with it.
     */
    private Markup markup;
    private String marketGoodsUrl; //work下面的商品  电商信息
    private boolean canDonate; //是否可以打赏
    private long userId; //作者id
    private String eventAt;
    private UserBean user;
    private UserBean shareUser;
    private PainterBean painter;
    private long shareBy;
    private long psourceId;
    /**
     * Starts as an empty list so a bean whose images were never set returns an empty list rather
     * than null; setImages can still store null, and getImages does not guard against that.
     */
    private ArrayList<ImagesBean> images = new ArrayList<>();
    /**
     * tagList, mayLikes, comments and recommendWorks also start empty; of their getters only
     * getComments recreates a list after a null has been set.
     */
    private List<TagListBean> tagList = new ArrayList<>();
    private List<GuessLikeBean.ItemsBean> mayLikes = new ArrayList<>();
    private List<CommentBean> comments = new ArrayList<>();
    private List<RecommendWorksBean> recommendWorks = new ArrayList<>();
    /**
     * Only this boolean starts true; its getter is named getShowAnimation rather than
     * isShowAnimation.
     */
    private boolean showAnimation = true;
    /**
     * userLike and userCollect are reached through isLike/setLike and isCollect/setCollect, so the
     * accessor names do not match the field names.
     */
    private boolean userLike;
    private boolean userCollect;

    private int donateNum;
    private boolean canDrawSame;

    /**
     * Both impression flags start false and are written through setBannerImpression and
     * setPainterImpression, which assign the is-prefixed fields.
     */
    private boolean isBannerImpression;//是否有banner内部曝光
    private boolean isPainterImpression;//作者是否有曝光
    private int marketGoodsCount; //作品内部商品数量

    private int viewScrollY; //记录上一次浏览的位置
    private int advanceContentCount;

    /**
     * Returns 0 until setViewScrollY has stored a value.
     */
    public int getViewScrollY() {
        return viewScrollY;
    }

    public void setViewScrollY(int viewScrollY) {
        this.viewScrollY = viewScrollY;
        String s = "setViewScrollY=" + viewScrollY;
    }


    public String getEventAt() {
        return eventAt;
    }

    public void setEventAt(String eventAt) {
        this.eventAt = eventAt;
    }

    /**
     * Returns true for a new bean, since the field is initialized to true.
     */
    public boolean getShowAnimation() {
        return showAnimation;
    }

    public void setShowAnimation(boolean showAnimation) {
        this.showAnimation = showAnimation;
    }

    public boolean isBannerImpression() {
        return isBannerImpression;
    }

    public void setBannerImpression(boolean bannerImpression) {
        isBannerImpression = bannerImpression;
    }

    public boolean isPainterImpression() {
        return isPainterImpression;
    }

    public void setPainterImpression(boolean painterImpression) {
        isPainterImpression = painterImpression;
    }

    public boolean isCanDrawSame() {
        return canDrawSame;
    }

    public void setCanDrawSame(boolean canDrawSame) {
        this.canDrawSame = canDrawSame;
    }

    public int getDonateNum() {
        return donateNum;
    }

    public void setDonateNum(int donateNum) {
        this.donateNum = donateNum;
    }

    public boolean isCanDonate() {
        return canDonate;
    }

    public void setCanDonate(boolean canDonate) {
        this.canDonate = canDonate;
    }

    /**
     * Null until set; callers must check before reading the image.
     */
    public ImagesBean getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(ImagesBean coverImage) {
        this.coverImage = coverImage;
    }

    public long getAiPaintingRecordId() {
        return aiPaintingRecordId;
    }


    public void setAiPaintingRecordId(long aiPaintingRecordId) {
        this.aiPaintingRecordId = aiPaintingRecordId;
    }


    public int getAdvanceContentCount() {
        return advanceContentCount;
    }

    public void setAdvanceContentCount(int advanceContentCount) {
        this.advanceContentCount = advanceContentCount;
    }

    public int getMarketGoodsCount() {
        return marketGoodsCount;
    }

    public void setMarketGoodsCount(int marketGoodsCount) {
        this.marketGoodsCount = marketGoodsCount;
    }

    public String getMarketGoodsUrl() {
        return marketGoodsUrl;
    }

    public void setMarketGoodsUrl(String marketGoodsUrl) {
        this.marketGoodsUrl = marketGoodsUrl;
    }

    /**
     * Reads userCollect; a new bean reports false.
     */
    public boolean isCollect() {
        return userCollect;
    }

    public void setCollect(boolean userCollect) {
        this.userCollect = userCollect;
    }

    public boolean isLike() {
        return userLike;
    }

    public void setLike(boolean userLike) {
        this.userLike = userLike;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * bean's data.
     */
    public List<RecommendWorksBean> getRecommendWorks() {
        return recommendWorks;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in this bean.
     */
    public void setRecommendWorks(List<RecommendWorksBean> recommendWorks) {
        this.recommendWorks = recommendWorks;
    }

    public boolean isCompetitionWorks() {
        return competitionWorks;
    }

    public void setCompetitionWorks(boolean competitionWorks) {
        this.competitionWorks = competitionWorks;
    }

    public long getPsourceId() {
        return psourceId;
    }

    public void setPsourceId(long psourceId) {
        this.psourceId = psourceId;
    }

    /**
     * Null until set; the author id in userId is stored separately and may be set without a
     * UserBean.
     */
    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getShareUser() {
        return shareUser;
    }

    public void setShareUser(UserBean shareUser) {
        this.shareUser = shareUser;
    }

    public int getUserUnlockContentCount() {
        return userUnlockContentCount;
    }

    public void setUserUnlockContentCount(int userUnlockContentCount) {
        this.userUnlockContentCount = userUnlockContentCount;
    }

    public int getUserNotUnlockContentCount() {
        return userNotUnlockContentCount;
    }

    public void setUserNotUnlockContentCount(int userNotUnlockContentCount) {
        this.userNotUnlockContentCount = userNotUnlockContentCount;
    }

    public long getPainterId() {
        return painterId;
    }

    public void setPainterId(long painterId) {
        this.painterId = painterId;
    }

    public int getCreativeType() {
        return creativeType;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public boolean isShowAllDescription() {
        return isShowAllDescription;
    }

    public void setShowAllDescription(boolean showAllDescription) {
        isShowAllDescription = showAllDescription;
    }

    public boolean isDetail() {
        return isDetail;
    }

    public void setDetail(boolean detail) {
        isDetail = detail;
    }

    public boolean isGetCommentsed() {
        return getCommentsed;
    }

    public void setGetCommentsed(boolean getCommentsed) {
        this.getCommentsed = getCommentsed;
    }

    public boolean isGetMayLikesed() {
        return getMayLikesed;
    }

    public void setGetMayLikesed(boolean getMayLikesed) {
        this.getMayLikesed = getMayLikesed;
    }

    /**
     * Returns the stored list directly; after setMayLikes(null) this returns null.
     */
    public List<GuessLikeBean.ItemsBean> getMayLikes() {
        return mayLikes;
    }

    public void setMayLikes(List<GuessLikeBean.ItemsBean> mayLikes) {
        this.mayLikes = mayLikes;
    }

    /**
     * Lazily replaces a null list with a new empty ArrayList and stores it before returning, so
     * the result is never null and anything added to it stays in the bean. Example: after
     * setComments(null), the first call creates and stores an empty list, and a comment added to
     * it is returned by the next call.
     */
    public List<CommentBean> getComments() {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    /**
     * Stores the given list as is, null included; getComments later swaps a null for an empty
     * list.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public int getImageNum() {
        return imageNum;
    }

    public void setImageNum(int imageNum) {
        this.imageNum = imageNum;
    }

    /**
     * Returns the live list, or null if null was set.
     */
    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getUpAt() {
        return upAt;
    }

    public void setUpAt(String upAt) {
        this.upAt = upAt;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getAuthorType() {
        return authorType;
    }

    public void setAuthorType(int authorType) {
        this.authorType = authorType;
    }

    public int getCoverImageId() {
        return coverImageId;
    }

    public void setCoverImageId(int coverImageId) {
        this.coverImageId = coverImageId;
    }

    public CreativityBean getCreativity() {
        return creativity;
    }

    public void setCreativity(CreativityBean creativity) {
        this.creativity = creativity;
    }

    public long getCreativityId() {
        return creativityId;
    }

    public void setCreativityId(long creativityId) {
        this.creativityId = creativityId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the ArrayList itself; its size and imageNum are separate, so adding images here does
     * not change getImageNum.
     */
    public ArrayList<ImagesBean> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImagesBean> images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null until setMarkup is called; a new bean carries no Markup.
     */
    public Markup getMarkup() {
        return markup;
    }

    public void setMarkup(Markup markup) {
        this.markup = markup;
    }

    /**
     * Null until set; painterId can hold an id even when no PainterBean is present.
     */
    public PainterBean getPainter() {
        return painter;
    }

    public void setPainter(PainterBean painter) {
        this.painter = painter;
    }

    public long getShareBy() {
        return shareBy;
    }

    public void setShareBy(long shareBy) {
        this.shareBy = shareBy;
    }

    /**
     * Being non-static, a Markup can only be created from an existing WorksBean, as outer.new
     * Markup(), and serializing a Markup also writes that enclosing bean. Its four fields are
     * plain Strings with no defaults.
     */
    public class Markup implements Serializable {
        private String text;
        private String bgColor;
        private String color;
        private String imageUrl;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Static nested class, so it carries no link to an enclosing WorksBean and can be created on
     * its own. It mirrors a subset of the work fields, with coverImageUrl, coverImage and
     * coverImageId kept as three independent values, none filled from another.
     */
    public static class RecommendWorksBean implements Serializable {

        private String coverImageUrl;
        private int coverImageId;
        private long painterId;
        private String title;
        private int viewNum;
        private String pId;
        private long id;
        private int status;
        private ImagesBean coverImage;
        private String description;
        private int likeNum;
        private int collectNum;
        private int commentNum;
        private int imageNum;
        private String upAt;
        private long psourceId;
        private long shareBy;

        public String getPId() {
            return pId;
        }

        public void setPId(String pId) {
            this.pId = pId;
        }

        public String getUpAt() {
            return upAt;
        }

        public void setUpAt(String upAt) {
            this.upAt = upAt;
        }

        public ImagesBean getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(ImagesBean coverImage) {
            this.coverImage = coverImage;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public void setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
        }

        public int getCoverImageId() {
            return coverImageId;
        }

        public void setCoverImageId(int coverImageId) {
            this.coverImageId = coverImageId;
        }

        public long getPainterId() {
            return painterId;
        }

        /**
         * Takes an int and widens it into the long field, so only values within the int range can
         * be set through this method, although getPainterId returns a long.
         */
        public void setPainterId(int painterId) {
            this.painterId = painterId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getImageNum() {
            return imageNum;
        }

        public void setImageNum(int imageNum) {
            this.imageNum = imageNum;
        }

        public long getPsourceId() {
            return psourceId;
        }

        public void setPsourceId(long psourceId) {
            this.psourceId = psourceId;
        }

        public long getShareBy() {
            return shareBy;
        }

        /**
         * Like setPainterId, accepts an int that is widened to long, so shareBy values outside the
         * int range cannot be set here.
         */
        public void setShareBy(int shareBy) {
            this.shareBy = shareBy;
        }
    }

    /**
     * Static nested bean for one tag; zhName and name are separate Strings and neither is filled
     * from the other.
     */
    public static class TagListBean implements Serializable {

        private String zhName;
        private int workCount;
        private long id;
        private String name;

        public String getZhName() {
            return zhName;
        }

        public void setZhName(String zhName) {
            this.zhName = zhName;
        }

        public int getWorkCount() {
            return workCount;
        }

        public void setWorkCount(int workCount) {
            this.workCount = workCount;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static nested bean with an id, name and face URL; its fields are declared after the first
     * accessors, which Java allows since field order within a class does not affect access from
     * methods.
     */
    public static class ShareUserBean implements Serializable {
        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private long id;
        private String name;
        private String faceUrl;

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

    }

}
