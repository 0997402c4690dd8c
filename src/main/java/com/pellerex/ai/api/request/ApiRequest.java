/*
 * Wraps the app's server endpoints in one shared client: each URL is API.baseUrl plus a path, and
 * most call methods fill an API.RequestBuilder2 with params, route the parsed result to a
 * ResponseListener and send it. Failures usually reach the listener's onMessage as the throwable's
 * message text. Posting a comment runs as a chain: submitComment runs the security check,
 * onSecurityCheckResponse reads its verdict, an optional captcha runs through showCaptchaDialog
 * and handleCaptchaResult, and submitCommentWithCaptcha sends the comment itself.
 * fetchSslCertificate alone skips the builder and uses its own OkHttp client.
 */
package com.pellerex.ai.api.request;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.action.UserActionRecorder;
import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.CertificatesBean;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.api.exception.BizException;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.bean.AICreativeInfoBean;
import com.pellerex.ai.ui.common.bean.ArticleDetailBean;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.DonateBean;
import com.pellerex.ai.ui.common.bean.DownloadCheckBean;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;
import com.pellerex.ai.ui.common.bean.PreferenceOptionListBean;
import com.pellerex.ai.ui.common.bean.PreferenceOptionsBean;
import com.pellerex.ai.ui.common.bean.TagDetailBean;
import com.pellerex.ai.ui.common.bean.TagSearchBean;
import com.pellerex.ai.ui.common.bean.UpgradeBean;
import com.pellerex.ai.ui.common.bean.UserPreferences;
import com.pellerex.ai.ui.module.mine.bean.CBAccountBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.emoji.model.EmojiChangedEvent;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.utils.HttpUtils;
import com.tencent.captchasdk.TCaptchaDialog;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {
    /**
     * Set lazily by getInstance and never cleared, so every caller shares one ApiRequest and, with
     * it, the single captchaDialog slot below.
     */
    private static ApiRequest instance;

    /**
     * Double-checked creation: the first null test skips the lock once the instance exists, and
     * the second test inside the class lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ApiRequest getInstance() {
        if (instance == null) {
            synchronized (ApiRequest.class) {
                if (instance == null) {
                    instance = new ApiRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an ApiRequest.
     */
    private ApiRequest() {
    }

    /**
     * Each public static endpoint is concatenated once, when the class is initialized, so a later
     * change to API.baseUrl would not show up in these strings.
     */
    public static final String followPainter = API.baseUrl + "/app/social/painter/follow";
    public static final String config = API.baseUrl + "/app/common/config";
    public static final String hisShare = API.baseUrl + "/app/user/watch/share_works";
    public static final String userInfo = API.baseUrl + "/app/user/watch/info";
    public static final String hasNewWork = API.baseUrl + "/app/index/follow/followed/has_new";
    public static final String like = API.baseUrl + "/app/like/like";
    public static final String collect = API.baseUrl + "/app/collect/v2/collect";
    public static final String workDetail = API.baseUrl + "/app/works/detail";
    public static final String addComment = API.baseUrl + "/app/comment/add";
    public static final String counter = API.baseUrl + "/app/counter/record";
    public static final String comments = API.baseUrl + "/app/comment/template";
    public static final String mayLike = API.baseUrl + "/app/works/relative";
    public static final String workComments = API.baseUrl + "/app/comment/page";
    public static final String deleteComment = API.baseUrl + "/app/comment/delete";
    public static final String inform = API.baseUrl + "/app/inform/inform";
    public static final String unread = API.baseUrl + "/app/message/unread";
    public static final String getCollectInfo = API.baseUrl + "/app/user/ext/form_item";
    public static final String commitCollectInfo = API.baseUrl + "/app/user/ext/save_ext";
    public static final String getCollectFolder = API.baseUrl + "/app/collect/v2/favorite_oneself_list";
    public static final String getSubscribeList = API.baseUrl + "/app/collect/v2/favorite_subscribe_list";
    public static final String modifyOrCreateFolder = API.baseUrl + "/app/collect/create_update_favorite";
    public static final String moveCollectWork = API.baseUrl + "/app/collect/v2/mv_favorite_collect";
    public static final String collectList = API.baseUrl + "/app/collect/v2/object_collect_favorites";
    public static final String cancelCol = API.baseUrl + "/app/collect/v2/un_favorite_collect";
    public static final String checkCommitInfo = API.baseUrl + "/app/user/ext/is_submit";
    public static final String folderDetail = API.baseUrl + "/app/collect/v2/favorite_detail";
    public static final String collectWork = API.baseUrl + "/app/collect/v2/content/works";
    public static final String relevantTags = API.baseUrl + "/app/search/relevant_tags";
    public static final String searchPainter = API.baseUrl + "/app/search/painter/page";
    public static final String searchWork = API.baseUrl + "/app/search/works/page";
    public static final String userFolder = API.baseUrl + "/app/collect/v2/favorite_user_list";
    public static final String workTags = API.baseUrl + "/app/works/tag/page";
    public static final String searchDynamic = API.baseUrl + "/app/search/dynamic/page";
    public static final String searchUser = API.baseUrl + "/app/search/user/page";
    public static final String filterGroups = API.baseUrl + "/app/search/works/filter_groups";
    public static final String tagDetail = API.baseUrl + "/app/tag/detail";
    public static final String shareLink = API.baseUrl + "/app/common/share_link";
    public static final String downloadCheck = API.baseUrl + "/app/works/download/check";
    public static final String payCharge = API.baseUrl + "/app/pay/charge";
    public static final String isSubmitPreference = API.baseUrl + "/app/user/preference/isSubmit";
    public static final String preferenceOptionList = API.baseUrl + "/app/user/preferenceOption/list";
    public static final String preferenceSubmit = API.baseUrl + "/app/user/preference/submit";
    public static final String preferenceOptions = API.baseUrl + "/app/resource/preference/options";
    public static final String preferenceNotLike = API.baseUrl + "/app/user/preference/not_like";
    public static final String packagePrice = API.baseUrl + "/app/works/advance/collection";
    public static final String articleDetail = API.baseUrl + "/app/article/detail";
    public static final String isShowDiamond = API.baseUrl + "/app/saleCurrency/isShowDiamond";
    public static final String firstOrderDiscount = API.baseUrl + "/app/user/firstOrderDiscount";
    public static final String tipText = API.baseUrl + "/app/works/tipText";
    public static final String preferenceList = API.baseUrl + "/app/user/preference/list";
    public static final String preferenceCount = API.baseUrl + "/app/user/preferenceCount";
    public static final String tagSearch = API.baseUrl + "/app/tag/preference/search";
    public static final String donateConfig = API.baseUrl + "/app/donate/config";
    public static final String donateSubmit = API.baseUrl + "/app/donate/submit";
    public static final String diamondAccount = API.baseUrl + "/app/diamond/account";
    public static final String commonInitialize = API.baseUrl + "/app/common/initialize";
    public static final String toggleFavoriteSubscribe = API.baseUrl + "/app/collect/v2/toggle_favorite_subscribe";
    public static final String userCommentColors = API.baseUrl + "/app/comment/userCommentColors";
    public static final String commonTipText = API.baseUrl + "/app/common/tipText";
    public static final String customizeEmoticonList = API.baseUrl + "/app/customizeEmoticon/list";
    public static final String customizeEmoticonAdd = API.baseUrl + "/app/customizeEmoticon/add";
    public static final String customizeEmoticonRemove = API.baseUrl + "/app/customizeEmoticon/remove";
    public static final String searchImage = API.baseUrl + "/app/cplus/searchImage";
    public static final String searchImageInfo = API.baseUrl + "/app/cplus/searchImage/info";
    public static final String searchImageHistories = API.baseUrl + "/app/cplus/searchImageHistories";
    public static final String customizeEmoticonDetail = API.baseUrl + "/app/customizeEmoticon/detail";
    public static final String teenModeInfo = API.baseUrl + "/app/user/teenMode/info";
    public static final String atUserList = API.baseUrl + "/app/search/atUser/list";
    public static final String publicKey = API.baseUrl + "/app/ad/publicKey";
    public static final String completeAD = API.baseUrl + "/app/ad/complete";
    public static final String updateWorksLayout = API.baseUrl + "/app/user/updateWorksLayout";
    public static final String getWorksLayout = API.baseUrl + "/app/user/getWorksLayout";
    public static final String batchCollects = API.baseUrl + "/app/collect/v2/batch_collects";
    public static final String clipboard = API.baseUrl + "/app/common/clipboard";
    public static final String themeConfig = API.baseUrl + "/app/common/themeConfig";
    public static final String getSslCertificate = API.baseUrl + "/app/common/getSslCertificate";
    public static final String aiCreativeInfo = API.baseUrl + "/app/works/ai/creativeInfo";
    public static final String aiFilterGroups = API.baseUrl + "/app/works/ai/style/list";
    public static final String aiFilter = API.baseUrl + "/app/works/ai_filter";
    public static final String drawSameCheckCount = API.baseUrl + "/app/ai/spirit/drawSame/checkCount";
    public static final String queryAllList = API.baseUrl + "/app/ai/applicationCenterConfig/queryAllList";
    public static final String upgrade = API.baseUrl + "/app/common/upgrade";
    /**
     * The captcha dialog created by the latest showCaptchaDialog call; it is kept so the next call
     * can dismiss it before creating another one, rather than stacking dialogs.
     */
    private TCaptchaDialog captchaDialog;
    /**
     * Instance endpoints: unlike the static ones above, they need the ApiRequest instance to be
     * read, and those without the public modifier are visible only inside this package.
     */
    public final String batchCollectOne = API.baseUrl + "/app/collect/v2/batch_collect";
    final String suggest = API.baseUrl + "/app/search/suggest";
    final String hotSearch = API.baseUrl + "/app/search/hottest_word_ext";
    final String search = API.baseUrl + "/app/search/result";
    final String deleteFavorite = API.baseUrl + "/app/collect/delete_favorite";
    final String pushTags = API.baseUrl + "/app/user/push_tags";
    public final String pmUnread = API.baseUrl + "/app/chat/pm/unread";
    public final String securityAdd = API.baseUrl + "/app/comment/security_add";
    public final String securityCheck = API.baseUrl + "/app/comment/security_check";
    final String commentReplies = API.baseUrl + "/app/comment/replies";
    final String commentDetail = API.baseUrl + "/app/comment/get";
    final String layouts = API.baseUrl + "/app/common/layouts";
    final String showcaseList = API.baseUrl + "/app/showcase/list4painter";
    final String createRelation = API.baseUrl + "/app/auth/createRelation";
    final String suggestFull = API.baseUrl + "/app/search/suggest_full";
    final String advanceContents = API.baseUrl + "/app/works/advance/contents";
    final String advanceContentDownload = API.baseUrl + "/app/user/advance/content/download";
    final String advanceContentList = API.baseUrl + "/app/user/advance/content/list";
    final String accountDetail = API.baseUrl + "/app/user/account/detail";
    final String growthTaskShare = API.baseUrl + "/app/growthTask/share";
    final String downloadOption = API.baseUrl + "/app/works/download/option";
    final String downloadUrl = API.baseUrl + "/app/works/download";
    final String coinAccount = API.baseUrl + "/app/user/coinAccount";
    final String socialUserFollow = API.baseUrl + "/app/social/user/follow";

    /**
     * Opens url in CommonWebActivity. When Env.configBean is still null, it asks HstApplication to
     * reload the config, shows a short toast and returns, so nothing opens on that tap. It is
     * static and package-private, and is reached here from the limit dialog in collectWork.
     */
    static void onLearnMoreClick(String url, View view) {
        // The tracking event is logged on every tap, including taps that the config check below
        // stops from opening the page.
        EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "plus", "collection-learnmore");
        if (Env.configBean == null) {
            HstApplication.reloadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        // The target URL travels to CommonWebActivity inside this bundle under a fixed string key.
        Bundle bundle = new Bundle();
        bundle.putString("CommonWebActivity_weburl", url);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    /**
     * Same shape as most methods here: API.request starts a builder for one endpoint, and addParam
     * adds each field. The success callback hands the parsed result to listener.onSuccess. The
     * error callback passes only throwable.getMessage() to listener.onMessage. execute runs last,
     * with the class the result is parsed into, which must match the listener's type parameter.
     */
    public void getDonateConfig(Long objectId, Integer objectType, ResponseListener<DonateBean> listener) {
        API.RequestBuilder2 rb = API.request(donateConfig);
        rb.addParam("objectId", objectId);
        rb.addParam("objectType", objectType);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        // Called only after every param and both callbacks are set, so the builder is complete
        // when it runs.
        rb.execute(DonateBean.class);
    }

    /**
     * The user id is sent under the name painterId, and the response comes back as a raw String
     * for the caller to parse.
     */
    public void getShowcaseList(long userId, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(showcaseList);
        rb.addParam("painterId", userId);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Sends a donation of goodsId to one object, and the free-text remark goes out as donateWords.
     * The success value is parsed as a CommentBean rather than a donation type.
     */
    public void submitDonate(long objectId, int objectType, long goodsId, String remark, ResponseListener<CommentBean> listener) {
        API.RequestBuilder2 rb = API.request(donateSubmit);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("objectId", objectId);
        rb.addParam("objectType", objectType);
        rb.addParam("goodsId", goodsId);
        rb.addParam("donateWords", remark);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(CommentBean.class);
    }

    /**
     * Loads one comment by id and hands it over as an untyped JSONObject, so reading its field
     * names is left to the caller.
     */
    public void getCommentDetail(long commentId, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(commentDetail);
        rb.addParam("id", commentId);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Checks one image of a work before download. The dialog is bound to whichever activity is on
     * top of ActivityStackManager when this runs, not to a context the caller supplies.
     */
    public void checkDownload(long objectId, long imageId, ResponseListener<DownloadCheckBean> listener) {
        API.RequestBuilder2 rb = API.request(downloadCheck);
        rb.addParam("id", objectId);
        rb.addParam("imageId", imageId);
        rb.withDialog(ActivityStackManager.getInstance().currentActivity(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(DownloadCheckBean.class);
    }

    /**
     * Related works for workId, with count fixed at ten; the count is passed as the string "10",
     * not as an int.
     */
    public void getMayLike(long workId, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(mayLike);
        rb.addParam("id", workId);
        rb.addParam("count", "10");
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Requests the download address for one image at the given downloadQuality. It sends the same
     * id and imageId pair that checkDownload sends.
     */
    public void getDownloadUrl(long objectId, long imageId, int downloadQuality, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(downloadUrl);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("id", objectId);
        rb.addParam("imageId", imageId);
        rb.addParam("downloadQuality", downloadQuality);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Moves every id in objectIds from folder oriId, sent as favoriteId, to folder targetId, sent
     * as toFavoriteId. The whole list is passed to addParam in one call.
     */
    public void moveCollectWorks(List<Long> objectIds, long oriId, long targetId, int objectType, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(moveCollectWork);
        rb.addParam("objectIds", objectIds);
        rb.addParam("objectType", objectType);
        rb.addParam("favoriteId", oriId);
        rb.addParam("toFavoriteId", targetId);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Unlike most methods here, only BizException failures are forwarded, through
     * listener.onError; any other throwable reaches no listener method at all, and onMessage is
     * never called.
     */
    public void checkDrawSameCount(long objectId, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(drawSameCheckCount);
        rb.addParam("id", objectId);
        rb.setSuccessCallback(listener::onSuccess);
        // The dialog uses the application context rather than the current activity.
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setErrorCallback(throwable -> {
            if (throwable instanceof BizException) {
                listener.onError((BizException) throwable);
            }
        });
        rb.execute(JSONObject.class);
    }

    /**
     * Reads price data from the advance collection endpoint for work id and parses it into
     * PackagePriceBean.
     */
    public void getPackagePrice(long id, ResponseListener<PackagePriceBean> listener) {
        API.RequestBuilder2 rb = API.request(packagePrice);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("id", id);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(PackagePriceBean.class);
    }

    /**
     * Detail of one collection folder by id, returned as a raw JSONObject.
     */
    public void getFolderDetail(long id, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(folderDetail);
        rb.addParam("id", id);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Starts a charge for orderId on the channel named by regionTag; the dialog is tied to the top
     * activity, and the response comes back as a raw String.
     */
    public void payCharge(long id, String regionTag, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(payCharge);
        rb.addParam("orderId", id);
        rb.addParam("channel", regionTag);
        rb.withDialog(ActivityStackManager.getInstance().currentActivity(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * isFollow true follows and false unfollows. objectType is always sent as 1, and the top
     * activity is attached with withContext.
     */
    public void toggleFollowPainter(long id, boolean isFollow, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(followPainter);
        rb.addParam("id", id);
        rb.addParam("follow", isFollow);
        rb.addParam("objectType", 1);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * One of the preference reads that call setPost(false); getUserPreferences,
     * getPreferenceOptionList and checkPreferenceSubmitted do the same, while most other methods
     * here leave the flag untouched.
     */
    public void getPreferenceCount(ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(preferenceCount);
        rb.setPost(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Takes no params and parses the account into CBAccountBean.
     */
    public void getCoinAccount(ResponseListener<CBAccountBean> listener) {
        API.RequestBuilder2 rb = API.request(coinAccount);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(CBAccountBean.class);
    }

    /**
     * Read with setPost(false), like the other preference lookups, and parsed into
     * UserPreferences.
     */
    public void getUserPreferences(ResponseListener<UserPreferences> listener) {
        API.RequestBuilder2 rb = API.request(preferenceList);
        rb.setPost(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(UserPreferences.class);
    }

    /**
     * Generic pager for any url the caller passes. id is added only when userId is above zero:
     * getPagedList(2, url, 0, l) sends just index=2, while a userId of 15 sends id=15 and index=2.
     */
    public void getPagedList(int index, String url, long userId, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 rb = API.request(url);
        rb.setSuccessCallback(responseListener::onSuccess);
        rb.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        if (userId > 0) {
            rb.addParam("id", userId);
        }
        rb.addParam("index", index);
        rb.execute(JSONObject.class);
    }

    /**
     * Sends the option ids the user marked as disliked, as one options array.
     */
    public void submitPreferenceNotLike(String[] ids, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(preferenceNotLike);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("options", ids);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Reads the form_item endpoint; the matching save_ext endpoint is written by
     * submitCollectInfo.
     */
    public void fetchCollectInfo(ResponseListener<String> responseListener) {
        API.RequestBuilder2 rb = API.request(getCollectInfo);
        rb.setSuccessCallback(responseListener::onSuccess);
        rb.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Read with setPost(false) and parsed into PreferenceOptionListBean.
     */
    public void getPreferenceOptionList(ResponseListener<PreferenceOptionListBean> listener) {
        API.RequestBuilder2 rb = API.request(preferenceOptionList);
        rb.setPost(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(PreferenceOptionListBean.class);
    }

    /**
     * The dialog is shown on the application context; the account comes back as a raw JSONObject.
     */
    public void getDiamondAccount(ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(diamondAccount);
        rb.setSuccessCallback(listener::onSuccess);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Options tied to one painter: painterId goes out as objectId, and objectType is always 1.
     */
    public void getPreferenceOptions(long painterId, ResponseListener<PreferenceOptionsBean> listener) {
        API.RequestBuilder2 rb = API.request(preferenceOptions);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("objectId", painterId);
        rb.addParam("objectType", 1);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(PreferenceOptionsBean.class);
    }

    /**
     * A sex of -1 means no gender is sent at all. submitPreference(-1, ids, l) sends only options,
     * while a sex of 2 also sends gender=2.
     */
    public void submitPreference(int sex, String[] ids, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(preferenceSubmit);
        if (sex != -1) {
            rb.addParam("gender", sex);
        }
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("options", ids);
        // The dialog is tied to the top activity at call time.
        rb.withDialog(ActivityStackManager.getInstance().currentActivity(), true);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Takes no params; the tip text arrives as a raw String.
     */
    public void getTipText( ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(tipText);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * As in checkDrawSameCount, only BizException failures reach the listener, through onError;
     * other throwables are passed to no listener method.
     */
    public void getQueryAllList( ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(queryAllList);
        rb.setSuccessCallback(listener::onSuccess);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setErrorCallback(throwable -> {
            if (throwable instanceof BizException) {
                listener.onError((BizException) throwable);
            }
        });
        rb.execute(JSONObject.class);
    }

    /**
     * Reads back the layout setting that updateWorksLayout sends as worksLayoutType.
     */
    public void getWorksLayout(ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(getWorksLayout);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * The search word is sent as word, and related tags come back as a raw String.
     */
    public void getRelevantTags(String name, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(relevantTags);
        rb.addParam("word", name);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * One page of replies under a parent comment: pageIndex goes out as index, and id as
     * parentCommentId.
     */
    public void getCommentReplies(long id, int pageIndex, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(commentReplies);
        rb.addParam("index", pageIndex);
        rb.addParam("parentCommentId", id);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * date is passed through unchanged as lastAt, with no formatting here. The answer is parsed as
     * a Boolean.
     */
    public void checkHasNewWork(String date, ResponseListener<Boolean> listener) {
        API.RequestBuilder2 rb = API.request(hasNewWork);
        rb.addParam("lastAt", date);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(Boolean.class);
    }

    /**
     * Searches by image url, by an existing id, or both. url is added only when
     * StringUtils2.isNotEmpty accepts it, and id only when it is positive, so a rejected url with
     * id 0 sends neither param.
     */
    public void searchImage(String url, long id, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(searchImage);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        if (StringUtils2.isNotEmpty(url)) {
            rb.addParam("url", url);
        }
        if (id > 0) {
            rb.addParam("id", id);
        }
        rb.execute(String.class);
    }

    /**
     * Files a report: id and type go out as resourceId and resourceType, the same names the
     * comment calls use, and content is sent as given.
     */
    public void sendInform(long id, int type, String content, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(inform);
        rb.addParam("resourceId", id);
        rb.addParam("resourceType", type);
        rb.addParam("content", content);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Page size is fixed at 20, and index is whatever the caller passes.
     */
    public void getSearchImageHistories(int index, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(searchImageHistories);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("index", index);
        rb.addParam("size", 20);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * withDialog true attaches the builder's dialog on the application context; false sends the
     * same request without one. Either way the request uses setPost(false).
     */
    public void checkPreferenceSubmitted(boolean withDialog,ResponseListener<Boolean> listener) {
        API.RequestBuilder2 rb = API.request(isSubmitPreference);
        rb.setPost(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        if (withDialog) {
            rb.withDialog(HstApplication.getAppContext(), true);
        }
        rb.execute(Boolean.class);
    }

    /**
     * No params; the info arrives as a raw JSONObject.
     */
    public void getSearchImageInfo(ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(searchImageInfo);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Page size is fixed at 20, and the search text goes out as word.
     */
    public void searchUser(String name, int index, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(searchUser);
        rb.addParam("word", name);
        rb.addParam("index", index);
        rb.addParam("size", 20);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * No params; the share data comes back as a raw String.
     */
    public void getGrowthShare(ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(growthTaskShare);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * id and type select what to share, and the dialog is tied to the top activity.
     */
    public void getShareLink(long id, int type, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(shareLink);
        rb.addParam("id", id);
        rb.addParam("type", type);
        rb.withDialog(ActivityStackManager.getInstance().currentActivity(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }
    
    /**
     * Shows the Tencent captcha over the current activity. On success the callback gets a
     * (ticket, randstr) pair. Cancelling only shows a toast and never calls the callback, so the
     * pending comment is dropped. Any exception while building or showing the dialog is caught and
     * printed, and the callback is not called.
     */
    public void showCaptchaDialog(String captchaAppId, CaptchaCallback listener) {
        try {
            // Dismissing the earlier dialog first means repeated comment attempts replace the
            // visible captcha instead of piling up new ones.
            if (captchaDialog != null) {
                captchaDialog.dismiss();
            }
            // The result listener routes the SDK's JSON result, together with the caller's
            // callback, to handleCaptchaResult, and the app id comes from the security check
            // response.
            captchaDialog = new TCaptchaDialog(ActivityStackManager.getInstance().currentActivity(), true, dialog -> ToastUtils.showShortCenter("已取消"),
                    captchaAppId, jsonObject -> handleCaptchaResult(jsonObject, listener), null);

            captchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detail of one tag by id, parsed into TagDetailBean.
     */
    public void getTagDetail(long id, ResponseListener<TagDetailBean> listener) {
        API.RequestBuilder2 rb = API.request(tagDetail);
        rb.addParam("id", id);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(TagDetailBean.class);
    }

    /**
     * The tag text is sent as name and parsed into TagSearchBean.
     */
    public void searchTag(String tagName, ResponseListener<TagSearchBean> listener) {
        API.RequestBuilder2 rb = API.request(tagSearch);
        rb.addParam("name", tagName);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(TagSearchBean.class);
    }

    /**
     * set true subscribes to the folder and false unsubscribes; the dialog uses the application
     * context.
     */
    public void toggleFavoriteSubscribe(long favoriteId, boolean set, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(toggleFavoriteSubscribe);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("favoriteId", favoriteId);
        rb.addParam("subscribe", set);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * The error toast is turned off and the request uses setPost(false), so failures surface only
     * through listener.onMessage.
     */
    public void getUnreadMessages( ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(pmUnread);
        rb.setPost(false);
        rb.setShowErrorToast(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * cropId is sent under the plain name id.
     */
    public void getAdvanceContents(long cropId, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(advanceContents);
        rb.addParam("id", cropId);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Second step of posting a comment, called with the security check result from submitComment's
     * success callback. sign and timestamp are read here and passed on unchanged. optBoolean makes
     * a missing needVerify count as false, and optLong makes a missing timestamp 0. The listener
     * type is raw, so it is passed through without a type check.
     */
    public void onSecurityCheckResponse(String content, long objectId, int objectType, long replyCommentId, long commentColorId, long customizeEmoticonId, ResponseListener listener, JSONObject jsonObject) throws Exception {
        boolean needVerify = jsonObject.optBoolean("needVerify");
        String sign = jsonObject.optString("sign");
        long timestamp = jsonObject.optLong("timestamp");
        // The captcha callback yields (ticket, randstr), while submitCommentWithCaptcha takes
        // randstr before ticket, so the lambda puts them back in order. Keep that order if either
        // signature changes.
        if (needVerify) {
            String appId = jsonObject.optString("captchaAppId");
            showCaptchaDialog(appId, (ticket, randstr) ->
                    submitCommentWithCaptcha(sign, content, objectId, objectType, replyCommentId, timestamp, randstr, ticket, commentColorId, customizeEmoticonId, listener));
        } else {
            // Without verification, both captcha values are empty, and the isEmpty checks in
            // submitCommentWithCaptcha leave randstr and ticket out of the request.
            submitCommentWithCaptcha(sign, content, objectId, objectType, replyCommentId, timestamp, "", "", commentColorId, customizeEmoticonId, listener);
        }
    }

    /**
     * pageIndex is a long here, unlike the int index in the other pagers, and the page size is
     * fixed at 20.
     */
    public void getAdvanceContentList(long pageIndex, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(advanceContentList);
        rb.addParam("index", pageIndex);
        rb.addParam("size", 20);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * The dialog uses the application context, and the result is parsed into AICreativeInfoBean.
     */
    public void getAiCreativeInfo(long id, ResponseListener<AICreativeInfoBean> listener) {
        API.RequestBuilder2 rb = API.request(aiCreativeInfo);
        rb.addParam("id", id);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(AICreativeInfoBean.class);
    }

    /**
     * Either id may be -1 to mean absent, and each is added only when it is not -1. So (-1, 42, l)
     * sends only worksAdvanceContentId=42. Other negative values are still sent.
     */
    public void downloadAdvanceContent(long userAdvanceId, long advanceId, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(advanceContentDownload);
        rb.setSuccessCallback(listener::onSuccess);
        rb.withDialog(ActivityStackManager.getInstance().currentActivity(), true);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        if (advanceId != -1) {
            rb.addParam("worksAdvanceContentId", advanceId);
        }
        if (userAdvanceId != -1) {
            rb.addParam("userAdvanceContentId", userAdvanceId);
        }
        rb.execute(String.class);
    }

    /**
     * The style list is read with a cache fallback, and the result is a raw String.
     */
    public void getAiFilterGroups(ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(aiFilterGroups);
        rb.setSuccessCallback(listener::onSuccess);
        // OkGo's REQUEST_FAILED_READ_CACHE mode tries the network first and falls back to a cached
        // copy if the request fails, so a list fetched earlier can still be served.
        rb.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * type goes out as worksLayoutType; getWorksLayout reads the same setting back.
     */
    public void updateWorksLayout(int type, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(updateWorksLayout);
        rb.addParam("worksLayoutType", type);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Sent with setPost(false); the article is parsed into ArticleDetailBean.
     */
    public void getArticleDetail(long objectId, ResponseListener<ArticleDetailBean> listener) {
        API.RequestBuilder2 rb = API.request(articleDetail);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("id", objectId);
        rb.setPost(false);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(ArticleDetailBean.class);
    }

    /**
     * Sent with setPost(false), with no params; the result is parsed into UpgradeBean.
     */
    public void checkUpgrade(ResponseListener<UpgradeBean> listener) {
        API.RequestBuilder2 rb = API.request(upgrade);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setPost(false);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(UpgradeBean.class);
    }

    /**
     * The search text goes out as word, for the mention picker endpoint.
     */
    public void searchAtUser(String name, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(atUserList);
        rb.addParam("word", name);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Sent with setPost(false); the colors come back as a raw String.
     */
    public void getUserCommentColors(ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(userCommentColors);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setPost(false);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Sends objectIds together with two folder lists, removeFavoriteIds and addFavoriteIds, in one
     * request. batchCollectOneObject is the single-object form, on the batchCollectOne endpoint.
     */
    public void batchCollect(int objectType, List<Long> objectIds, List<Long> delFavoriteIds, List<Long> addFavoriteIds, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(batchCollects);
        rb.addParam("objectIds", objectIds);
        rb.addParam("objectType", objectType);
        rb.addParam("removeFavoriteIds", delFavoriteIds);
        rb.addParam("addFavoriteIds", addFavoriteIds);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * objectId is boxed, and follow true or false is sent as the follow flag.
     */
    public void followUser(Long objectId, boolean follow, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(socialUserFollow);
        rb.addParam("id", objectId);
        rb.addParam("follow", follow);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * objectType is always 1, and the list of ids is removed from the folder collectId, which is
     * sent as favoriteId.
     */
    public void cancelCollect(List<Long> id, long collectId, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(cancelCol);
        rb.addParam("favoriteId", collectId);
        rb.addParam("objectIds", id);
        rb.addParam("objectType", 1);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * The top activity is attached with withContext, and the profile is parsed into UserBean.
     */
    public void getUserInfo(long userId, ResponseListener<UserBean> responseListener) {
        API.RequestBuilder2 rb = API.request(userInfo);
        rb.addParam("id", userId);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(responseListener::onSuccess);
        rb.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        rb.execute(UserBean.class);
    }

    /**
     * Skips RequestBuilder2 and sends a plain OkHttp GET from a new client, with 2-second connect
     * and read timeouts. The shared header map, plus Accept-Language when set, is passed to
     * HttpUtils.createUrlFromParams2 with the endpoint to build the URL, and the Request itself
     * sets no headers. Only the data field of the JSON reply is parsed into CertificatesBean.
     */
    public void fetchSslCertificate(ResponseListener<CertificatesBean> listener) {
        // With no network connection, the listener gets onMessage at once and no call is made.
        if (!AppUtils.isNetworkConnected(HstApplication.getApp())) {
            listener.onMessage("网络错误");
            return;
        }
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        // Copied into a fresh map, so adding Accept-Language below leaves the shared headersMap
        // unchanged.
        headers.putAll(AppUtils.getHttpHeaders().headersMap);
        String currentLanguage = HttpHeaders.getAcceptLanguage();
        if (!TextUtils.isEmpty(currentLanguage)) {
            headers.put("Accept-Language", currentLanguage);
        }
        String sslParms = HttpUtils.createUrlFromParams2(getSslCertificate, headers);
        Request request = new Request.Builder()
                .url(sslParms)
                .build();
        // Built for this one call, so an unreachable host fails after about two seconds to
        // connect, or two seconds per read.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so the listener is called off
        // the main thread and must switch threads before touching views.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = "";
                msg = msg + e.getMessage();
                listener.onMessage(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // body().string() reads the whole body and closes it, so the body can be read only
                // once.
                String result = response.body().string();
                String msg = "";
                msg = msg + result;
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = "";
                    // The reply is treated as an envelope, and only its data member is handed to
                    // JsonUtils.fromJson.
                    if (jsonObject.has("data")) {
                        data = jsonObject.optString("data");
                    }
                    CertificatesBean info = JsonUtils.fromJson(data, CertificatesBean.class);
                    listener.onSuccess(info);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Unlike the other pagers, the caller chooses the page size, and the resource is named by
     * resourceId and resourceType.
     */
    public void getWorkComments(int index, long objectId, int objectType, int size, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(workComments);
        rb.addParam("index", index);
        rb.addParam("resourceId", objectId);
        rb.addParam("resourceType", objectType);
        rb.addParam("size", size);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * First step of posting a comment: content is cleaned and sent to the security check, whose
     * result goes to onSecurityCheckResponse, which may show a captcha before the final submit.
     * content must not be null, since trim is called on it directly.
     */
    public void submitComment(String content, long objectId, int objectType, long replyCommentId, long commentColorId, long customizeEmoticonId, ResponseListener<String> listener) {
        content = content.trim().replace("　", "");
        API.RequestBuilder2 rb = API.request(securityCheck);
        rb.withDialog(HstApplication.getAppContext(), true);
        // An effectively final copy is needed because content was reassigned above, and the lambda
        // can capture only effectively final locals.
        String finalContent = content;
        // The check result is read as a JSONObject; its needVerify, sign, timestamp and
        // captchaAppId fields decide the next step.
        rb.setSuccessCallback((JSONObject object) ->
                onSecurityCheckResponse(finalContent, objectId, objectType, replyCommentId, commentColorId, customizeEmoticonId, listener, object));
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        // Content that StringUtils.isEmpty reports as blank is left out, so the check still runs without it.
        if (!StringUtils.isEmpty(content)) {
            rb.addParam("content", content);
        }
        rb.execute(JSONObject.class);
    }

    /**
     * The top activity is attached with withContext, and the work is parsed into WorksBean.
     */
    public void getWorkDetail(long objectId, ResponseListener<WorksBean> listener) {
        API.RequestBuilder2 rb = API.request(workDetail);
        rb.addParam("id", objectId);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(WorksBean.class);
    }

    /**
     * Clipboard text goes out as data, with the error toast turned off, so failures only reach
     * onMessage.
     */
    public void uploadClipboard(String content, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(clipboard);
        rb.addParam("data", content);
        rb.setShowErrorToast(false);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Single-object form of batchCollect: one objectId instead of a list, sent to batchCollectOne
     * with the same two folder lists.
     */
    public void batchCollectOneObject(int objectType, long objectId, List<Long> delFavoriteIds, List<Long> addFavoriteIds, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(batchCollectOne);
        rb.addParam("objectId", objectId);
        rb.addParam("objectType", objectType);
        rb.addParam("removeFavoriteIds", delFavoriteIds);
        rb.addParam("addFavoriteIds", addFavoriteIds);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Records a user action, then sends collect=loveNow for the object. Only a null success result
     * reaches listener.onSuccess. A non-null result is read as limit data, and the user sees
     * either a toast or a dialog while the listener hears nothing.
     */
    public void collectWork(long objectId, boolean loveNow, int type, ResponseListener<JSONObject> listener) {
        UserActionRecorder.INSTANCE.record();
        API.RequestBuilder2 rb = API.request(collect);
        rb.addParam("objectId", objectId);
        rb.addParam("objectType", type);
        rb.addParam("collect", loveNow);
        rb.setSuccessCallback((JSONObject object) -> {
            // The null result is forwarded as null, so callers must accept null on success.
            if (object == null) {
                listener.onSuccess(object);
                return;
            }
            // A non-null result carries the collection limit info
            JSONObject jsonObject = object.getJSONObject("limitData");
            // getJSONObject and getString throw a JSONException when limitData, link or text is
            // missing, unlike the opt calls used elsewhere in this class.
            String link = jsonObject.getString("link");
            String text = jsonObject.getString("text");
            // When Env.isCplus() is true, only a short toast is shown and the link and text are
            // not used; otherwise the dialog below shows them.
            if (Env.isCplus()){
                ToastUtils.showShort("内容已达上限~");
            }else {
                // The dialog is built on the application context rather than the top activity, and
                // its click listener passes link to onLearnMoreClick.
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(HstApplication.getAppContext());
                builder.setMessage(text);
                builder.setLayoutRes(R.layout.ai_layout_dialog_asset_limit);
                builder.setConfirmText("了解更多");
                builder.setCancelText("取消");
                builder.setClickListener(view -> onLearnMoreClick(link, view));
                builder.build().show();
            }
        });
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        // Only objectType 1 gets the loading indicator on the top activity; other types are sent
        // without it.
        if (type == 1) {
            rb.withLoading(ActivityStackManager.getInstance().currentActivity(), true);
        }
        rb.execute(JSONObject.class);
    }

    /**
     * objectId and objectType are sent only when positive, and sortType always is;
     * getCollectList(0, 0, 1, l) sends sortType=1 alone.
     */
    public void getCollectList(int objectType, long objectId, int sortType, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(collectList);
        if (objectId > 0) {
            rb.addParam("objectId", objectId);
        }
        if (objectType > 0) {
            rb.addParam("objectType", objectType);
        }
        rb.addParam("sortType", sortType);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Final comment submit to securityAdd. Every optional field is added only when it is set: ids
     * must be positive, and strings must not be blank according to StringUtils.isEmpty. sign, resource and
     * timestamp are always sent.
     */
    public void submitCommentWithCaptcha(String sign, String content, long objectId, int objectType, long replyCommentId, long timestamp, String randstr, String ticket, long commentColorId, long customizeEmoticonId, ResponseListener<String> listener) {
        // The action is recorded before the request is sent, so it is counted whether or not the
        // submit succeeds.
        UserActionRecorder.INSTANCE.record();
        API.RequestBuilder2 rb = API.request(securityAdd);
        rb.withDialog(HstApplication.getAppContext(), true);
        // sign and timestamp must be the values from the security check response, passed through
        // by onSecurityCheckResponse.
        rb.addParam("sign", sign);
        rb.addParam("resourceId", objectId);
        rb.addParam("resourceType", objectType);
        rb.addParam("timestamp", timestamp);
        // A replyCommentId of 0 leaves the field out, while 88 sends replyCommentId=88; the color
        // and emoticon ids follow the same positive-only rule.
        if (replyCommentId > 0) {
            rb.addParam("replyCommentId", replyCommentId);
        }
        if (commentColorId > 0) {
            rb.addParam("colorId", commentColorId);
        }
        // randstr and ticket come from a successful captcha, or are empty when none was needed,
        // and then both are skipped.
        if (!StringUtils.isEmpty(randstr)) {
            rb.addParam("randstr", randstr);
        }
        if (!StringUtils.isEmpty(ticket)) {
            rb.addParam("ticket", ticket);
        }
        if (!StringUtils.isEmpty(content)) {
            rb.addParam("content", content);
        }

        if (customizeEmoticonId>0){
            rb.addParam("customizeEmoticonId",customizeEmoticonId);
        }
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Posts the answers for the form read by fetchCollectInfo. sex and ageLev are always sent, and
     * the hobby id list is passed as one param.
     */
    public void submitCollectInfo(int sex, int ageLev, List<Integer> hobby, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(commitCollectInfo);
        rb.addParam("sex", sex);
        rb.addParam("ageLevelId", ageLev);
        rb.addParam("hobbyIds", hobby);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * token is added only when StringUtils2.isEmpty rejects it as blank; the dialog uses the
     * application context.
     */
    public void initializeCommon(String token, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(commonInitialize);
        if (!StringUtils2.isEmpty(token)) {
            rb.addParam("token", token);
        }
        rb.setSuccessCallback(listener::onSuccess);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * type is always sent, and objectId only when it is positive.
     */
    public void getCommonTipText(int type, long objectId, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(commonTipText);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("type", type);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        if (objectId > 0) {
            rb.addParam("objectId", objectId);
        }
        rb.execute(JSONObject.class);
    }

    /**
     * OkGo's FIRST_CACHE_THEN_REQUEST mode serves any cached config first and then the network
     * result, so the listener can be called twice. The error toast is off.
     */
    public void fetchConfig(ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(config);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setCacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        rb.setShowErrorToast(false);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Counts one record: rid, type and field go to the counter endpoint with the error toast off.
     */
    public void incrementCounter(long rid, int type, String field, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(counter);
        rb.addParam("rid", rid);
        rb.addParam("type", type);
        rb.addParam("field", field);
        rb.setShowErrorToast(false);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Plural form of incrementCounter on the same endpoint: the ids go out as the array rids
     * instead of the single rid.
     */
    public void incrementCounters(long[] rids, int type, String field, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(counter);
        rb.addParam("rids", rids);
        rb.addParam("type", type);
        rb.addParam("field", field);
        rb.setShowErrorToast(false);
        rb.withContext(ActivityStackManager.getInstance().currentActivity());
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * platform, code and state are sent as given, with no checks in this method.
     */
    public void createRelationByCode(int platform, String code, long state, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(createRelation);
        rb.addParam("platform", platform);
        rb.addParam("code", code);
        rb.addParam("state", state);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * Adds an emoticon by url, by id, or both. Each is added only when set, the same way
     * searchImage does it.
     */
    public void addCustomizeEmoticon(String url, long id, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(customizeEmoticonAdd);
        rb.withDialog(HstApplication.getAppContext(), true);
        rb.setSuccessCallback(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Posted first, then the listener is told, and both happen only on success, so
                // EventBus subscribers and the caller see the same outcome.
                EventBus.getDefault().post(new EmojiChangedEvent());
                listener.onSuccess(s);
            }
        });
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        if (StringUtils2.isNotEmpty(url)) {
            rb.addParam("url", url);
        }
        if (id > 0) {
            rb.addParam("id", id);
        }
        rb.execute(String.class);
    }

    /**
     * One emoticon by id, parsed into CustomizeEmojiBean.
     */
    public void getCustomizeEmoticonDetail(long id, ResponseListener<CustomizeEmojiBean> listener) {
        API.RequestBuilder2 rb = API.request(customizeEmoticonDetail);
        rb.setSuccessCallback(listener::onSuccess);
        rb.addParam("id", id);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(CustomizeEmojiBean.class);
    }

    /**
     * No params; the list arrives as a raw String.
     */
    public void getCustomizeEmoticonList(ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(customizeEmoticonList);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(String.class);
    }

    /**
     * All requested layout codes go out together as one codes array.
     */
    public void getLayoutsByCodes(String[] codes, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(layouts);
        rb.addParam("codes", codes);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Removes every id in the list in one request, sent as ids.
     */
    public void removeCustomizeEmoticon(List<Long> emojiIds, ResponseListener<String> listener) {
        API.RequestBuilder2 rb = API.request(customizeEmoticonRemove);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.addParam("ids", emojiIds);
        rb.execute(String.class);
    }

    /**
     * Records a user action, then sends like=loveNow for the object; the result is parsed as a
     * Boolean.
     */
    public void likeObject(long objectId, int objectType, boolean loveNow, ResponseListener<Boolean> listener) {
        UserActionRecorder.INSTANCE.record();
        API.RequestBuilder2 rb = API.request(like);
        rb.addParam("objectId", objectId);
        rb.addParam("objectType", objectType);
        rb.addParam("like", loveNow);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(Boolean.class);
    }

    public void deleteComment(long objectId, ResponseListener<JSONObject> listener) {
        API.RequestBuilder2 rb = API.request(deleteComment);
        rb.addParam("id", objectId);
        rb.setSuccessCallback(listener::onSuccess);
        rb.setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()));
        rb.execute(JSONObject.class);
    }

    /**
     * Shortcut for likeObject with objectType fixed at 1.
     */
    public void likeWork(long id, boolean loveNow, ResponseListener<Boolean> listener) {
        likeObject(id, 1, loveNow, listener);
    }

    /**
     * Reads ret from the SDK result. 0 passes ticket and randstr to the callback, -1001 picks one
     * toast message, and any other nonzero code picks another, with no callback in either case.
     * optInt reads a missing ret as 0, so such a result takes the success path with whatever
     * optString finds.
     */
    private void handleCaptchaResult(JSONObject jsonObject, CaptchaCallback listener) {
        try {
            int ret = jsonObject.optInt("ret");
            String msg = "";
            if (ret != 0) {
                if (ret == -1001) {
                    msg = "验证码加载错误";
                } else {
                    msg = "验证失败";
                }
            } else {
                String ticket = jsonObject.optString("ticket");
                String randstr = jsonObject.optString("randstr");
                listener.onResult(ticket, randstr);
            }
            // The toast runs after the branch so it uses the message chosen above; for ret 0
            // nothing is shown.
            if (ret != 0) {
                ToastUtils.showShortCenter(msg);
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, including any thrown while the callback starts
            // the final submit.
            e.printStackTrace();
        }
    }

    /**
     * Called by handleCaptchaResult only when ret is 0, with the ticket and randstr from the SDK
     * result, in that order.
     */
    interface CaptchaCallback {
        void onResult(String ticket, String randstr);
    }
}
