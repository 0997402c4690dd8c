/*
 * Wraps user-profile endpoints as asynchronous requests built through the API request builder.
 * These cover clearing footprints, count info, fan and follower pages, service config,
 * subscription read state and counts, and the creativity tab check. Each method sends one request
 * to a URL constant, then passes the parsed body to listener.onSuccess or the failure's message to
 * listener.onMessage. Only fetchCountInfo sets a cache mode. Only fetchServiceConfig and
 * checkCreativityTab attach a dialog.
 */
package com.pellerex.ai.model.user;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.module.mine.bean.CountInfoBean;
import com.pellerex.ai.ui.module.mine.bean.ServiceConfigBean;
import com.lzy.okgo.cache.CacheMode;

import org.json.JSONObject;

public class UserApi {
    public static final String userFootPrint = API.baseUrl + "/app/user/footprint/works_list";
    public static final String likeWorks = API.baseUrl + "/app/user/likeWorkPage";
    public static final String follow = API.baseUrl + "/app/user/followedPainterPage";

    //粉丝列表
    public static final String fans = API.baseUrl + "/app/follow/fans/list";
    public static final String follower = API.baseUrl + "/app/follow/follower/list";

    //等级信息
    public static final String levelInfo = API.baseUrl + "/app/user/levelInfo";
    //我的次数信息
    public static final String countInfo = API.baseUrl + "/app/user/countInfo";
    //客服配置
    public static final String serviceConfig = API.baseUrl + "/app/common/service/config";
    //get用户订阅未读信息数量
    public static final String subscribeNewCount = API.baseUrl + "/app/collect/v2/subscribe_new_count";
    //订阅消息已读
    public static final String readSubscribe = API.baseUrl + "/app/collect/v2/read_subscribe";
    //我的创作
    public static final String showMyCreativityTab = API.baseUrl + "/app/painter/showMyCreativityTab";
    /**
     * Unlike the static URL constants, this is an instance field, so clearFootprint reads it
     * through the shared instance.
     */
    public final String clearFootprintUrl = API.baseUrl + "/app/user/footprint/clear";
    /**
     * 我的关注
     */
    public static final String myFollow = "";
    /**
     * Set once by getInstance and returned by every later call.
     */
    private static UserApi instance;

    private UserApi() {
    }

    /**
     * 单例
     *
     */
    public static UserApi getInstance() {
        // The second null check inside the lock keeps two threads that both saw null from creating
        // separate instances.
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    /**
     * Sends no parameters, and the response reaches the listener as a raw JSONObject.
     */
    public void clearFootprint(ResponseListener<JSONObject> listener) {
        API.request(clearFootprintUrl).setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * Uses OkGo's REQUEST_FAILED_READ_CACHE mode, so when the network request fails a previously
     * cached CountInfoBean can be delivered instead.
     */
    public void fetchCountInfo(ResponseListener<CountInfoBean> listener) {
        API.request(countInfo)
                .setSuccessCallback(listener::onSuccess)
                .setCacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(CountInfoBean.class);
    }

    /**
     * Paged fetch: index picks the page and the page size is fixed at 20, so callers raise index
     * to load further fans.
     */
    public void fetchFans(int index, ResponseListener<JSONObject> listener) {
        API.request(fans)
                .addParam("index", index)
                .addParam("size", 20)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * Same paging as fetchFans with 20 entries per page, but it reads the follower list endpoint.
     */
    public void fetchFollowers(int index, ResponseListener<JSONObject> listener) {
        API.request(follower)
                .addParam("index", index)
                .addParam("size", 20)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * Parses the response into ServiceConfigBean and, like checkCreativityTab, builds the request
     * with a dialog on the application context.
     */
    public void fetchServiceConfig(ResponseListener<ServiceConfigBean> listener) {
        API.request(serviceConfig).setSuccessCallback(listener::onSuccess)
                .withDialog(HstApplication.getAppContext(), true)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(ServiceConfigBean.class);
    }

    /**
     * Sends no parameters, so no particular messages are named in the request.
     */
    public void markSubscribeRead(ResponseListener<JSONObject> listener) {
        API.request(readSubscribe)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    public void checkCreativityTab(ResponseListener<JSONObject> listener) {
        API.request(showMyCreativityTab)
                .setSuccessCallback(listener::onSuccess)
                .withDialog(HstApplication.getAppContext(), true)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }

    /**
     * The result arrives as a JSONObject, and the caller reads the unread count out of it.
     */
    public void fetchSubscribeNewCount(ResponseListener<JSONObject> listener) {
        API.request(subscribeNewCount)
                .setSuccessCallback(listener::onSuccess)
                .setErrorCallback(throwable -> listener.onMessage(throwable.getMessage()))
                .execute(JSONObject.class);
    }
}
