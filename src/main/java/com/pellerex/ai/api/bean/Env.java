/*
 * Process-wide static session state: the current UserBean, card info, server config, a diamond
 * flag and a cached list of text gradient colors. refreshEnv asks UserApi for the user through a
 * UserBeanCallback. onAccountLoaded stamps the time, installs the account through updateAccount
 * and runs the caller's action. updateAccount stores the ad-free flag, reports sign-in or sign-off
 * to analytics, decides whether colors must be refetched and posts the new account on the event
 * bus.
 */
package com.pellerex.ai.api.bean;

import android.text.TextUtils;

import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.UserApi;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;
import com.pellerex.ai.ui.module.mine.bean.CardInfoBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.util.JsonUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Env implements Serializable {
    public static final String ORIGINAL_AVATAR = "original_avatar";
    public static final String CROP_AVATAR = "crop_avatar";
    /**
     * Null when signed out; noLogin treats this, or an id of 0, as no session.
     */
    public static UserBean accountVo;
    public static CardInfoBean cardInfoBean;
    public static boolean showDiamond;///是否显示钻石
    static long lastAccountRefreshAt;
    public static ConfigBean configBean;
    private static List<TextGradientColorBean> textColors = new ArrayList<>();
    /**
     * Returns the shared list itself, not a copy, and empties it first when signed out, so no
     * colors outlive a sign-out.
     */
    public static List<TextGradientColorBean> getTextColorList() {
        if(noLogin()) textColors.clear();
        return textColors;
    }
    private static int sequence = 1;

    /**
     * Starts empty and changes only when a loaded account carries a non-empty alias that differs
     * from the stored one.
     */
    static String pushAlias = "";

    public static boolean isCplus() {
        return accountVo != null && accountVo.getCplus() != null;
    }

    private Env() {
    }

    // 用户信息加载完成后更新账号与推送别名，再执行回调
    static void onAccountLoaded(Action action, UserBean personalVo) {
        lastAccountRefreshAt = System.currentTimeMillis();
        updateAccount(personalVo);
        if (personalVo != null) {
            // updateAccount has just set accountVo to personalVo, so this compares the new
            // account's alias with the stored alias.
            if (accountVo != null && !TextUtils.isEmpty(accountVo.getPushAlias())
                    && !pushAlias.equals(accountVo.getPushAlias())) {
                pushAlias = accountVo.getPushAlias();
            }
        }
        if (action != null) {
            // Exceptions from the action are caught and printed, so a failing callback does not
            // reach the caller.
            try {
                action.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static boolean loadingTextColors = false;
    static void updateAccount(UserBean personalVo) {
        synchronized (Env.class) {
            if (personalVo != null) {
                // The flag is persisted so that isCloseAD still has an answer when no account is
                // loaded; sign-out stores false.
                AppPreferences.getInstance().setCplusCloseAd(personalVo.isCloseAd());
                MobclickAgent.onProfileSignIn(String.valueOf(personalVo.getId()));
            } else {
                AppPreferences.getInstance().setCplusCloseAd(false);
                MobclickAgent.onProfileSignOff();
                Env.textColors.clear();
            }
            // Colors are refetched only on login, a different user, a level change or a change in
            // Cplus presence; this assumes both users have a non-null user level. The fetch runs
            // once the new account is set: fetchTextColors asks nothing of a logged-out Env.
            boolean refetchColors = null != personalVo && (accountVo == null || accountVo.getId() != personalVo.getId() || accountVo.getUserLevel().getLevel() != personalVo.getUserLevel().getLevel() || (accountVo.getCplus() == null) != (personalVo.getCplus() == null));
            // The new account is published on the event bus after assignment, so subscribers read
            // the updated state; the bus carries no null, so a sign-out is not posted.
            Env.accountVo = personalVo;
            if (refetchColors) Env.fetchTextColors();
            if (personalVo != null) EventBus.getDefault().post(Env.accountVo);
            isShowDiamond();
        }
    }



    public static void fetchTextColors(){
        // loadingTextColors blocks a second request while one is in flight; it is reset on both
        // message and success.
        if(loadingTextColors || noLogin()){
            return;
        }
        loadingTextColors = true;
        ApiRequest.getInstance().getUserCommentColors(new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
                loadingTextColors = false;
            }

            @Override
            public void onSuccess(String data) {
                loadingTextColors = false;
                List<TextGradientColorBean> list = JsonUtils.listFromJson(data,TextGradientColorBean.class);
                // The list is cleared before refilling, so a reply with no entries leaves it empty
                // with nothing selected.
                textColors.clear();
                if(list.size() > 0){
                    textColors.addAll(list);
                    // Selection order: first the unlocked entry whose id matches the saved id,
                    // then the first unlocked entry with more than one color, then the first entry
                    // even if locked. The second and third choices are saved as the new id.
                    // Example: A(id 1, locked), B(id 2, one color), C(id 3, two colors) with saved
                    // id 1 skips A and B, so C is selected and 3 saved.
                    boolean find = false;
                    for(TextGradientColorBean colorBean : textColors){
                        if(!colorBean.isLock() && colorBean.getId() == AppPreferences.getInstance().getSelectTextColorId()) {
                            find = true;
                            colorBean.setSelect(true);
                            break;
                        }
                    }
                    if(!find){
                        for(TextGradientColorBean colorBean : textColors){
                            if(colorBean.getColors().size() > 1 && !colorBean.isLock()) {
                                find = true;
                                colorBean.setSelect(true);
                                AppPreferences.getInstance().setSelectTextColorId(colorBean.getId());
                                break;
                            }
                        }
                    }
                    if(!find){

                        textColors.get(0).setSelect(true);
                        AppPreferences.getInstance().setSelectTextColorId(textColors.get(0).getId());
                    }

                }
            }

            @Override
            public void onError(Exception throwable) {
                ResponseDispatcher.dispatchError(this, throwable);
            }
        });
    }

    public static void isShowDiamond() {

    }

    /**
     * The two overloads differ only in the callback action; requestNet picks network-only or
     * network with cache fallback in fetchUserInfo.
     */
    public static void refreshEnv(boolean requestNet) {
        loadPersonInfo(null, requestNet);
    }

    public static void refreshEnv(Action action, boolean requestNet) {
        loadPersonInfo(action, requestNet);
    }

    public static boolean isCloseAD() {
        // 未登录时读取本地保存的去广告状态
        if (accountVo != null) {
            return accountVo.isCloseAd();
        }
        return AppPreferences.getInstance().isCplusCloseAd();
    }

    private static void loadPersonInfo(Action action, boolean requestNet) {
        UserApi.getInstance().fetchUserInfo(requestNet, new UserBeanCallback(action));
    }

    public static boolean noLogin() {
        return null == accountVo || 0L == accountVo.getId();
    }
}
