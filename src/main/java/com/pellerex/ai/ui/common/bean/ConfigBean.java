/*
 * Holds one app-wide configuration snapshot as a tree of plain mutable objects. The top level
 * keeps scalar settings and string lists, plus references to an ads holder and four nested
 * holders: ActBean, ShowBean, ShareBean and UrlBean. Every value is read and written through get,
 * set and is accessors that store and return the given reference unchanged, with no validation,
 * copying or synchronization, so an instance shared across threads needs outside coordination.
 * Only ActBean adds logic, turning blank values of two of its fields into empty strings when they
 * are read.
 */
package com.pellerex.ai.ui.common.bean;

import com.qiniu.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能：所有配置
 */
public class ConfigBean implements Serializable {

    /**
     * Stays null until setAct is called, so callers must check getAct() for null before using its
     * getters.
     */
    private ActBean act;

    /**
     * This is the only object field created eagerly: each new ConfigBean builds its own instance,
     * so getAdsConfigAndroid() returns non-null on a fresh object. setAdsConfigAndroid replaces it
     * with whatever is passed, including null. Because ConfigBean is Serializable, Java
     * serialization of a ConfigBean also has to serialize whatever object this field holds.
     */
    private AdsConfigAndroidBean adsConfigAndroid = new AdsConfigAndroidBean();

    /**
     * 广告间隔
     * */
    private int adInterval;

    /**
     * Like the other String fields of the top-level class, this starts as null and its getter
     * returns exactly what was stored. No blank-to-empty substitution is done here, unlike
     * ActBean's painter getters.
     */
    private String advanceContentTip;

    /**
     * The list reference is kept exactly as given, so later changes to the caller's list show
     * through getAiNavColorPath(). Changes made through the returned list also alter this
     * configuration. The value is null until set.
     */
    private List<String> aiNavColorPath;

    /**
     * Stored verbatim with no check of scheme or format. The useHttpsSsl flag is a separate field
     * and nothing here makes the two agree.
     */
    private String appBaseUrl;

    /**
     * 浏览停留时长记录
     *
     */
    private String browseTimeRecordUrl;

    /**
     * A plain string held exactly as filled in; no parsing or address validation is done.
     */
    private String clientIp;

    /**
     * 举报评论理由
     * */
    private List<String> comments;

    /**
     * 是否禁用广告
     * */
    private boolean disableAd;

    private String feedbackQQ;

    /**
     * 首次广告间隔
     * */
    private int firstAdInterval;

    /**
     * This list is separate from comments: setInformReasons and setComments write different
     * fields, so the two reason lists can hold different contents.
     */
    private List<String> informReasons;

    /**
     * A primitive boolean, so a bean whose value was never set reads false, the same as one
     * explicitly set to false.
     */
    private boolean initEmas;

    private String qqGroupAndroid;

    private String searchHint;

    private ShareBean share;

    private ShowBean show;

    /**
     * Defaults to false on a new instance, like every boolean field here except useHttpsSsl.
     */
    private boolean showTopFloatAdvanceTips;

    private List<String> stayPopupPath;

    private String teenModeTip;

    /**
     * Null until setUrl is called. When set, each link inside it is in turn null until that link's
     * setter runs, so reading a link needs two null checks.
     */
    private UrlBean url;

    private String wechatMiniName;

    private String wechatMiniPath;

    /**
     * A primitive int, so it reads 0 when never set, and that cannot be told apart from an
     * explicit 0.
     */
    private int worksAdvanceFloatTimes;

    /**
     * 是否使用https
     * */
    private boolean useHttpsSsl = true;

    /**
     * Returns the stored reference itself, so changes made to the returned ActBean are seen by
     * every holder of this ConfigBean.
     */
    public ActBean getAct() {
        return act;
    }

    /**
     * Returns 0 on a fresh bean because of the primitive default, so a caller cannot tell "never
     * configured" from "configured as 0".
     */
    public int getAdInterval() {
        return adInterval;
    }

    /**
     * Non-null on a freshly built bean thanks to the field initializer, but it can become null
     * after setAdsConfigAndroid(null).
     */
    public AdsConfigAndroidBean getAdsConfigAndroid() {
        return adsConfigAndroid;
    }

    public String getAdvanceContentTip() {
        return advanceContentTip;
    }

    /**
     * Hands out the internal list without copying; it may be null if the list was never set.
     */
    public List<String> getAiNavColorPath() {
        return aiNavColorPath;
    }

    public String getAppBaseUrl() {
        return appBaseUrl;
    }

    public String getBrowseTimeRecordUrl() {
        return browseTimeRecordUrl;
    }

    public String getClientIp() {
        return clientIp;
    }

    /**
     * 与getComments相同，返回comments
     */
    public List<String> getComment() {
        return comments;
    }

    /**
     * Reads the same field as getComment, so both always return the same reference.
     */
    public List<String> getComments() {
        return comments;
    }

    public String getFeedbackQQ() {
        return feedbackQQ;
    }

    /**
     * Independent of adInterval; no ordering or size relation between the two intervals is
     * enforced here.
     */
    public int getFirstAdInterval() {
        return firstAdInterval;
    }

    public List<String> getInformReasons() {
        return informReasons;
    }

    public String getQqGroupAndroid() {
        return qqGroupAndroid;
    }

    public String getSearchHint() {
        return searchHint;
    }

    public ShareBean getShare() {
        return share;
    }

    public ShowBean getShow() {
        return show;
    }

    /**
     * Returns the internal list as stored, possibly null, with no defensive copy.
     */
    public List<String> getStayPopupPath() {
        return stayPopupPath;
    }

    public String getTeenModeTip() {
        return teenModeTip;
    }

    public UrlBean getUrl() {
        return url;
    }

    public String getWechatMiniName() {
        return wechatMiniName;
    }

    public String getWechatMiniPath() {
        return wechatMiniPath;
    }

    public int getWorksAdvanceFloatTimes() {
        return worksAdvanceFloatTimes;
    }

    /**
     * False unless setDisableAd(true) was called.
     */
    public boolean isDisableAd() {
        return disableAd;
    }

    public boolean isInitEmas() {
        return initEmas;
    }

    public boolean isShowTopFloatAdvanceTips() {
        return showTopFloatAdvanceTips;
    }

    /**
     * Unlike the other boolean getters, this returns true on a fresh bean because of the field
     * initializer; only setUseHttpsSsl(false) makes it return false.
     */
    public boolean isUseHttpsSsl() {
        return useHttpsSsl;
    }

    public void setAct(ActBean act) {
        this.act = act;
    }

    public void setAdInterval(int adInterval) {
        this.adInterval = adInterval;
    }

    /**
     * Replaces the instance created at construction. Passing null drops it, and
     * getAdsConfigAndroid() then returns null.
     */
    public void setAdsConfigAndroid(AdsConfigAndroidBean adsConfigAndroid) {
        this.adsConfigAndroid = adsConfigAndroid;
    }

    public void setAdvanceContentTip(String advanceContentTip) {
        this.advanceContentTip = advanceContentTip;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so the caller and this bean share one
     * list.
     */
    public void setAiNavColorPath(List<String> aiNavColorPath) {
        this.aiNavColorPath = aiNavColorPath;
    }

    public void setAppBaseUrl(String appBaseUrl) {
        this.appBaseUrl = appBaseUrl;
    }

    public void setBrowseTimeRecordUrl(String browseTimeRecordUrl) {
        this.browseTimeRecordUrl = browseTimeRecordUrl;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    /**
     * Writes the same comments field as setComments, so whichever setter runs last decides what
     * both getComment and getComments return. For example, setComments(a) followed by
     * setComment(b) leaves both getters returning b.
     */
    public void setComment(List<String> comments) {
        this.comments = comments;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setDisableAd(boolean disableAd) {
        this.disableAd = disableAd;
    }

    public void setFeedbackQQ(String feedbackQQ) {
        this.feedbackQQ = feedbackQQ;
    }

    public void setFirstAdInterval(int firstAdInterval) {
        this.firstAdInterval = firstAdInterval;
    }

    /**
     * Stores the reference directly; null is accepted and later returned by getInformReasons.
     */
    public void setInformReasons(List<String> informReasons) {
        this.informReasons = informReasons;
    }

    public void setInitEmas(boolean initEmas) {
        this.initEmas = initEmas;
    }

    public void setQqGroupAndroid(String qqGroupAndroid) {
        this.qqGroupAndroid = qqGroupAndroid;
    }

    public void setSearchHint(String searchHint) {
        this.searchHint = searchHint;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setShow(ShowBean show) {
        this.show = show;
    }

    public void setShowTopFloatAdvanceTips(boolean showTopFloatAdvanceTips) {
        this.showTopFloatAdvanceTips = showTopFloatAdvanceTips;
    }

    public void setStayPopupPath(List<String> stayPopupPath) {
        this.stayPopupPath = stayPopupPath;
    }

    public void setTeenModeTip(String teenModeTip) {
        this.teenModeTip = teenModeTip;
    }

    public void setUrl(UrlBean url) {
        this.url = url;
    }

    /**
     * The only way to turn off the default true value set by the field initializer.
     */
    public void setUseHttpsSsl(boolean useHttpsSsl) {
        this.useHttpsSsl = useHttpsSsl;
    }

    public void setWechatMiniName(String wechatMiniName) {
        this.wechatMiniName = wechatMiniName;
    }

    public void setWechatMiniPath(String wechatMiniPath) {
        this.wechatMiniPath = wechatMiniPath;
    }

    public void setWorksAdvanceFloatTimes(int worksAdvanceFloatTimes) {
        this.worksAdvanceFloatTimes = worksAdvanceFloatTimes;
    }

    /**
     * Its four string fields start as null. Only getPainterApply and getPainterClaim normalize
     * blank values on read; the setters always store the raw value.
     */
    public static class ActBean implements Serializable {
        private String newYear2023RedCover;
        private String painterApply;
        private String painterClaim;
        private String painterSettleStart;

        /**
         * Returns the raw field, so null is possible when it was never set.
         */
        public String getNewYear2023RedCover() {
            return newYear2023RedCover;
        }

        public String getPainterApply() {
            // StringUtils.isBlank from the Qiniu Android SDK decides the case, so a null field
            // yields "" instead of null and callers can call string methods without a null check.
            // For example, if painterApply was never set, getPainterApply() returns "".
            if(StringUtils.isBlank(painterApply)){
                return "";
            }
            return painterApply;
        }

        public String getPainterClaim() {
            // Follows the same rule as getPainterApply. Because only the getter substitutes "",
            // serializing the bean keeps the raw stored value, null included.
            if(StringUtils.isBlank(painterClaim)){
                return "";
            }
            return painterClaim;
        }

        public String getPainterSettleStart() {
            // Unlike the two painter getters above, this returns the field as is, so a caller can
            // receive null.
            return painterSettleStart;
        }

        public void setNewYear2023RedCover(String newYear2023RedCover) {
            this.newYear2023RedCover = newYear2023RedCover;
        }

        /**
         * Stores the argument unchanged, null included. The blank-to-empty mapping happens only
         * when the value is read back through getPainterApply.
         */
        public void setPainterApply(String painterApply) {
            this.painterApply = painterApply;
        }

        public void setPainterClaim(String painterClaim) {
            this.painterClaim = painterClaim;
        }

        public void setPainterSettleStart(String painterSettleStart) {
            this.painterSettleStart = painterSettleStart;
        }
    }

    /**
     * Both flags are false on a new instance. Nothing here links them to the ActBean strings of
     * the same name, so a flag can be true while the matching string is empty.
     */
    public static class ShowBean implements Serializable {
        private boolean btnPainterApply;

        private boolean btnPainterClaim;

        public boolean isBtnPainterApply() {
            return btnPainterApply;
        }

        public boolean isBtnPainterClaim() {
            return btnPainterClaim;
        }

        public void setBtnPainterApply(boolean btnPainterApply) {
            this.btnPainterApply = btnPainterApply;
        }

        public void setBtnPainterClaim(boolean btnPainterClaim) {
            this.btnPainterClaim = btnPainterClaim;
        }
    }

    /**
     * Its five strings are null until set, and each getter returns its field unchanged, with no
     * fallback value.
     */
    public static class ShareBean implements Serializable {
        private String dynamic;

        private String favorite;

        private String painter;

        private String user;

        private String works;

        public String getDynamic() {
            return dynamic;
        }

        public String getFavorite() {
            return favorite;
        }

        public String getPainter() {
            return painter;
        }

        public String getUser() {
            return user;
        }

        public String getWorks() {
            return works;
        }

        public void setDynamic(String dynamic) {
            this.dynamic = dynamic;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }

        public void setPainter(String painter) {
            this.painter = painter;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setWorks(String works) {
            this.works = works;
        }
    }

    /**
     * Every link in this holder starts as null. Getters return the stored string without blank
     * checks or defaults, so callers must handle null for any link the configuration did not fill.
     */
    public static class UrlBean implements Serializable {

        private String aiFeedback;

        private String aiLicense;

        private String aiPainting;

        private String aiPrivacyDeviceAuthority;

        private String aiPrivacyDeviceInfo;

        private String aiPrivacyPolicy;

        private String aiPrivacyThirdInfoList;

        private String aiPrivacyUserInfo;

        private String aiRedraw;

        private String aiSpirit;

        private String aiUpscale;

        private String articleDetail;

        private String changePwdUrl;

        private String chatPage;

        private String coinMarket;

        private String cplus;

        private String createDynamic;

        private String createFavorite;

        private String creativityDetail;

        private String creativityList;

        private String drawSameStyle;

        private String editFavorite;

        private String eula;

        private String forwardDynamic;

        private String homepageSetting;

        private String joinCreativityList;

        private String logoffPage;

        private String messagePage;

        private String modelDraw;

        private String painterCreativityList;

        private String painterGoods;

        private String painterInfoEdit;

        private String painterSetting;

        private String phoneChange;

        private String privacyLicense;

        private String publishCreativityList;

        private String sendPmPage;

        private String showcaseCreateUrl;

        private String showcaseDetailUrl;

        private String showcaseManageUrl;

        private String showcaseQaUrl;

        private String submitWorks;

        private String tabMarket;

        private String tagPage;

        private String teenMode;

        private String txc;

        private String userAccountCenter;

        private String userAvatar;

        private String userDiamond;

        private String userLevel;

        private String userMember;

        private String userSignin;

        private String worksAdvanceCollectionOrderUrl;

        private String worksAdvanceContentOrderUrl;

        private String worksDetail;

        private String worksDetailComment;

        private String worksEdit;

        private String worksManage;

        private String worksMarket;

        private String worksUpload;

        /**
         * Returns the stored string directly, as does every getter in this holder; null means this
         * link was never filled.
         */
        public String getAiFeedback() {
            return aiFeedback;
        }

        public String getAiLicense() {
            return aiLicense;
        }

        public String getAiPainting() {
            return aiPainting;
        }

        public String getAiPrivacyDeviceAuthority() {
            return aiPrivacyDeviceAuthority;
        }

        public String getAiPrivacyDeviceInfo() {
            return aiPrivacyDeviceInfo;
        }

        public String getAiPrivacyPolicy() {
            return aiPrivacyPolicy;
        }

        public String getAiPrivacyThirdInfoList() {
            return aiPrivacyThirdInfoList;
        }

        public String getAiPrivacyUserInfo() {
            return aiPrivacyUserInfo;
        }

        public String getAiRedraw() {
            return aiRedraw;
        }

        public String getAiSpirit() {
            return aiSpirit;
        }

        public String getAiUpscale() {
            return aiUpscale;
        }

        public String getArticleDetail() {
            return articleDetail;
        }

        public String getChangePwdUrl() {
            return changePwdUrl;
        }

        public String getChatPage() {
            return chatPage;
        }

        public String getCoinMarket() {
            return coinMarket;
        }

        public String getCplus() {
            return cplus;
        }

        public String getCreateDynamic() {
            return createDynamic;
        }

        public String getCreateFavorite() {
            return createFavorite;
        }

        public String getCreativityDetail() {
            return creativityDetail;
        }

        public String getCreativityList() {
            return creativityList;
        }

        public String getDrawSameStyle() {
            return drawSameStyle;
        }

        public String getEditFavorite() {
            return editFavorite;
        }

        public String getEula() {
            return eula;
        }

        public String getForwardDynamic() {
            return forwardDynamic;
        }

        public String getHomepageSetting() {
            return homepageSetting;
        }

        public String getJoinCreativityList() {
            return joinCreativityList;
        }

        public String getLogoffPage() {
            return logoffPage;
        }

        public String getMessagePage() {
            return messagePage;
        }

        public String getModelDraw() {
            return modelDraw;
        }

        public String getPainterCreativityList() {
            return painterCreativityList;
        }

        public String getPainterGoods() {
            return painterGoods;
        }

        public String getPainterInfoEdit() {
            return painterInfoEdit;
        }

        public String getPainterSetting() {
            return painterSetting;
        }

        public String getPhoneChange() {
            return phoneChange;
        }

        public String getPrivacyLicense() {
            return privacyLicense;
        }

        public String getPublishCreativityList() {
            return publishCreativityList;
        }

        public String getSendPmPage() {
            return sendPmPage;
        }

        public String getShowcaseCreateUrl() {
            return showcaseCreateUrl;
        }

        public String getShowcaseDetailUrl() {
            return showcaseDetailUrl;
        }

        public String getShowcaseManageUrl() {
            return showcaseManageUrl;
        }

        public String getShowcaseQaUrl() {
            return showcaseQaUrl;
        }

        public String getSubmitWorks() {
            return submitWorks;
        }

        public String getTabMarket() {
            return tabMarket;
        }

        public String getTagPage() {
            return tagPage;
        }

        public String getTeenMode() {
            return teenMode;
        }

        public String getTxc() {
            return txc;
        }

        public String getUserAccountCenter() {
            return userAccountCenter;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserDiamond() {
            return userDiamond;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public String getUserMember() {
            return userMember;
        }

        public String getUserSignin() {
            return userSignin;
        }

        public String getWorksAdvanceCollectionOrderUrl() {
            return worksAdvanceCollectionOrderUrl;
        }

        public String getWorksAdvanceContentOrderUrl() {
            return worksAdvanceContentOrderUrl;
        }

        public String getWorksDetail() {
            return worksDetail;
        }

        public String getWorksDetailComment() {
            return worksDetailComment;
        }

        public String getWorksEdit() {
            return worksEdit;
        }

        public String getWorksManage() {
            return worksManage;
        }

        public String getWorksMarket() {
            return worksMarket;
        }

        public String getWorksUpload() {
            return worksUpload;
        }

        /**
         * Each setter in this holder assigns directly, with no trimming or format check, so the
         * matching getter returns exactly what was passed.
         */
        public void setAiFeedback(String aiFeedback) {
            this.aiFeedback = aiFeedback;
        }

        public void setAiLicense(String aiLicense) {
            this.aiLicense = aiLicense;
        }

        public void setAiPainting(String aiPainting) {
            this.aiPainting = aiPainting;
        }

        public void setAiPrivacyDeviceAuthority(String aiPrivacyDeviceAuthority) {
            this.aiPrivacyDeviceAuthority = aiPrivacyDeviceAuthority;
        }

        public void setAiPrivacyDeviceInfo(String aiPrivacyDeviceInfo) {
            this.aiPrivacyDeviceInfo = aiPrivacyDeviceInfo;
        }

        public void setAiPrivacyPolicy(String aiPrivacyPolicy) {
            this.aiPrivacyPolicy = aiPrivacyPolicy;
        }

        public void setAiPrivacyThirdInfoList(String aiPrivacyThirdInfoList) {
            this.aiPrivacyThirdInfoList = aiPrivacyThirdInfoList;
        }

        public void setAiPrivacyUserInfo(String aiPrivacyUserInfo) {
            this.aiPrivacyUserInfo = aiPrivacyUserInfo;
        }

        public void setAiRedraw(String aiRedraw) {
            this.aiRedraw = aiRedraw;
        }

        public void setAiSpirit(String aiSpirit) {
            this.aiSpirit = aiSpirit;
        }

        public void setAiUpscale(String aiUpscale) {
            this.aiUpscale = aiUpscale;
        }

        public void setArticleDetail(String articleDetail) {
            this.articleDetail = articleDetail;
        }

        public void setChangePwdUrl(String changePwdUrl) {
            this.changePwdUrl = changePwdUrl;
        }

        public void setCoinMarket(String coinMarket) {
            this.coinMarket = coinMarket;
        }

        public void setCplus(String cplus) {
            this.cplus = cplus;
        }

        public void setCreateDynamic(String createDynamic) {
            this.createDynamic = createDynamic;
        }

        public void setCreateFavorite(String createFavorite) {
            this.createFavorite = createFavorite;
        }

        public void setCreativityDetail(String creativityDetail) {
            this.creativityDetail = creativityDetail;
        }

        public void setCreativityList(String creativityList) {
            this.creativityList = creativityList;
        }

        public void setDrawSameStyle(String drawSameStyle) {
            this.drawSameStyle = drawSameStyle;
        }

        public void setEditFavorite(String editFavorite) {
            this.editFavorite = editFavorite;
        }

        public void setEula(String eula) {
            this.eula = eula;
        }

        public void setForwardDynamic(String forwardDynamic) {
            this.forwardDynamic = forwardDynamic;
        }

        public void setHomepageSetting(String homepageSetting) {
            this.homepageSetting = homepageSetting;
        }

        public void setJoinCreativityList(String joinCreativityList) {
            this.joinCreativityList = joinCreativityList;
        }

        public void setMessagePage(String messagePage) {
            this.messagePage = messagePage;
        }

        public void setModelDraw(String modelDraw) {
            this.modelDraw = modelDraw;
        }

        public void setPainterCreativityList(String painterCreativityList) {
            this.painterCreativityList = painterCreativityList;
        }

        public void setPainterGoods(String painterGoods) {
            this.painterGoods = painterGoods;
        }

        public void setPainterInfoEdit(String painterInfoEdit) {
            this.painterInfoEdit = painterInfoEdit;
        }

        public void setPainterSetting(String painterSetting) {
            this.painterSetting = painterSetting;
        }

        public void setPhoneChange(String phoneChange) {
            this.phoneChange = phoneChange;
        }

        public void setPrivacyLicense(String privacyLicense) {
            this.privacyLicense = privacyLicense;
        }

        public void setPublishCreativityList(String publishCreativityList) {
            this.publishCreativityList = publishCreativityList;
        }

        public void setShowcaseCreateUrl(String showcaseCreateUrl) {
            this.showcaseCreateUrl = showcaseCreateUrl;
        }

        public void setShowcaseDetailUrl(String showcaseDetailUrl) {
            this.showcaseDetailUrl = showcaseDetailUrl;
        }

        public void setShowcaseManageUrl(String showcaseManageUrl) {
            this.showcaseManageUrl = showcaseManageUrl;
        }

        public void setShowcaseQaUrl(String showcaseQaUrl) {
            this.showcaseQaUrl = showcaseQaUrl;
        }

        public void setSubmitWorks(String submitWorks) {
            this.submitWorks = submitWorks;
        }

        public void setTabMarket(String tabMarket) {
            this.tabMarket = tabMarket;
        }

        public void setTagPage(String tagPage) {
            this.tagPage = tagPage;
        }

        public void setTeenMode(String teenMode) {
            this.teenMode = teenMode;
        }

        public void setTxc(String txc) {
            this.txc = txc;
        }

        public void setUserAccountCenter(String userAccountCenter) {
            this.userAccountCenter = userAccountCenter;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserDiamond(String userDiamond) {
            this.userDiamond = userDiamond;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public void setUserMember(String userMember) {
            this.userMember = userMember;
        }

        public void setUserSignin(String userSignin) {
            this.userSignin = userSignin;
        }

        public void setWorksAdvanceCollectionOrderUrl(String worksAdvanceCollectionOrderUrl) {
            this.worksAdvanceCollectionOrderUrl = worksAdvanceCollectionOrderUrl;
        }

        public void setWorksAdvanceContentOrderUrl(String worksAdvanceContentOrderUrl) {
            this.worksAdvanceContentOrderUrl = worksAdvanceContentOrderUrl;
        }

        public void setWorksDetail(String worksDetail) {
            this.worksDetail = worksDetail;
        }

        public void setWorksDetailComment(String worksDetailComment) {
            this.worksDetailComment = worksDetailComment;
        }

        public void setWorksEdit(String worksEdit) {
            this.worksEdit = worksEdit;
        }

        public void setWorksManage(String worksManage) {
            this.worksManage = worksManage;
        }

        public void setWorksMarket(String worksMarket) {
            this.worksMarket = worksMarket;
        }

        /**
         * Like the other setters, this accepts null and overwrites any earlier value.
         */
        public void setWorksUpload(String worksUpload) {
            this.worksUpload = worksUpload;
        }
    }
}
