/*
 * Holds app-wide helpers: RecyclerView and SmartRefreshLayout tweaks, clipboard copy, anchored
 * popup menus, and a one-time init that starts the toast, analytics, router, WeChat, video player,
 * remote log and clipboard-watcher services. init runs its setup only once, and only after the
 * stored preference reports that common initialization is allowed. wxApi, oaid and logClient are
 * public static fields filled by that setup for other code to read.
 */
package com.pellerex.ai.util;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.ClipboardWatcher;
import com.pellerex.ai.api.API;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.ui.common.window.CustomPopMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class AppHelper {

    /**
     * 去掉列表点赞时的闪烁
     *
     * @param recyclerView
     */
    public static void disableItemAnimations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // The item animator must be non-null and a SimpleItemAnimator, as the default one is;
        // otherwise these calls throw. Zero durations plus disabled change animations stop a
        // rebound item from fading or flickering when, for example, a like count changes.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 结束加载
     *
     * @param smartRefreshLayout
     * @param noMoreData         是否有更多数据
     */
    public static void finishLoading(final SmartRefreshLayout smartRefreshLayout, final boolean noMoreData) {
        finishLoadingDelayed(smartRefreshLayout, noMoreData, 0);
    }

    /**
     * 结束加载
     *
     * @param smartRefreshLayout
     * @param noMoreData         是否有更多数据
     */
    public static void finishLoadingDelayed(final SmartRefreshLayout smartRefreshLayout, final boolean noMoreData, int delayTime) {
        if (smartRefreshLayout == null) {
            return;
        }
        // Only the phase the layout is in gets finished: a footer state ends load-more, a header
        // state ends refresh, and any other state does nothing.
        if (smartRefreshLayout.getState().isFooter) {
            // true marks the load as successful. The caller's noMoreData flag is inverted before
            // it is passed as the third argument.
            smartRefreshLayout.finishLoadMore(delayTime, true, !noMoreData);
        } else if (smartRefreshLayout.getState().isHeader) {
            smartRefreshLayout.finishRefresh(delayTime);
        }
    }

    /**
     * 复制粘贴板
     *
     * @param content
     */
    public static void copyToClipboard(Context context, String content) {
        if (context == null) {
            return;
        }
        // "simple text" is only the clip's label; content is the text that gets pasted. The toast
        // afterwards confirms the copy, which relies on init having set up ToastUtils.
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("simple text", content);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShortCenter("已复制到剪贴板");
    }

    /**
     * Set only after the preference check passes, so an init call that returns early because of
     * the preference can be retried later.
     */
    private static boolean initialized = false;

    /**
     * Created by initWeChat during init and null before it runs.
     */
    public static IWXAPI wxApi;
    /**
     * Empty until the analytics SDK delivers the device identifier to the callback registered in
     * initUmeng, which can happen after init returns.
     */
    public static String oaid = "";
    /**
     * Null until initLogService builds it, and it stays null if that method returns early or
     * throws.
     */
    public static LogProducerClient logClient;

    private static void initLogService(Application application) {
        // 设置阿里云参数
        String aliProject;
        String aliLogStore = "ai-app-track-log";
        String aliLoAccessKeyId;
        String aliLoAccessKeySecret;

        // The release environment selects the production log project and its keys; every other
        // environment uses the dev project. Both write to the same logstore name.
        if (API.env == API.ApiEnv.release) {
            aliProject = "huashitong";
            aliLoAccessKeyId = "YOUR_ACCESS_KEY_ID";
            aliLoAccessKeySecret = "YOUR_ACCESS_KEY_SECRET";
        } else {
            aliProject = "huashitong-dev";
            aliLoAccessKeyId = "YOUR_DEV_ACCESS_KEY_ID";
            aliLoAccessKeySecret = "YOUR_DEV_ACCESS_KEY_SECRET";

        }
        try {
            // @param context   Context
            // @param endPoint  阿里云日志-> Project -> 区域 -> 公网/内网[Internet/Intranet]
            // @param project   阿里云日志 -> Project [Project Name]
            // @param logstore  阿里云日志 -> Project -> 数据接入 ->日志库->日志库名称 [Logstore Name]
            // @param accessKeyId
            // @param accessKeySecret
            LogProducerConfig config = new LogProducerConfig(application, "https://cn-shenzhen.log.aliyuncs.com", aliProject, aliLogStore, aliLoAccessKeyId, aliLoAccessKeySecret);
            // Packets are sent once they reach 1048576 bytes (1 MiB) or 1024 logs, or after 3000
            // ms, whichever comes first, using a single sender thread.
            config.setPacketLogBytes(1048576);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            //in byte, 64m
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(1);

            // Persistence buffers logs on disk so unsent ones survive restarts. With no external
            // storage path, the method returns here without creating logClient or setting common
            // tracking properties.
            config.setPersistent(1);
            if (DownloadHelper.getExternalPath(HstApplication.getAppContext()).equals("")) {
                return;
            }
            String dir = DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/aliyun";
            File fileDic = new File(dir);
            // The file path is set only if the directory already exists or mkdirs succeeds. If
            // creation fails, persistence stays on with no path configured.
            if (!fileDic.exists()) {
                if (fileDic.mkdirs()) {
                    config.setPersistentFilePath(dir + "/log.dat");
                }
            } else {
                config.setPersistentFilePath(dir + "/log.dat");
            }

            config.setPersistentForceFlush(1);
            // Disk buffering is capped at 10 files of 1 MiB each and 65536 logs.
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(65536);
            // The send-result callback is empty, so delivery results and errors are not reported
            // anywhere.
            logClient = new LogProducerClient(config, new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes) {
                }
            });

            // Runs only after logClient is assigned, because the common properties apply to logs
            // that go through that client.
            EventTracker.INSTANCE.setCommonProperties();
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        // Two guards apply: an earlier successful run, and a preference saying common
        // initialization is not yet allowed. In both cases nothing is set up.
        if (initialized) return;
        if (!AppPreferences.getInstance().isCommonInitialize()) return;
        initialized = true;
        Application application = HstApplication.getApp();
        // Toasts are set up first because later helpers such as copyToClipboard show toasts. The
        // clipboard watcher registers last, after every service it might use exists.
        ToastUtils.init(application);
        initUmeng(AppUtils.getAppChannel(), application);
        ARouter.init(application);
        initWeChat(application);
        initVideoPlayer();
        initLogService(application);
        ClipboardWatcher.INSTANCE.registerLifecycleCallbacks();
    }

    /**
     * Selects the platform MediaPlayer as the decoder factory for every video view managed by the
     * player library.
     */
    private static void initVideoPlayer() {
        // 使用MediaPlayer解码
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(AndroidMediaPlayerFactory.create())
                .build());
    }

    private static void initWeChat(Application application) {
        // The same app id is used to create the API object and to register it, so shares and
        // logins are routed to this app.
        wxApi = WXAPIFactory.createWXAPI(application, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 展示 pop 菜单
     *
     * @param anchor
     * @param listener
     * @param menuString
     */
    public static void showPopMenu(View anchor, OnItemClickListener listener, String... menuString) {
        PopupWindow popupWindow = new CustomPopMenu(anchor.getContext(), listener, menuString);
        popupWindow.setOutsideTouchable(true);
        // Worked example: an anchor 400 px wide and 100 px high gives xOffset (400-290)/2 = 55 and
        // yOffset -(100+114) = -214. The menu is shifted right by 55 and up above the anchor.
        int xOffset = (anchor.getWidth() - 290) / 2;
        int yOffset = -(anchor.getHeight() + 114);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP);

    }

    /**
     * 展示 pop 菜单
     *
     * @param additionLeft
     * @param anchor
     * @param listener
     * @param menuString
     */
    public static void showPopMenuCentered(boolean additionLeft, View anchor, OnItemClickListener listener, String... menuString) {

        PopupWindow popupWindow = new CustomPopMenu(anchor.getContext(), listener, menuString);

        popupWindow.setOutsideTouchable(true);


        // The menu starts at the anchor's horizontal midpoint and half its height upward. For a
        // 400×100 anchor that gives offsets (200, -50).
        int xOffset = anchor.getWidth() / 2;
        int yOffset = -(anchor.getHeight() / 2);
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP);

    }

    /**
     * 展示 pop 菜单
     *
     * @param anchor
     * @param xOffset
     * @param yOffset
     * @param listener
     * @param menuString
     */
    public static void showPopMenuAt(View anchor, boolean additionLeft, int xOffset, int yOffset, OnItemClickListener listener, String... menuString) {
        PopupWindow popupWindow = new CustomPopMenu(anchor.getContext(), listener, menuString);

        popupWindow.setOutsideTouchable(true);

        int xOffset2 = anchor.getWidth() / 2;
        // The caller's offsets are used unchanged, with TOP gravity and outside taps dismissing
        // the menu like the other variants.
        popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP);


    }

    private static void initUmeng(String channel, Application application) {
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // The identifier arrives asynchronously and overwrites the empty default, so readers that
        // run earlier see "".
        UMConfigure.getOaid(application, id -> {
            oaid = id;
        });
    }
}
