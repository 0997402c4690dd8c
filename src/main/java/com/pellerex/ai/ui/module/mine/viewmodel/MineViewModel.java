/*
 * Backs the profile screen with data-binding state and tap commands. The public Observable fields
 * and SingleLiveEvents are bound or observed by the view, and each ReplyCommand wraps one tap.
 * Most commands share one gate. With no account (Env.accountVo null or Env.noLogin()) they open
 * LoginActivity. With Env.configBean null they call HstApplication.loadConfig and stop, usually
 * after a toast. Otherwise they read a URL from the config and open CommonWebActivity with it
 * under the key CommonWebActivity_weburl. Env is read when the tap happens, so a later login or
 * config load takes effect on the next tap.
 */
package com.pellerex.ai.ui.module.mine.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.ad.TimeFormatter;
import com.pellerex.ai.api.API;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.MsgCountEvent;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseViewModel;
import com.pellerex.ai.base.SingleLiveEvent;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.activity.AlgorithmNoticeActivity;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LabelActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.MineDetailActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.databinding.FoObservableField;
import com.pellerex.ai.ui.common.txc.TXCWebActivity;
import com.pellerex.ai.ui.module.home.bean.BannerBean;
import com.pellerex.ai.ui.module.mine.bean.CardInfoBean;
import com.pellerex.ai.ui.module.mine.bean.CountInfoBean;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.mine.ui.activity.FansAndFollowActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.MyCollectFolderActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.MyHistoryActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.MyLikeActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.PainterCreativityActivity;
import com.pellerex.ai.ui.module.mine.ui.activity.UnlockContentActivity;
import com.pellerex.ai.util.AppRatingUtils;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.share.ShareHelper;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineViewModel extends BaseViewModel {
    public ObservableBoolean hasUnreadMessage = new ObservableBoolean();
    public FoObservableField<UserBean> userInfo = new FoObservableField<>();
    public ObservableBoolean isPainter = new ObservableBoolean();

    /**
     * Holds 0 whenever refreshUserInfo finds no account.
     */
    public ObservableLong painterId = new ObservableLong();
    public ObservableField<String> nickname = new ObservableField<>();
    // 存放数据
    public List<WorksBean> worksList = new ArrayList<>();
    public List<WorksBean> recentWorks = new ArrayList<>();
    public FoObservableField<SpannableString> vipTitle = new FoObservableField<>();

    /**
     * Starts at -1 rather than 0. A first set to tab 0 is therefore a real change, and
     * ObservableInt notifies only when the value changes.
     */
    public ObservableInt selectedTab = new ObservableInt(-1);
    /**
     * In this class, countInfoEvent is written only by postCountInfo. tabEvent and cardInfoEvent
     * are exposed for observers.
     */
    public SingleLiveEvent<Integer> tabEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CardInfoBean> cardInfoEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<CountInfoBean> countInfoEvent = new SingleLiveEvent<>();
    public ObservableField<String> bio = new ObservableField<>();

    public ObservableBoolean showBanner = new ObservableBoolean(false);
    public ObservableField<List<BannerBean>> banners = new ObservableField<>();

    /**
     * Boxed Integer that starts at 0 rather than null, so a fresh instance binds a number.
     */
    public ObservableField<Integer> unreadCount = new ObservableField<>(0);
    public ObservableField<String> userTip = new ObservableField<>();

    /**
     * Within this class, isCplus is written only in refreshUserInfo's logged-out branch.
     */
    public ObservableBoolean isCplus = new ObservableBoolean();

    public ObservableBoolean showAds = new ObservableBoolean();

    public MineViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes a MineCountCallback that holds this view model to UserApi. The count result comes
     * back through that callback, not as a return value.
     */
    private void requestCountInfo() {
        UserApi.getInstance().fetchCountInfo(new MineCountCallback(this));
    }


    /**
     * Every read of Env.accountVo happens inside the callback given to Env.refreshEnv, not before
     * the call.
     */
    public void refreshUserInfo() {
        Env.refreshEnv(() -> {
            // Example: with an account whose painter id is 42, painterId becomes 42 and counts are
            // requested. With no account it becomes 0.
            painterId.set(Env.accountVo == null ? 0L : Env.accountVo.getPainterId());
            if (Env.accountVo != null) {
                requestCountInfo();
            } else {
                isCplus.set(Env.isCplus());
                isPainter.set(false);
                painterId.set(Env.accountVo != null ? Env.accountVo.getPainterId() : 0L);
                if (Env.accountVo == null) {
                    bio.set("");
                }
            }
        }, false);

    }


    /**
     * Drops null so observers never get null from here. A non-null bean replaces the event's
     * value.
     */
    public void postCountInfo(CountInfoBean countInfoBean) {
        if (countInfoBean != null) {
            countInfoEvent.setValue(countInfoBean);
        }
    }



    // 点击事件
    public ReplyCommand<Object> mineDetailClick = new ReplyCommand<>(() -> ActivityUtils.startActivity(MineDetailActivity.class));
    /**
     * Env.accountVo is checked inside the lambda, so the check runs on each tap, not when the
     * field is built.
     */
    public ReplyCommand<Object> labelClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(LabelActivity.class);
        }
    });
    public ReplyCommand<Object> diamondClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        // loadConfig is called and the tap ends. Nothing here retries the tap afterwards, so the
        // user must tap again.
        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        Bundle bundle = new Bundle();
        String diamondUrl = "";
        ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
        // With a null UrlBean, diamondUrl stays empty and CommonWebActivity still opens with "" as
        // its URL.
        if (urlBean != null) {
            // Example: "/user/diamond?tab=1" becomes "/user/diamond?tab=1&fromAction=direct", and
            // "/user/diamond" becomes "/user/diamond?fromAction=direct". Exactly one separator is
            // placed before the parameter.
            if (urlBean.getUserDiamond().contains("?")) {
                diamondUrl = urlBean.getUserDiamond() + "&fromAction=direct"; // 默认存在其他参数
            } else {
                diamondUrl = urlBean.getUserDiamond() + "?fromAction=direct";
            }
        }
        bundle.putString("CommonWebActivity_weburl", diamondUrl);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    });

    public ReplyCommand<Object> userHomeClick = new ReplyCommand<>(() -> {
        if (null == Env.accountVo) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            // Opens the signed-in account's own page, using its id.
            UserActivity.Companion.start(Env.accountVo.getId());
        }
    });
    public ReplyCommand<Object> worksUploadClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            // A null UrlBean gives an empty URL rather than skipping the launch. The page title is
            // fixed.
            bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getWorksUpload());
            bundle.putString("CommonWebActivity_title", "上传作品");
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }
    });
    public ReplyCommand<Object> worksManageClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getWorksManage());
            bundle.putString("CommonWebActivity_title", "上传作品");
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }
    });
    public ReplyCommand<Object> fansClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            // The isFans flag is the only difference from followClick, which passes false to the
            // same activity.
            bundle.putBoolean("isFans", true);
            ActivityUtils.startActivity(bundle, FansAndFollowActivity.class);
        }
    });
    public ReplyCommand<Object> messageCenterClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            // Unlike most commands, a missing config here reloads silently with no toast.
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getMessagePage());
            bundle.putString("CommonWebActivity_title", "消息中心");
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);

            // The unread state is cleared as soon as the page is opened. Posting MsgCountEvent(0)
            // on EventBus's default bus tells every MsgCountEvent subscriber the count is now
            // zero.
            hasUnreadMessage.set(false);
            EventBus.getDefault().post(new MsgCountEvent(0));
        }
    });
    public ReplyCommand<Object> collectFolderClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(MyCollectFolderActivity.class);
        }
    });

    public ReplyCommand<Object> myLikeClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(MyLikeActivity.class);
        }
    });
    /**
     * Gated by Env.noLogin() rather than a direct accountVo check, as are aiPaintingClick and
     * aiSpiritClick.
     */
    public ReplyCommand<Object> aiUpscaleClick = new ReplyCommand<>(() -> {
        if (Env.noLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }

        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        Bundle bundle = new Bundle();
        // Removes the "{iu}" placeholder. Example: "/upscale?src={iu}" becomes "/upscale?src=".
        String aiUpscaleUrl = Env.configBean.getUrl().getAiUpscale().replace("{iu}", "");
        bundle.putString("CommonWebActivity_weburl", aiUpscaleUrl);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);

    });
    public ReplyCommand<Object> aiPaintingClick = new ReplyCommand<>(() -> {
        if (Env.noLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        Bundle bundle = new Bundle();
        String aiPaintUrl = Env.configBean.getUrl().getAiPainting();
        bundle.putString("CommonWebActivity_weburl", aiPaintUrl);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);

    });

    public ReplyCommand<Object> aiSpiritClick = new ReplyCommand<>(() -> {
        if (Env.noLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        Bundle bundle = new Bundle();
        String aiSpiritUrl = Env.configBean.getUrl().getAiSpirit();
        bundle.putString("CommonWebActivity_weburl", aiSpiritUrl);
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    });


    public ReplyCommand<Object> historyClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            ActivityUtils.startActivity(MyHistoryActivity.class);
        }
    });
    public ReplyCommand<Object> followClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isFans", false);

            ActivityUtils.startActivity(bundle, FansAndFollowActivity.class);
        }
    });
    /**
     * A null UrlBean yields an empty URL, and the web page still opens.
     */
    public ReplyCommand<Object> avatarClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
            return;
        }
        Bundle bundle = new Bundle();
        ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
        bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getUserAvatar());
        ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    });
    /**
     * No login or config gate. A fresh service config is fetched on each tap, and
     * CustomerServiceChatCallback launches the chat from the response.
     */
    public ReplyCommand<Object> serviceChatClick = new ReplyCommand<>(() -> UserApi.getInstance().fetchServiceConfig(new CustomerServiceChatCallback(this)));
    public ReplyCommand<Object> qqGroupClick = new ReplyCommand<>(() -> {
        // With no config this returns silently, without a toast and without calling loadConfig.
        if (Env.configBean == null) {
            return;
        }
        // QQ must be installed before joinQQGroup is reached; otherwise a toast ends the tap.
        if (!AppUtils.isQQInstalled(HstApplication.getAppContext())) {
            ToastUtils.showShort("未安装QQ");
            return;
        }
        AppUtils.joinQQGroup(Env.configBean.getQqGroupAndroid());
    });
    /**
     * The guards run in this order: config and wxApi present, then both mini-program name and path
     * non-empty, then WeChat installed. Each failure shows a toast and stops.
     */
    public ReplyCommand<Object> miniProgramClick = new ReplyCommand<>(() -> {
        if (Env.configBean == null || AppHelper.wxApi == null) {
            ToastUtils.showShort("唤起失败");
            return;
        }
        // Example: a non-empty name with an empty path makes the second operand true, so the toast
        // is shown.
        if (!StringUtils2.isNotEmpty(Env.configBean.getWechatMiniName()) || !StringUtils2.isNotEmpty(Env.configBean.getWechatMiniPath())) {
            ToastUtils.showShort("唤起失败");
            return;
        }

        if (!AppHelper.wxApi.isWXAppInstalled()) {
            ToastUtils.showShort("未安装微信");
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = Env.configBean.getWechatMiniName(); // 填小程序原始id
        req.path = Env.configBean.getWechatMiniPath(); // 拉起小程序页面的可带参路径
        // Only the test API environment opens the preview build. Every other environment opens the
        // release build.
        if (API.env == API.ApiEnv.test) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        }

        AppHelper.wxApi.sendReq(req);
    });
    /**
     * Delegates straight to AppRatingUtils.showRating, with no login or config gate.
     */
    public ReplyCommand<Object> ratingClick = new ReplyCommand<>(AppRatingUtils::showRating);
    public ReplyCommand<Object> shareClick = new ReplyCommand<>(() -> {
        // Tracking runs against the activity on top of ActivityStackManager, before the share
        // window opens.
        EventTracker.INSTANCE.trackEvent(ActivityStackManager.getInstance().currentActivity(), "my",
                "my-share");

        // The integer keys are what ShareHelper reads. The values mix Integer, String and Boolean,
        // which is why the map is typed Object.
        Map<Integer, Object> info = new HashMap<>();

        info.put(5, 1);
        info.put(0, "画语APP");
        info.put(1, "原创画师与作品分享平台");
        info.put(6, false);
        info.put(2, "https://m.example/app?utm_medium=share");
        new ShareHelper(info).showShareWindow();

    });
    public ReplyCommand<Object> accountCenterClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getUserAccountCenter());
            // Uses the inherited startActivity(class, bundle), whose argument order is the reverse
            // of the ActivityUtils.startActivity(bundle, class) calls above.
            startActivity(CommonWebActivity.class, bundle);
        }

    });

    public ReplyCommand<Object> coinMarketClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getCoinMarket());
            startActivity(CommonWebActivity.class, bundle);
        }

    });
    public ReplyCommand<Object> unlockContentClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            // Login gate only. The activity opens with a null bundle.
            startActivity(UnlockContentActivity.class, null);
        }

    });

    public ReplyCommand<Object> painterCreativityClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            // Requires a loaded config even though no config value is passed on. The activity gets
            // a null bundle.
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            startActivity(PainterCreativityActivity.class, null);
        }

    });

    public ReplyCommand<Object> signinClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getUserSignin());
            startActivity(CommonWebActivity.class, bundle);
            // Called right after the sign-in page is started, and only on this fully gated path.
            TimeFormatter.INSTANCE.promptRatingIfDue();
        }

    });

    public ReplyCommand<Object> memberClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getUserMember());
            startActivity(CommonWebActivity.class, bundle);
        }

    });

    public ReplyCommand<Object> txcWebClick = new ReplyCommand<>(() -> {
        // No login gate; only config presence is required. The toast here comes before loadConfig.
        if (Env.configBean == null) {
            ToastUtils.showShort("配置信息错误");
            HstApplication.loadConfig();
            return;
        }
        ActivityUtils.startActivity(TXCWebActivity.class);
    });

    public ReplyCommand<Object> homepageSettingClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getHomepageSetting());
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }

    });

    public ReplyCommand<Object> cplusClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            // The tracking label depends on current state: Env.isCplus() true logs
            // "personal-renew", otherwise "personal-unlock". The page opens in both cases.
            if (Env.isCplus()) {
                EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "plus", "personal-renew");
            } else {
                EventTracker.INSTANCE.trackEvent(HstApplication.getAppContext(), "plus", "personal-unlock");
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            // Example: "/plus?from={fromAction}" becomes "/plus?from=userCenter".
            bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getCplus().replace("{fromAction}", "userCenter"));
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }
    });

    public ReplyCommand<Object> teenModeClick = new ReplyCommand<>(() -> {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            bundle.putString("CommonWebActivity_weburl", urlBean == null ? "" : urlBean.getTeenMode());
            // Opens through the inherited startActivity, like accountCenterClick, rather than
            // through ActivityUtils.
            startActivity(CommonWebActivity.class, bundle);
        }
    });

    public ReplyCommand<Object> cplusComboClick = new ReplyCommand<>(() -> {
        // No gate. This needs userInfo to hold a UserBean whose cplus and combo are set. The link
        // is handed to DeepLinkRouter with the application context.
        DeepLinkRouter.openLink(HstApplication.getAppContext(), userInfo.get().getCplus().getCplusCombo().getLink());
    });

    public ReplyCommand<Object> algorithmNoticeClick = new ReplyCommand<>(() -> {
        // No login or config gate; the activity opens with a null bundle.
        startActivity(AlgorithmNoticeActivity.class, null);
    });

    /**
     * Same flow as serviceChatClick, but the response goes to CustomerServiceChatCallbackAlt.
     */
    public ReplyCommand<Object> serviceChatAltClick = new ReplyCommand<>(() -> UserApi.getInstance().fetchServiceConfig(new CustomerServiceChatCallbackAlt(this)));
}
