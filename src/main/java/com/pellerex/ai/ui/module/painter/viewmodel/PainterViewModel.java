/*
 * Backs a painter profile screen: it loads one painter by painterId, copies the result into
 * observable fields for data binding, and exposes ReplyCommand fields that open login, web pages,
 * sharing and private messages. The refresh path goes through loadData, which on page 1 clears
 * items and calls fetchPainter; a successful load stores the painter, reports a view and calls
 * bindPainter. Many commands read the shared painter field and the global Env.accountVo and
 * Env.configBean at tap time, and return early while these are null, so they do nothing until a
 * load has succeeded. Following is flipped locally in requestFollow, and FollowResultCallback
 * later updates the fan count through onFollowResult.
 */
package com.pellerex.ai.ui.module.painter.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.base.SingleLiveEvent;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.painter.api.PainterApi;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.activity.UserSettingActivity;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.databinding.FoObservableBoolean;
import com.pellerex.ai.ui.common.viewmodel.CommonListViewModel;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.binding.Action;
import com.pellerex.ai.util.binding.ReplyCommand;
import com.pellerex.ai.util.binding.Consumer;
import com.pellerex.ai.util.share.ShareHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PainterViewModel extends CommonListViewModel<WorksBean> {
    /**
     * Id sent to loadIntro and toggleFollowPainter; fetchPainter shows a toast and stops while it
     * is 0, so it must be set before the first loadData.
     */
    public long painterId;
    /**
     * Local follow state: copied from the loaded painter in bindPainter, flipped by requestFollow
     * before the server answers, and read by onFollowResult to choose between adding and removing
     * a fan.
     */
    public boolean isFollowed;
    /**
     * Last painter returned by loadIntro; null until the first successful load, which is why the
     * commands check it before use.
     */
    public PainterBean painter;

    public LiveEvents painterEvents = new LiveEvents();

    /**
     * Header collapse state driven by scrollCommand; it changes only when the scroll ratio crosses
     * 0.9, so repeated events on the same side of that value leave it alone.
     */
    public ObservableBoolean isCollapsed = new ObservableBoolean();//是否开启
    public ObservableBoolean hasShareUser = new ObservableBoolean();
    public FoObservableBoolean showAuthorInfo = new FoObservableBoolean();
    public ObservableBoolean showClaimButton = new ObservableBoolean();//是否显示认领按钮
    /**
     * Same painter object as the painter field, set near the end of bindPainter for layouts;
     * cplusCommand reads this field rather than painter.
     */
    public ObservableField<PainterBean> painterData = new ObservableField<>();
    public ObservableField<String> fansText = new ObservableField<>();

    public ObservableBoolean followChecked = new ObservableBoolean();//已关注
    public ObservableBoolean showFollowButton = new ObservableBoolean(); // 关注按钮
    public ObservableBoolean isSelf = new ObservableBoolean(); // 是自己

    /**
     * Flipped by expandCommand on each tap, starting from false.
     */
    public ObservableBoolean isExpanded = new ObservableBoolean();
    public ObservableBoolean isOwnPainter = new ObservableBoolean();
    public ObservableBoolean isSourceHidden = new ObservableBoolean();
    public ObservableBoolean isSharedByOther = new ObservableBoolean();
    public ReplyCommand shareCommand;//分享

    public ReplyCommand uploadWorksCommand;//上传作品
    public ReplyCommand manageWorksCommand;//作品管理
    public ReplyCommand messageCommand;//点击私信
    public ReplyCommand claimCommand;//点击认领
    public ReplyCommand<Object> cplusCommand;//c+认证
    public ReplyCommand creativityCommand;//创意活动
    public ReplyCommand goodsCommand;//商品活动
    public ReplyCommand scrollCommand;//滑动view变化
    public ReplyCommand userCommand;
    public ReplyCommand painterSettingCommand;//画师设置
    public ReplyCommand expandCommand;
    public ReplyCommand reloadCommand;
    public ReplyCommand followCommand;
    public ReplyCommand userSettingCommand;

    /**
     * Builds every command at construction, but the lambdas read painter, Env.accountVo and
     * Env.configBean only when run, so they act on the state present at the time of the tap.
     */
    public PainterViewModel(@NonNull Application application) {
        super(application);
        new ObservableBoolean();
        new ObservableBoolean();
        // Without a logged-in account the tap opens the login screen instead of changing the
        // follow state.
        followCommand = new ReplyCommand(() -> {
            if (Env.accountVo == null) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            onFollowClick();
        });
        userSettingCommand = new ReplyCommand(() -> {
            if (Env.accountVo == null) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            com.blankj.utilcode.util.ActivityUtils.startActivity(UserSettingActivity.class);
        });

        expandCommand = new ReplyCommand(() -> isExpanded.set(!isExpanded.get()));
        // Defaults before any painter loads: follow button shown and the viewer treated as someone
        // else; refreshFollowState and the sourceType -1 case in fetchPainter can turn the button
        // off later.
        showFollowButton.set(true);
        isSelf.set(false);
        loadMoreVisible.set(true);

        Action showcaseAction = () -> {
            if (Env.accountVo == null) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            ConfigBean configBean = Env.configBean;
            if (Env.configBean == null) return;
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", configBean.getUrl().getShowcaseCreateUrl());
            bundle.putString("CommonWebActivity_title", "新增橱窗物品");
            com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        };
        //分享
        shareCommand = new ReplyCommand<>(() -> {
            if (painter == null) return;
            // Requests a share link for the painter's id; a message response only shows a failure
            // toast, and the share sheet opens only from onSuccess.
            ApiRequest.getInstance().getShareLink(painter.getId(), 2, new ResponseListener<JSONObject>() {
                @Override
                public void onMessage(String message) {
                    ToastUtils.showShort("获取分享链接失败");
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // 分享参数，按序号存放
                    Map<Integer, Object> shareData = new HashMap<>();
                    shareData.put(5, 1);
                    // A painter with an empty name ends here, after the link was already fetched,
                    // so no share sheet appears.
                    if (StringUtils2.isEmpty(painter.getName())) return;
                    shareData.put(0, painter.getName() + "的画师主页");
                    String desc = "分享一位来自 @示例画坊 的画师大大【" + painter.getName() + "】\n"
                            + "ta的示例画坊主页";
                    shareData.put(1, desc);
                    shareData.put(3, painter.getCoverImageUrl());
                    // A response without a link makes get throw JSONException; the trace is
                    // printed and the sheet still opens, only without an entry under key 2.
                    try {
                        shareData.put(2, jsonObject.get("link"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    shareData.put(6, false);
                    shareData.put(12, painter.getId());
                    shareData.put(11, 2);
                    // The sheet gets the painter from painterEvents.painterData, which bindPainter
                    // sets to the same object as the painter field.
                    new ShareHelper(shareData).showPainterShare(painterEvents.painterData.getValue());
                }

                @Override
                public void onError(Exception e) {
                    ResponseListener.super.onError(e);
                }
            });
        });
        //上传作品
        uploadWorksCommand = new ReplyCommand<>(() -> {
            // A missing config shows a toast, asks HstApplication to reload it and ends the tap,
            // so the user has to tap again.
            ConfigBean configBean = Env.configBean;
            if (configBean == null) {
                ToastUtils.showShort("数据出错请重试");
                HstApplication.loadConfig();
                return;
            }
            String worksUpload = configBean.getUrl().getWorksUpload();
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", worksUpload);
            bundle.putString("CommonWebActivity_title", "上传作品");
            startActivity(CommonWebActivity.class, bundle);
        });
        //作品管理
        manageWorksCommand = new ReplyCommand<>(() -> {
            // Same flow as the upload command, with the manage URL and its own toast text.
            ConfigBean configBean = Env.configBean;
            if (configBean == null) {
                ToastUtils.showShort("配置信息错误");
                HstApplication.loadConfig();
                return;
            }
            String worksManage = configBean.getUrl().getWorksManage();
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", worksManage);
            bundle.putString("CommonWebActivity_title", "作品管理");
            startActivity(CommonWebActivity.class, bundle);
        });
        //私信
        messageCommand = new ReplyCommand<>(() -> {
            if (Env.accountVo == null) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            // openMessage reads painter.getUserId, so the painter must be present before it is
            // called.
            if (painter == null) return;
            openMessage();
        });
        //认领
        claimCommand = new ReplyCommand<>(() -> {
            // Claiming also treats an account whose id is 0 as not logged in.
            if (Env.accountVo == null || Objects.equals(0L, Env.accountVo.getId())) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            //跳转认领页
            if (Env.configBean == null) return;
            // The claim page opens only when the config switch is on, the same switch bindPainter
            // checks for showClaimButton.
            if (!Env.configBean.getShow().isBtnPainterClaim()) return;
            if (painter == null) return;
            // replaceAll takes a regex, hence the escaped braces; every {id} is replaced, e.g. a
            // template ending in ?id={id} with painter id 42 becomes ?id=42.
            String link = Env.configBean.getAct().getPainterClaim().replaceAll("\\{id\\}", "" + painter.getId());
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_title", "画师认领");
            bundle.putString("CommonWebActivity_weburl", link);
            startActivity(CommonWebActivity.class, bundle);
        });

        //创意活动
        creativityCommand = new ReplyCommand<>(() -> {
            // Same login rule as claiming: a null account or an account id of 0 leads to the login
            // screen.
            if (Env.accountVo == null || 0 == Env.accountVo.getId()) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            if (Env.configBean == null) return;
            if (painter == null) return;
            //创意活动地址：
            String creativityInfo = Env.configBean.getUrl().getPainterCreativityList();
            String creativityUrl = creativityInfo.replaceAll("\\{id\\}", "" + painter.getId());
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_title", "创意详情页");
            bundle.putString("CommonWebActivity_weburl", creativityUrl);
            startActivity(CommonWebActivity.class, bundle);
        });
        goodsCommand = new ReplyCommand<>(() -> {
            if (Env.configBean == null) return;
            if (painter == null) return;
            String goodsUrlTemplate = Env.configBean.getUrl().getPainterGoods();
            // Literal replace instead of the regex replaceAll used elsewhere; with a digits-only
            // id both give the same text.
            String goodsUrl = goodsUrlTemplate.replace("{id}", String.valueOf(painter.getId()));
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_title", "创意详情页");
            bundle.putString("CommonWebActivity_weburl", goodsUrl);
            startActivity(CommonWebActivity.class, bundle);
        });

        //c+认证
        cplusCommand = new ReplyCommand(() -> {
            // Reads painterData, so the command does nothing until bindPainter has run.
            if (painterData.get() == null) return;
            // A missing user or a missing cplus ends the command.
            if (painterData.get().getUser() == null) return;
            if (painterData.get().getUser().getCplus() == null) return;
            DeepLinkRouter.openLink(HstApplication.getAppContext(), painterData.get().getUser().getCplus().getCplusCombo().getLink());
        });

        Consumer<Integer> noopConsumer = integer -> {
        };
        //滑动事件
        scrollCommand = new ReplyCommand(new Consumer<Float>() {
            @Override
            public void accept(Float ratio) {
                if (ratio.floatValue() < 0.9) {//滑动一定距离
                    if (!isCollapsed.get()) {
                        return;
                    }
                    isCollapsed.set(false);
                    // On expanding, a verified painter shows author info and hides the sharer
                    // line; an unverified one hides author info and shows the sharer line only if
                    // shareUser is set.
                    if (painter != null) {
                        // 更新头像昵称
                        PainterBean.ShareUserBean shareUserBean = painter.getShareUser();
                        if (!painter.isVerified()) {
                            showAuthorInfo.set(false);
                            if (shareUserBean == null) {
                                hasShareUser.set(false);
                            } else {
                                hasShareUser.set(true);
                            }

                        } else {
                            hasShareUser.set(false);
                            showAuthorInfo.set(true);
                        }
                    }
                } else {
                    if (isCollapsed.get()) {
                        return;
                    }
                    isCollapsed.set(true);
                    // On collapsing, a verified painter hides author info and an unverified one
                    // hides the sharer line; the other flag keeps its value.
                    if (painter != null) {
                        if (painter.isVerified()) {
                            showAuthorInfo.set(false);
                        } else {
                            hasShareUser.set(false);
                        }
                    }
                }
            }
        });
        painterSettingCommand = new ReplyCommand<>(() -> {
            if (Env.accountVo == null) {//未登录跳转到登录页
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            // With no config, a reload is requested and the tap ends with a toast; the settings
            // page opens without a title extra.
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getPainterSetting());
            startActivity(CommonWebActivity.class, bundle);
        });

        // Opens the profile of the user who shared this painter; nothing happens while there is no
        // painter or no sharer.
        userCommand = new ReplyCommand(() -> {
            if (painter == null) return;
            PainterBean.ShareUserBean shareUser = painter.getShareUser();
            if (shareUser == null) return;
            UserActivity.Companion.start(shareUser.getId());
        });

        // Reload is the base class's refreshCallback command object itself, not a separate
        // command.
        reloadCommand = refreshCallback;
    }

    /**
     * When the logged-in user's id equals the painter's user id, hides the follow button and sets
     * isSelf; otherwise copies isFollowed into followChecked. It reads painter.getUserId, so
     * callers run it only after painter is set, and the self branch leaves followChecked as it
     * was.
     */
    private void refreshFollowState() {
        UserBean accountVo = Env.accountVo;
        if (accountVo != null && accountVo.getId() == painter.getUserId()) {
            showFollowButton.set(false);
            isSelf.set(true);
        } else {
            followChecked.set(isFollowed);
        }
    }

    /**
     * Single-shot events for the screen: statusEvent gets -2 after each successful load,
     * refreshEvent fires when an already-followed painter's follow button is tapped, and
     * painterData carries each bound painter.
     */
    public class LiveEvents {
        public SingleLiveEvent<Integer> statusEvent = new SingleLiveEvent<>();
        public SingleLiveEvent refreshEvent = new SingleLiveEvent();
        public SingleLiveEvent<String> messageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<PainterBean> painterData = new SingleLiveEvent<>();
    }

    //<editor-fold defaultstate="collapsed" desc="绑定数据">
    private void bindPainter(PainterBean painter) {
        if (painter == null) {
            ToastUtils.showShort("数据异常请重试！");
            return;
        }
        fansText.set(painter.getFansNumString());
        // isFollowed has to be set before refreshFollowState, which copies it into followChecked.
        isFollowed = painter.isFollow();
        refreshFollowState();
        PainterBean.ShareUserBean shareUserBean = painter.getShareUser();

        // Author info shows only when the painter has a linked user id above 0.
        if (painter.getUserId() > 0) {
            showAuthorInfo.set(true);
        } else {
            showAuthorInfo.set(false);
        }
        //分享人
        if (shareUserBean == null) {
            hasShareUser.set(false);
        } else {
            hasShareUser.set(true);
            // The sharer's name is changed on the bean itself to the full sharing sentence, so any
            // later reader of shareUser.getName gets that sentence, not the bare name.
            shareUserBean.setName("此画师由 " + shareUserBean.getName() + " 分享");
        }
        //认领按钮
        if (!painter.isVerified()) {
            showClaimButton.set(Env.configBean != null &&
                    Env.configBean.getShow().isBtnPainterClaim() &&
                    this.painter.getSourceType() != -1 && this.painter.getUserId() == 0);
        } else {
            hasShareUser.set(false);
        }
        // Both the observable field and the single-shot event get the painter, so layouts and
        // one-time observers see the same object.
        painterData.set(painter);
        painterEvents.painterData.setValue(painter);
        // isOwnPainter compares the account's painter id with the painter id, while
        // refreshFollowState compares user ids.
        isOwnPainter.set(Env.accountVo != null && Env.accountVo.getPainterId() == painter.getId());
    }
    //</editor-fold>

    public void onFollowClick() {
        // A painter not yet followed is followed at once; for a followed one only refreshEvent
        // fires and the screen decides what follows, so this method never unfollows by itself.
        if (!isFollowed) {
            requestFollow();
        } else {
            painterEvents.refreshEvent.call();
        }
    }

    public void openMessage() {
        // Without config, a reload is requested and the tap ends with a toast.
        ConfigBean configBean = Env.configBean;
        if (configBean == null) {
            HstApplication.loadConfig();
            com.blankj.utilcode.util.ToastUtils.showShort("配置错误,请重试");
            return;
        }
        String messagePage = configBean.getUrl().getSendPmPage();
        // Fills every {userId} in the private-message page template with the painter's user id,
        // e.g. a user id of 7 gives ...?to=7 for a template ending in ?to={userId}; the page opens
        // with keyboard listening on.
        String link = messagePage.replaceAll("\\{userId\\}", "" + painter.getUserId());
        Bundle bundle = new Bundle();
        bundle.putString("CommonWebActivity_weburl", link);
        bundle.putString("CommonWebActivity_title", "私信");
        bundle.putBoolean("CommonWebActivity_isKeyBoardListener", true);
        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, CommonWebActivity.class);
    }

    //<editor-fold defaultstate="collapsed" desc="列表数据">

    @Override
    public void setRefreshing(boolean value) {
        refreshing.set(value);
    }

    @Override
    public void setLoadMoreVisible(boolean value) {
        loadMoreVisible.set(value);
    }

    @Override
    public void setEmptyVisible(boolean value) {
        emptyVisible.set(value);
    }

    /**
     * Page 1 means a full reload: the loading flag is set, the list is emptied and the painter
     * header is fetched again; any other page goes to loadNextPage.
     */
    @Override
    public void loadData() {
        if (page == 1) {
            setLoadingVisible(true);
            items.clear();
            fetchPainter();
        } else {
            loadNextPage();
        }
    }

    public void loadNextPage() {
    }

    //</editor-fold>

    @Override
    public void setLoadingVisible(boolean value) {
        loadingVisible.set(value);
    }

    public void reportView(long painterId) {
        // Sends a view increment for this painter id and drops the reply through the shared
        // EmptyResultCallback.
        ApiRequest.getInstance().incrementCounter(painterId, 2, "view", EmptyResultCallback.instance);
    }

    public void onTabChanged(int index) {
    }

    public void requestFollow() {
        // isFollowed is flipped before the request and the new value is sent, so the screen shows
        // the new state at once; FollowResultCallback then changes the fan count from this flipped
        // value.
        isFollowed = !isFollowed;
        ApiRequest.getInstance().toggleFollowPainter(painterId, isFollowed, new FollowResultCallback(this));
    }

    public void fetchPainter() {
        if (painterId == 0L) {
            ToastUtils.showShort("数据异常请重试！");
            return;
        }

        // Both the message and success handlers clear the loading and refreshing flags; onError
        // only runs the interface default.
        loadingVisible.set(true);
        PainterApi.getInstance().loadIntro(painterId, new ResponseListener<PainterBean>() {
            @Override
            public void onMessage(String message) {
                loadingVisible.set(false);
                // A message response turns the refresh indicator off, as success does.
                PainterViewModel.this.setRefreshing(false);
            }

            @Override
            public void onSuccess(PainterBean painter) {
                loadingVisible.set(false);
                PainterViewModel.this.setRefreshing(false);
                if (painter == null) {
                    return;
                }
                // The field is set before bindPainter, since refreshFollowState and the claim
                // check read this.painter rather than the parameter.
                PainterViewModel.this.painter = painter;

                // statusEvent gets -2 on each successful load, before the view is reported and the
                // fields are bound.
                painterEvents.statusEvent.setValue(-2);
                PainterViewModel.this.reportView(PainterViewModel.this.painter.getId());

                bindPainter(painter);

                // This runs after bindPainter, so for sourceType -1 it overrides the follow and
                // claim button values bindPainter set.
                if (painter.getSourceType() == -1) {
                    // 如果sourcetype为-1:
                    // 1. 隐藏关注卡片 2.隐藏认领卡片
                    isSelf.set(false);
                    showFollowButton.set(false);
                    showClaimButton.set(false);
                }

            }

            @Override
            public void onError(Exception e) {
                ResponseListener.super.onError(e);
            }
        });
    }

    /**
     * The message string is not used; the count follows the isFollowed value flipped in
     * requestFollow. E.g. 10 fans and now followed gives 11; not followed with 0 fans stays 0,
     * since the count never drops below zero.
     */
    public void onFollowResult(String message) {
        // A result that arrives before the painter is loaded is ignored.
        if (this.painter == null) return;
        int fansNum = this.painter.getFansNum();
        if (isFollowed) {
            PainterBean painterBean = this.painter;
            if (painterBean != null) {
                painterBean.setFansNum(fansNum + 1);
                fansText.set(this.painter.getFansNumString());
            }
        } else {
            PainterBean painterBean = this.painter;
            if (painterBean != null) {
                if (fansNum > 0) {
                    painterBean.setFansNum(fansNum - 1);
                }
                fansText.set(this.painter.getFansNumString());
            }
        }
        // Copies the new isFollowed into followChecked, unless the viewer owns this painter.
        refreshFollowState();
    }
}
