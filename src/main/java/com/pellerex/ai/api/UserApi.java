/*
 * Singleton that issues user-account requests. Each method builds a request with API.request on
 * one of the endpoint strings and adds form parameters. Most attach a dialog or loading view tied
 * to the activity that ActivityStackManager reports as current. Success goes to the listener's
 * onSuccess, and every method but getVerifyCode turns failure into onMessage with only the
 * throwable's text. The request is then executed with the class the reply is converted to.
 * loginByPwdUrl and enableCaptchaUrl are instance fields and the rest are static constants, all
 * fixed once built.
 */
package com.pellerex.ai.api;

import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.StringUtils2;
import com.lzy.okgo.cache.CacheMode;

import org.json.JSONObject;

/**
 * Desc    :个人信息相关接口
 */

public class UserApi {
    public final String loginByPwdUrl = API.baseUrl + "/app/user/login_by_pwd";
    public final String enableCaptchaUrl = API.baseUrl + "/app/common/enableCaptcha";
    public static final String getUserInfo = API.baseUrl + "/app/user/currentUser";
    public static final String getCollect = API.baseUrl + "/app/user/collectWorkPage";
    public static final String getVerify = API.baseUrl + "/app/common/verify";
    public static final String login = API.baseUrl + "/app/user/login";
    public static final String quicklyLogin = API.baseUrl + "/app/user/oneLogin";
    public static final String otherLogin = API.baseUrl + "/app/user/thirdLogin";
    public static final String bindPhone = API.baseUrl + "/app/user/bind";
    public static final String logout = API.baseUrl + "/app/user/logout";
    public static final String getFaceToken = API.baseUrl + "/app/common/imageToken";
    public static final String getImgSearchToken = API.baseUrl + "/app/user/img_search/token";
    public static final String updateInfo  = API.baseUrl + "/app/user/update";

    private static UserApi instance;
    /**
     * Creates the single instance on the first call under a class lock and hands back that same
     * object afterwards.
     */
    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                }
            }
        }
        return instance;
    }

    private UserApi() {
    }

    /**
     * Sends the account number under the mobileNo key together with pwd. Failures reach the
     * listener only as throwable.getMessage(), so the exception type and any code it carries are
     * not passed on.
     */
    public  void loginByPassword(String accountNo, String pwd, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(loginByPwdUrl);
        requestBuilder.addParam("mobileNo", accountNo)
                .addParam("pwd", pwd)
                .withDialog(ActivityStackManager.getInstance().currentActivity(), true)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);

    }

    /**
     * Same flow as loginByPassword, but sends verify instead of pwd to the login endpoint.
     */
    public  void loginByPhone(String mobile, String verify, ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(login);
        requestBuilder.addParam("mobileNo", mobile)
                .addParam("verify", verify)
                .withDialog(ActivityStackManager.getInstance().currentActivity(), true)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    /**
     * When requestNet is true, NO_CACHE always asks the server. When false,
     * REQUEST_FAILED_READ_CACHE asks the server first and falls back to the cached reply only if
     * the request fails. No dialog is attached here.
     */
    public  void fetchUserInfo(boolean requestNet, ResponseListener<UserBean> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(getUserInfo);
        requestBuilder.setCacheMode(requestNet ? CacheMode.NO_CACHE : CacheMode.REQUEST_FAILED_READ_CACHE)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(UserBean.class);
    }

    /**
     * A blank channel from AppUtils becomes the literal "default", so appChannel is never sent
     * blank. type is sent as platform and openid as openId.
     */
    public  void bindPhone(String type, String accessToken, String openid, String mobileNo, String verify, ResponseListener<JSONObject> responseListener) {
        String appChannel = AppUtils.getAppChannel();
        if (StringUtils2.isBlank(appChannel)) appChannel = "default";
        API.RequestBuilder2 requestBuilder = API.request(bindPhone);
        requestBuilder.addParam("platform", type)
                .addParam("accessToken", accessToken)
                .addParam("openId", openid)
                .addParam("appChannel", appChannel)
                .addParam("mobileNo", mobileNo)
                .addParam("verify", verify)
                .withDialog(ActivityStackManager.getInstance().currentActivity(), true)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    /**
     * Uses withLoading rather than withDialog, and asks for the reply as a String.
     */
    public  void logout(ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(logout);
        requestBuilder.withLoading(ActivityStackManager.getInstance().currentActivity(), true)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(String.class);
    }

    /**
     * Sends no parameters; the JSON reply goes to onSuccess.
     */
    public  void checkCaptchaEnabled(ResponseListener<JSONObject> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(enableCaptchaUrl);
        requestBuilder.withDialog(ActivityStackManager.getInstance().currentActivity(), true)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        requestBuilder.execute(JSONObject.class);
    }

    /**
     * name, faceUrl and birthDate are sent only when non-empty. remark and sex are always added,
     * so whatever the bean holds for them, even an empty remark, goes into the request.
     */
    public  void updateUserProfile(UserBean userBean, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(updateInfo);
        requestBuilder.setSuccessCallback(responseListener::onSuccess)
                .withDialog(ActivityStackManager.getInstance().currentActivity(), true)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        if (!StringUtils2.isEmpty(userBean.getName())) requestBuilder.addParam("name", userBean.getName());
        requestBuilder.addParam("remark", userBean.getRemark());
        if (!StringUtils2.isEmpty(userBean.getFaceUrl())) requestBuilder.addParam("faceUrl", userBean.getFaceUrl());
        requestBuilder.addParam("sex", userBean.getSex());
        if (!StringUtils2.isEmpty(userBean.getBirthDate())) requestBuilder.addParam("birthDate", userBean.getBirthDate());
        requestBuilder.execute(String.class);
    }

    /**
     * Partial update with no dialog, where signature travels under the remark key. Each argument
     * is sent only when non-empty, so passing an empty value leaves that field out of the request.
     */
    public  void updateUserFields(String faceUrl, String name, String signature, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(updateInfo);
        requestBuilder.setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onMessage(throwable.getMessage()));
        if (!StringUtils2.isEmpty(name)) requestBuilder.addParam("name", name);
        if (!StringUtils2.isEmpty(signature)) requestBuilder.addParam("remark", signature);
        if (!StringUtils2.isEmpty(faceUrl)) requestBuilder.addParam("faceUrl", faceUrl);
        requestBuilder.execute(String.class);
    }


    /**
     * Unlike the other methods, the failure is cast to Exception and handed whole to onError, so
     * the caller can inspect its type. isVoice goes as the voice flag, and captchaVerifyParam is
     * always added.
     */
    public  void getVerifyCode(String mobileNo, boolean isVoice, String captchaVerifyParam, ResponseListener<String> responseListener) {
        API.RequestBuilder2 requestBuilder = API.request(getVerify);
        requestBuilder.addParam("mobileNo", mobileNo)
                .addParam("voice", isVoice)
                .addParam("captchaVerifyParam", captchaVerifyParam)
                .setSuccessCallback(responseListener::onSuccess)
                .setErrorCallback(throwable -> responseListener.onError((Exception) throwable));
        requestBuilder.execute(String.class);
    }


}
