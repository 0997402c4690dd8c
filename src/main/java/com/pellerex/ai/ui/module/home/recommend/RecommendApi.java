/*
 * Holds the home and discovery endpoint URLs and wraps each one in a small fetch method that
 * builds a request through API.request, adds query parameters and hands the outcome to a
 * ResponseListener. Each method sends success to responseListener.onSuccess and turns a failure
 * into responseListener.onMessage with the throwable's message. It then calls execute with the
 * type the response is read as: String, JSONObject or a bean. Callers reach the methods through
 * the lazily created singleton from getInstance, while the static URL constants can be read
 * without it. No request state is kept between calls; every call builds its own request builder.
 */
package com.pellerex.ai.ui.module.home.recommend;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.ui.common.bean.ImgSearchInfoBean;
import com.pellerex.ai.ui.common.bean.ReceiveDiamondInfoBean;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;
import com.pellerex.ai.ui.module.home.bean.RecommendIdsBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.StringUtils2;
import com.lzy.okgo.cache.CacheMode;

import java.util.Objects;

import org.json.JSONObject;

public class RecommendApi {


    /**
     * Null until the first getInstance call, then reused for every later call.
     */
    private static RecommendApi instance;

    private RecommendApi() {
        String searchArticlePage = API.baseUrl + "/app/search/article/page";// 文章搜索列表
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops a second thread that also saw null from building another instance.
     */
    public static RecommendApi getInstance() {
        if (instance == null) {
            synchronized (RecommendApi.class) {
                if (instance == null) {
                    instance = new RecommendApi();
                }
            }
        }
        return instance;
    }

    /**
     * Each URL is joined with API.baseUrl once, at class initialization for static fields and at
     * construction for instance fields, so a later change to API.baseUrl is not picked up here.
     */
    public static final String recommendLayout = API.baseUrl + "/app/index/recommend/layout";// 浏览首页布局
    /**
     * Unlike the static URLs, these instance fields need getInstance() to read; fetchSmartPage
     * compares its url against collectArticle that way.
     */
    public final String recommendIds = API.baseUrl + "/app/index/recommend/ids";

    public final String worksLoad = API.baseUrl + "/app/works/load";

    public final String articlePage = API.baseUrl + "/app/index/article/page";// 文章首页列表
    public final String collectArticle = API.baseUrl + "/app/collect/v2/content/article";// 收藏的文章
    public static final String recommendPage = API.baseUrl + "/app/index/recommend/smart_page_v2";// 浏览首页
    public static final String followType = API.baseUrl + "/app/index/follow/type";// 关注-接口类型
    public static final String noObserveList = API.baseUrl + "/app/index/follow/all_random/list";
    public static final String recommendPainters = API.baseUrl + "/app/index/follow/recommend_painters";// 浏览首页-热门画家
    public static final String observeWorksPage = API.baseUrl + "/app/index/follow/followed/works_page";
    public static final String hottestWorks = API.baseUrl + "/app/index/hottest/works";// 精品时刻
    public static final String newestWorks = API.baseUrl + "/app/works/newest";// 最新-插画
    public static final String painter = API.baseUrl + "/app/painter/entry/works_page";// 画师主页-作品/收藏
    public static final String csyxhIcon = API.baseUrl + "/app/index/csyxh/icon";// 首页-漫画图标
    public static final String receiveDiamond = API.baseUrl + "/app/index/ad/receiveDiamond";// 首页-首页钻石
    public static final String receiveDiamondInfo = API.baseUrl + "/app/user/receiveDiamondInfo";// 精品时刻-精品时刻领取页面
    public static final String imgSearchInfo = API.baseUrl + "/app/user/imgSearchInfo";// 搜图-首页
    /**
     * Package-private, so only classes in this package can read these four URLs directly.
     */
    final String tabs = API.baseUrl + "/app/index/tabs";// 首页tabs
    final String sectionDetail = API.baseUrl + "/app/section/detail";// 看看首页分区详情
    final String sectionWorks = API.baseUrl + "/app/section/works";// 看看首页分区作品列表
    final String floatAd = API.baseUrl + "/app/index/ad/float";// 浮动广告


    /**
     * Requests one page of noObserveList by index, attaches the activity that ActivityStackManager
     * reports as current, and delivers the body as a raw String.
     */
    public void fetchNoObserveList(int index, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(noObserveList);
        requestBuilder.addParam("index", index);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        // throwable.getMessage() is null for exceptions built without a message, so onMessage can
        // receive null.
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * Same shape as fetchNoObserveList, but the response is read as a JSONObject.
     */
    public void fetchObserveWorksPage(int index, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(observeWorksPage);
        requestBuilder.addParam("index", index);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    /**
     * Sends no parameters and no activity context; the body is mapped onto ReceiveDiamondInfoBean.
     */
    public void fetchReceiveDiamondInfo(ResponseListener<ReceiveDiamondInfoBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(receiveDiamondInfo);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(ReceiveDiamondInfoBean.class);
    }

    public void fetchRecommendPainters(ResponseListener<String> responseListener) {
        UserBean accountVo = Env.accountVo;
        // When Env.accountVo is null or its id is 0, the method returns before building a request,
        // and the listener gets neither onSuccess nor onMessage. Callers must not wait for a
        // callback in that case.
        if (accountVo == null || accountVo.getId() == 0) {
            return;
        }
        API.RequestBuilder2 requestBuilder = API.request(recommendPainters);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    public void fetchFollowType(ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(followType);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * No parameters and no context; the response is read as HomeADBean.
     */
    public void fetchFloatAd(ResponseListener<HomeADBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(floatAd);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(HomeADBean.class);
    }

    /**
     * Shared pager for several list endpoints chosen by url; which parameters are sent depends on
     * whether url is the collected-articles endpoint.
     */
    public void fetchSmartPage(String url, Long id, int index, String fromValue, String keyword, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(url);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        // String comparison by value with the singleton's collectArticle. Example: that url with
        // id 42 and fromValue "abc" sends favoriteId=42 and fromValue=abc, and index is not sent.
        // Any other url with id 42 and index 2 sends id=42, index=2 and size=20.
        if (Objects.equals(getInstance().collectArticle, url)) {
            // An id of 0 or below leaves favoriteId out entirely.
            if (id > 0) {
                requestBuilder.addParam("favoriteId", id);
            }
            requestBuilder.addParam("fromValue", fromValue);
        } else {
            if (id > 0) {
                requestBuilder.addParam("id", id);
            }
            // Page size is fixed at 20 for every url other than collectArticle.
            requestBuilder.addParam("index", index);
            requestBuilder.addParam("size", 20);
        }
        // keyword is optional in both branches; when StringUtils2.isEmpty reports it empty, no
        // word parameter is added.
        if (!StringUtils2.isEmpty(keyword)) {
            requestBuilder.addParam("word", keyword);
        }
        requestBuilder.execute(JSONObject.class);
    }

    public void fetchCsyxhIcon(ResponseListener<HomeADBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(csyxhIcon);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(HomeADBean.class);
    }

    /**
     * Generic paged fetch for a works url chosen by the caller, following the same
     * index-plus-activity pattern as fetchNoObserveList.
     */
    public void fetchWorksPage(String url, int index, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(url);
        requestBuilder.addParam("index", index);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * Unlike fetchSmartPage, word is passed to addParam unconditionally, with no empty check.
     */
    public void search(String url, int index, String word, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(url);
        requestBuilder.addParam("index", index);
        requestBuilder.addParam("word", word);
        requestBuilder.withContext(ActivityStackManager.getInstance().currentActivity());
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * Same request shape as fetchFloatAd and fetchCsyxhIcon, but aimed at the receiveDiamond
     * endpoint.
     */
    public void fetchReceiveDiamond(ResponseListener<HomeADBean> responseListener) {
        // 首页钻石
        API.RequestBuilder2 requestBuilder = API.request(receiveDiamond);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(HomeADBean.class);

    }


    /**
     * The count is sent under the key "preLoadCount", with a capital L, not under the parameter's
     * own spelling.
     */
    public void fetchRecommendIds(int preloadCount, ResponseListener<RecommendIdsBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(recommendIds);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.addParam("preLoadCount", preloadCount);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(RecommendIdsBean.class);
    }

    /**
     * topicId is sent as the id parameter, and the body is returned as a raw String.
     */
    public void fetchSectionDetail(Long topicId, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(sectionDetail);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.addParam("id", topicId);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }


    /**
     * Pages through a section with an opaque cursor string instead of a numeric index.
     */
    public void fetchSectionWorks(Long topicId, String cursor, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(sectionWorks);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.addParam("id", topicId);
        requestBuilder.addParam("cursor", cursor);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    public void fetchTabs(ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(tabs);
        // OkGo's REQUEST_FAILED_READ_CACHE mode answers a failed request from the cache when one
        // exists. fetchTabs is the only method in this class that sets a cache mode.
        requestBuilder.setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * ids is a varargs Long array sent as one ids parameter; calling with no ids sends an empty
     * array. The listener comes first because a varargs parameter must be last.
     */
    public void fetchWorksLoad(ResponseListener<JSONObject> responseListener, Long ...ids) {
        API.RequestBuilder2 requestBuilder = API.request(worksLoad);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.addParam("ids", ids);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    /**
     * No parameters and no context; the response is read as ImgSearchInfoBean.
     */
    public void fetchImgSearchInfo(ResponseListener<ImgSearchInfoBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(imgSearchInfo);
        requestBuilder.setSuccessCallback(responseListener::onSuccess);
        requestBuilder.setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(ImgSearchInfoBean.class);
    }
}
