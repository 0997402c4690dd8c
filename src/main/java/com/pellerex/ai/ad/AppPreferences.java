/*
 * Wraps the app's key-value store (SpUtils) in a lazily created singleton, with one getter and one
 * setter for each stored setting. Each getter passes its key and a default to SpUtils.get and
 * casts the result, so a key must always be written with the same type as its default. Most values
 * are read from storage on every call. The five UTM values and the channel are also kept in memory
 * after the first read, and their setters refresh that copy before writing. The first channel is
 * filled from AppUtils.getAppChannel the first time it is asked for while storage holds none.
 */
package com.pellerex.ai.ad;

import android.os.Environment;

import androidx.appcompat.app.AppCompatDelegate;

import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.SpUtils;
import com.pellerex.ai.util.StringUtils2;

import java.io.File;

/**
 * des: AppApplication缓存操作类
 */
public class AppPreferences {
    //单例实例对象
    private static AppPreferences instance;
    //存放默认下载目录缓存
    private String downloadPathKey = "DOWNLOAD_PATH";
    //相册开关缓存
    private String photoAlbumKey = "IS_PHOTO_ALBUM";
    //是否第一次保存到相册缓存
    private String firstSavePhotoKey = "IS_FIRST_SAVE_PHOTO";
    //是否已同意用户协议缓存
    private String agreementCommentKey = "IS_AGREEMENT_COMMENT_CONVENT";
    //屏保壁纸缓存
    private String videoWallpaperPathKey = "VIDEO_WALLPAPER_PATH";
    //是否第一次打开app缓存
    private String firstOpenAppKey = "IS_FIRST_OPEN_APP";
    //是否首次打开app设置缓存
    private String setFirstOpenAppKey = "SET_IS_FIRST_OPEN_APP";
    //解锁关闭次数缓存
    private String unlockCloseCountKey = "UNLOCK_CLOSE_COUNT";
    //显示首页引导缓存
    private String showHomeGuideKey = "SHOW_HOME_GUIDE";
    //是否初始化sophix缓存
    private String initSophixKey = "IS_INIT_SOPHIX";
    //是否推荐优质内容缓存
    private String recommendContentKey = "RECOMMEND_CONTENT";
    //是否选择个性化服务缓存
    private String personalizedServiceKey = "PERSONALIZED_SERVICE";
    //是否已通用初始化缓存
    private String commonInitializeKey = "IS_COMMON_INITIALIZE";
    //上次退出app的时间缓存
    private String exitAppTimeKey = "EXIT_APP_TIME";
    //上次打开app的时间缓存
    private String openAppTimeKey = "OPEN_APP_TIME";
    //选中的文字颜色id缓存
    private String selectTextColorIdKey = "SELECT_TEXT_COLOR_ID";
    //评分弹窗显示日期缓存
    private String scoreWindowShowDateKey = "SCORE_WINDOW_SHOW_DATE";
    //评分弹窗次数缓存
    private String scoreWindowShowCountKey = "SCORE_WINDOW_SHOW_COUNT";
    //已去评分缓存
    private String scoreGoMarketKey = "SCORE_GO_MARKET";
    //CPLUS引导缓存
    private String showCplusGuideKey = "SHOW_CPLUS_GUIDE";
    //app夜间模式缓存
    private String defaultNightModeKey = "DEFAULT_NIGHT_MODE";
    //是否点击搜图缓存
    private String clickSearchPictureKey = "IS_CLICK_SEARCH_PICTURE";
    //版本升级检查日期缓存
    private String upgradeCheckDateKey = "UPGRADE_CHECK_DATE";
    //隐藏搜图提示的日期缓存
    private String hideSearchPictureHintDateKey = "HIDE_SEARCH_PICTURE_HINT_DATE";
    //用户是否点击表情图标
    private String emojiIconClickKey = "EMOJI_ICON_CLICK";
    //用户是否点击自定义表情图标
    private String customizeEmojiIconClickKey = "CUSTOMIZE_EMOJI_ICON_CLICK";
    //开屏广告缓存
    private String adsOpenScreenKey = "ADS_OPEN_SCREEN";
    //是否关闭CPLUS广告缓存
    private String cplusCloseAdKey = "CPLUS_CLOSE_AD";
    //首次渠道缓存
    private String firstChannelKey = "FIRST_CHANNEL";
    //商品弹窗关闭次数缓存
    private String marketGoodsCloseCountKey = "MARKET_GOODS_CLOSE_COUNT";
    //是否使用https/ssl请求
    private String useHttpsSslKey = "USE_HTTPS_SSL";
    //web参数 utm
    private String webViewUtmSourceKey = "WEB_VIEW_UTM_SOURCE";
    /**
     * Together with webViewUtmSourceKey, these five keys hold the UTM parameters. setWebViewUtm
     * writes all five at once, and each is read back through a getter that keeps an in-memory
     * copy.
     */
    private String webViewUtmCampaignKey = "WEB_VIEW_UTM_CAMPAIGN";
    private String webViewUtmMediumKey = "WEB_VIEW_UTM_MEDIUM";
    private String webViewUtmTermKey = "WEB_VIEW_UTM_TERM";
    private String webViewUtmContentKey = "WEB_VIEW_UTM_CONTENT";
    //双指放大提示弹窗缓存次数
    private String zoomInTipCountKey = "ZOOM_IN_TIP_COUNT";
    //渠道值缓存
    private String channelKey = "CHANNEL";
    //HTTPS证书数据缓存
    private String httpsCertificatesDataKey = "HTTPS_CERTIFICATES_DATA";
    //AI同款弹窗关闭缓存
    private String aiSameCloseCountKey = "AI_SAME_CLOSE_COUNT";

    /**
     * In-memory first channel. It stays null until getFirstChannel finds a non-empty app channel,
     * and setFirstChannel never updates it.
     */
    private String cachedFirstChannel;
    /**
     * Cached UTM values. Null means not loaded yet, so the matching getter reads storage. Any
     * non-null value, including the empty string, is returned without touching storage.
     */
    private String cachedWebViewUtmSource = null;
    private String cachedWebViewUtmCampaign = null;
    private String cachedWebViewUtmContent = null;
    private String cachedWebViewUtmMedium = null;
    private String cachedWebViewUtmTerm = null;
    /**
     * In-memory channel. getChannel loads it on first use and setChannel overwrites it, so after
     * either call storage is no longer read for it.
     */
    private String channel = null;

    /**
     * Creates the shared instance on the first call under the class lock; every later call returns
     * that same object, so the in-memory caches are shared by all callers.
     */
    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * Reads storage only while the cache is null, with the empty string as default. After the
     * first call, a value written to storage other than through setWebViewUtmCampaign is not seen.
     */
    public String getWebViewUtmCampaign() {
        if (cachedWebViewUtmCampaign == null) {
            cachedWebViewUtmCampaign = (String) SpUtils.get(webViewUtmCampaignKey, "");
        }
        return cachedWebViewUtmCampaign;
    }

    /**
     * Same lazy caching as getWebViewUtmCampaign, for the content parameter.
     */
    public String getWebViewUtmContent() {
        if (cachedWebViewUtmContent == null) {
            cachedWebViewUtmContent = (String) SpUtils.get(webViewUtmContentKey, "");
        }
        return cachedWebViewUtmContent;
    }

    public String getWebViewUtmMedium() {
        if (cachedWebViewUtmMedium == null) {
            cachedWebViewUtmMedium = (String) SpUtils.get(webViewUtmMediumKey, "");
        }
        return cachedWebViewUtmMedium;
    }

    /**
     * Same lazy caching as the other UTM getters; the empty default is cached as well, so an unset
     * source is read from storage only once.
     */
    public String getWebViewUtmSource() {
        if (cachedWebViewUtmSource == null) {
            cachedWebViewUtmSource = (String) SpUtils.get(webViewUtmSourceKey, "");
        }
        return cachedWebViewUtmSource;
    }

    public String getWebViewUtmTerm() {
        if (cachedWebViewUtmTerm == null) {
            cachedWebViewUtmTerm = (String) SpUtils.get(webViewUtmTermKey, "");
        }
        return cachedWebViewUtmTerm;
    }

    /**
     * Counts such as this one default to 0 when nothing has been stored.
     */
    public int getZoomInTipCount() {
        return (int) SpUtils.get(zoomInTipCountKey, 0);
    }

    /**
     * Returns false until setCommonInitialize(true) has been stored.
     */
    public boolean isCommonInitialize() {
        return (boolean) SpUtils.get(commonInitializeKey, false);
    }

    /**
     * Defaults to true, so personalised service counts as chosen until false is stored.
     * isRecommendContent, isPhotoAlbum and isFirstSavePhoto also default to true.
     */
    public boolean isPersonalizedService() {
        return (boolean) SpUtils.get(personalizedServiceKey, true);
    }

    public boolean isRecommendContent() {
        return (boolean) SpUtils.get(recommendContentKey, true);
    }

    /**
     * AI同款弹窗关闭
     */
    public void setAiSameCloseCount(int aiSameCloseCount) {
        SpUtils.put(aiSameCloseCountKey, aiSameCloseCount);
    }

    public void setAdsOpenScreen(int adsOpenScreen) {
        SpUtils.put(adsOpenScreenKey, adsOpenScreen);
    }

    /**
     * Updates the in-memory copy before writing, so getChannel returns the new value at once
     * without reading storage.
     */
    public void setChannel(String channel) {
        this.channel = channel;
        SpUtils.put(channelKey, channel);
    }

    public void setCplusCloseAd(boolean cplusCloseAd) {
        SpUtils.put(cplusCloseAdKey, cplusCloseAd);
    }

    public void setCustomizeEmojiIconClick(boolean isCustomizeEmojiIconClick) {
        SpUtils.put(customizeEmojiIconClickKey, isCustomizeEmojiIconClick);

    }

    public void setDefaultNightMode(int defaultNightMode) {
        SpUtils.put(defaultNightModeKey, defaultNightMode);
    }

    public void setDownloadPath(String path) {
        SpUtils.put(downloadPathKey, path);
    }

    public void setEmojiIconClick(boolean isEmojiIconClick) {
        SpUtils.put(emojiIconClickKey, isEmojiIconClick);

    }

    public void setExitAppTime(long exitAppTime) {
        SpUtils.put(exitAppTimeKey, exitAppTime);
    }

    /**
     * A null channel is stored as the empty string, so the stored value is always a String.
     * cachedFirstChannel is not updated here, so a non-empty cached value still wins in
     * getFirstChannel.
     */
    public void setFirstChannel(String firstChannel) {
        if(firstChannel == null){
            firstChannel = "";
        }
        SpUtils.put(firstChannelKey, firstChannel);

    }

    public void setHideSearchPictureHintDate(String hideSearchPictureHintDate) {
        SpUtils.put(hideSearchPictureHintDateKey, hideSearchPictureHintDate);

    }

    public void setHttpsCertificatesData(String httpsCertificatesData) {
        SpUtils.put(httpsCertificatesDataKey, httpsCertificatesData);
    }

    public void setAgreementCommentConvent(boolean isAgree) {
        SpUtils.put(agreementCommentKey, isAgree);
    }

    public void setClickSearchPicture(boolean isClick) {
        SpUtils.put(clickSearchPictureKey, isClick);
    }

    public void setCommonInitialize(boolean commonInitialize) {
        SpUtils.put(commonInitializeKey, commonInitialize);
    }

    public void setFirstOpenApp(boolean isFirstOpen) {
        SpUtils.put(firstOpenAppKey, isFirstOpen);
    }

    public void setFirstSavePhoto(boolean flag) {
        SpUtils.put(firstSavePhotoKey, flag);
    }

    /**
     * Returns 0 until setAiSameCloseCount has stored a count.
     */
    public int getAiSameCloseCount() {
        return (int) SpUtils.get(aiSameCloseCountKey, 0);
    }

    public void setInitSophix(boolean isInit) {
        SpUtils.put(initSophixKey, isInit);
    }

    /**
     * Loads the channel from storage once, defaulting to the empty string. Because the empty
     * string is non-null, an empty stored channel is cached too and not read again.
     */
    public String getChannel() {
        if(channel == null){
            channel = (String) SpUtils.get(channelKey, "");
        }
        return channel;
    }

    public void setPersonalizedService(boolean isPersonalizedService) {
        SpUtils.put(personalizedServiceKey, isPersonalizedService);
    }

    public boolean isCplusCloseAd() {
        return (boolean) SpUtils.get(cplusCloseAdKey, false);
    }

    public void setPhotoAlbum(boolean isPhotoAlbum) {
        SpUtils.put(photoAlbumKey, isPhotoAlbum);

    }

    public boolean isCustomizeEmojiIconClick() {
        return (boolean) SpUtils.get(customizeEmojiIconClickKey, false);
    }

    public void setRecommendContent(boolean isRecommendContent) {
        SpUtils.put(recommendContentKey, isRecommendContent);
    }

    /**
     * Defaults to AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, so the app follows the system theme
     * until a mode has been saved.
     */
    public int getDefaultNightMode() {
        return (int) SpUtils.get(defaultNightModeKey, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public void setMarketGoodsCloseCount(int marketGoodsCloseCount) {
        SpUtils.put(marketGoodsCloseCountKey, marketGoodsCloseCount);

    }

    /**
     * Creates the external storage root directory if it is missing, then returns the saved path
     * or, when none was saved, that root followed by "/hst".
     */
    public String getDownloadPath() {

        File f = new File(Environment.getExternalStorageDirectory().getPath());
        if (!f.exists()) {
            f.mkdirs();
        }
        return (String) SpUtils.get(downloadPathKey, Environment.getExternalStorageDirectory().getPath() + "/hst");
    }

    public void setOpenAppTime(long openAppTime) {
        SpUtils.put(openAppTimeKey, openAppTime);
    }

    public boolean isEmojiIconClick() {
        return (boolean) SpUtils.get(emojiIconClickKey, false);
    }

    public void setScoreGoMarket(boolean isGoMarket) {
        SpUtils.put(scoreGoMarketKey, isGoMarket);
    }

    /**
     * Returns 0 when no exit time has been saved.
     */
    public long getExitAppTime() {
        return (long) SpUtils.get(exitAppTimeKey, 0L);
    }

    public void setScoreWindowShowCount(int scoreWindowShowCount) {
        SpUtils.put(scoreWindowShowCountKey, scoreWindowShowCount);
    }

    /**
     * Returns the channel recorded the first time a non-empty app channel was seen. While the
     * cache is empty and AppUtils.getAppChannel is non-empty, it reads the stored first channel.
     * If that is empty too, the current app channel is cached and stored. Example: with nothing
     * stored and app channel "a", it returns "a" and saves it; after the app channel changes to
     * "b", the cache (or after a restart the stored value) still gives "a". With an empty app
     * channel nothing is loaded, and the cached field, null at start, is returned.
     */
    public String getFirstChannel() {
        if (StringUtils2.isEmpty(cachedFirstChannel) && StringUtils2.isNotEmpty(AppUtils.getAppChannel())) {
            cachedFirstChannel = (String) SpUtils.get(firstChannelKey, "");
            if(StringUtils2.isEmpty(cachedFirstChannel)) {
                cachedFirstChannel = AppUtils.getAppChannel();
                setFirstChannel(cachedFirstChannel);
            }
        }
        return cachedFirstChannel;
    }

    public void setScoreWindowShowDate(String scoreWindowShowDate) {
        SpUtils.put(scoreWindowShowDateKey, scoreWindowShowDate);
    }

    public String getHideSearchPictureHintDate() {
        return (String) SpUtils.get(hideSearchPictureHintDateKey, "");
    }

    public void setSelectTextColorId(long selectTextColorId) {
        SpUtils.put(selectTextColorIdKey, selectTextColorId);
    }

    public String getHttpsCertificatesData() {
        return (String) SpUtils.get(httpsCertificatesDataKey,"");
    }

    public void setFirstOpenAppSet(boolean isFirstOpen) {
        SpUtils.put(setFirstOpenAppKey, isFirstOpen);
    }

    /**
     * Defaults to true, so the album option is on until false is saved.
     */
    public boolean isPhotoAlbum() {
        return (boolean) SpUtils.get(photoAlbumKey, true);
    }

    public void setShowCplusGuide(boolean showGuide) {
        SpUtils.put(showCplusGuideKey, showGuide);
    }

    public void setShowHomeGuide(boolean showGuide) {
        SpUtils.put(showHomeGuideKey, showGuide);
    }

    public boolean isAgreementCommentConvent() {
        return (boolean) SpUtils.get(agreementCommentKey, false);
    }

    public void setUnlockCloseCount(int unlockCloseCount) {
        SpUtils.put(unlockCloseCountKey, unlockCloseCount);
    }

    public boolean isClickSearchPicture() {
        return (boolean) SpUtils.get(clickSearchPictureKey, false);
    }

    public void setUpgradeCheckDate(String upgradeCheckDate) {
        SpUtils.put(upgradeCheckDateKey, upgradeCheckDate);
    }

    public boolean isFirstSavePhoto() {
        return (boolean) SpUtils.get(firstSavePhotoKey, true);
    }

    public void setUseHttpsSsl(boolean useHttpsSsl) {
        SpUtils.put(useHttpsSslKey, useHttpsSsl);

    }

    public int getMarketGoodsCloseCount() {
        return (int) SpUtils.get(marketGoodsCloseCountKey, 0);
    }

    public void setVideoWallpaperPath(String path) {
        SpUtils.put(videoWallpaperPathKey, path);

    }

    public long getOpenAppTime() {
        return (long) SpUtils.get(openAppTimeKey, 0L);
    }

    /**
     * Replaces every null argument with the empty string, then saves all five through their
     * setters, so both the in-memory copies and storage are updated. After this call no cached UTM
     * value is null, so the getters skip storage.
     */
    public void setWebViewUtm(String utmSource, String utmCampaign, String utmContent, String utmMedium, String utmTerm) {
        if (utmSource == null) {
            utmSource = "";
        }
        if (utmCampaign == null) {
            utmCampaign = "";
        }
        if (utmContent == null) {
            utmContent = "";
        }
        if (utmMedium == null) {
            utmMedium = "";
        }
        if (utmTerm == null) {
            utmTerm = "";
        }
        setWebViewUtmSource(utmSource);
        setWebViewUtmCampaign(utmCampaign);
        setWebViewUtmContent(utmContent);
        setWebViewUtmMedium(utmMedium);
        setWebViewUtmTerm(utmTerm);
    }

    /**
     * Dates are stored as strings and come back as the empty string when none was saved.
     */
    public String getScoreWindowShowDate() {
        return (String) SpUtils.get(scoreWindowShowDateKey, "");
    }

    public int getScoreWindowShowCount() {
        return (int) SpUtils.get(scoreWindowShowCountKey, 0);
    }

    /**
     * Each UTM setter updates its in-memory copy before writing. Passing null here clears that
     * copy, so the next getter reads storage again.
     */
    public void setWebViewUtmCampaign(String webViewUtmCampaign) {
        this.cachedWebViewUtmCampaign = webViewUtmCampaign;
        SpUtils.put(webViewUtmCampaignKey, webViewUtmCampaign);
    }

    /**
     * Returns -2 when no colour id has been saved.
     */
    public long getSelectTextColorId() {
        return (long) SpUtils.get(selectTextColorIdKey, -2L);
    }

    public void setWebViewUtmContent(String webViewUtmContent) {
        this.cachedWebViewUtmContent = webViewUtmContent;
        SpUtils.put(webViewUtmContentKey, webViewUtmContent);
    }

    public boolean isFirstOpenAppSet() {
        return (boolean) SpUtils.get(setFirstOpenAppKey, false);
    }

    public boolean isScoreGoMarket() {
        return (boolean) SpUtils.get(scoreGoMarketKey, false);
    }

    public void setWebViewUtmMedium(String webViewUtmMedium) {
        this.cachedWebViewUtmMedium = webViewUtmMedium;
        SpUtils.put(webViewUtmMediumKey, webViewUtmMedium);
    }

    public boolean isShowCplusGuide() {
        return (boolean) SpUtils.get(showCplusGuideKey, false);
    }

    public void setWebViewUtmSource(String webViewUtmSource) {
        this.cachedWebViewUtmSource = webViewUtmSource;
        SpUtils.put(webViewUtmSourceKey, webViewUtmSource);
    }

    /**
     * Guide flags default to false until a value is saved.
     */
    public boolean isShowHomeGuide() {
        return (boolean) SpUtils.get(showHomeGuideKey, false);
    }

    public void setWebViewUtmTerm(String webViewUtmTerm) {
        this.cachedWebViewUtmTerm = webViewUtmTerm;
        SpUtils.put(webViewUtmTermKey, webViewUtmTerm);
    }

    public int getUnlockCloseCount() {
        return (int) SpUtils.get(unlockCloseCountKey, 0);
    }

    public void setZoomInTipCount(int zoomInTipCount) {
        SpUtils.put(zoomInTipCountKey, zoomInTipCount);

    }

    public String getUpgradeCheckDate() {
        return (String) SpUtils.get(upgradeCheckDateKey, "");
    }

    public String getVideoWallpaperPath() {
        return (String) SpUtils.get(videoWallpaperPathKey, "");
    }

}
