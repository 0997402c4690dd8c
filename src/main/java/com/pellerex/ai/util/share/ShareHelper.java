/*
 * Reads share options from a map keyed by integers, opens one of four share popups over an
 * activity, and reports the share to the server once the popup's listener fires. Every window gets
 * the same listener. On success and on failure alike it waits two seconds, increments the share
 * counter for the stored timestamp and index, and then fetches the share reward only for a
 * logged-in user. The activity is captured in the constructor, so the show methods use the
 * activity that ActivityStackManager returned at that moment.
 */
package com.pellerex.ai.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.RxTimer;
import com.qiniu.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class ShareHelper {
    public static final String FLUSH = "flush";
    /**
     * Counter key sent with the share report; it stays 0 when map key 12 is absent.
     */
    private long timestamp;
    /**
     * Index sent with the share report; it comes from map key 11 and is otherwise 0.
     */
    private int index;
    /**
     * Set only from a non-empty value at map key 2; otherwise every window receives null.
     */
    private String shareUrl;
    private Activity activity;
    private int sharePosition;
    private boolean hasLink;
    private Bitmap bitmap;
    /**
     * All four windows share this listener, so every share, successful or not, goes through
     * delayedShare.
     */
    private ShareListener listener = new ShareListener() {
        @Override
        public void onShared(String platform, int position, Bitmap bitmap) {
            // The picked position and bitmap are stored; sharePosition and bitmap are not read in this
            // class.
            sharePosition = position;
            ShareHelper.this.bitmap = bitmap;
            delayedShare(platform);
        }

        @Override
        public void onShareFailed(String platform) {
            delayedShare(platform);
        }
    };

    /**
     * Each value is cast to the type its key expects, so a value of the wrong type throws
     * ClassCastException. Absent keys leave the fields at their defaults.
     */
    public ShareHelper(Map<Integer, Object> param) {
        activity = ActivityStackManager.getInstance().currentActivity();
        StringUtils.isNullOrEmpty((String) param.get(0));
        StringUtils.isNullOrEmpty((String) param.get(1));
        String url = (String) param.get(2);
        if (!StringUtils.isNullOrEmpty(url)) {
            shareUrl = url;
        }
        StringUtils.isNullOrEmpty((String) param.get(3));
        int order = param.get(5) != null ? (int) param.get(5) : 0;
        boolean hasSMS = param.get(6) != null ? (boolean) param.get(6) : false;
        if (param.get(7) != null) {
            hasLink = (boolean) param.get(7);
        }
        int xAxis = param.get(9) != null ? (int) param.get(9) : 0;
        int yAxis = param.get(10) != null ? (int) param.get(10) : 0;
        if (param.get(12) != null) {
            // An Integer stamp is widened to long, so Integer 42 becomes 42L. Any other non-null
            // type is cast to Long, so a String, for example, would throw.
            Object stamp = param.get(12);
            if (stamp instanceof Integer) {
                timestamp = (int) stamp;
            } else {
                timestamp = (long) stamp;
            }
        }
        if (param.get(11) != null) {
            index = (int) param.get(11);
        }
    }

    /**
     * 延迟 2 秒后上报分享
     */
    private void delayedShare(String platform) {
        // Fires once after 2000 ms. The report is sent every time, but the reward request is
        // skipped when Env.noLogin() is true.
        new RxTimer().startTimer(2000, new RxTimer.ActionCallback() {
            @Override
            public void action(long number) {
                reportShare();
                if (!Env.noLogin()) {
                    fetchShareReward();
                }
            }
        });
    }

    /**
     * 上报分享
     */
    public void reportShare() {
        // Results go to ShareResultCallback, which ignores success and forwards messages and
        // errors.
        ApiRequest.getInstance().incrementCounter(timestamp, index, "share", ShareResultCallback.INSTANCE);
    }

    /**
     * 获取分享奖励
     */
    public void fetchShareReward() {
        ApiRequest.getInstance().getGrowthShare(ShareNoticeCallback.INSTANCE);
    }


    public ShareMenuWindow showShareWindow() {
        ArrayList<ShareBean> data = new ArrayList<>();
        ArrayList<ShareBean> list = new ArrayList<>();
        // Each call creates a new window and new empty lists, and centres the window over the
        // decor view of the activity captured in the constructor.
        View parentView = activity.getWindow().getDecorView();
        ShareMenuWindow window = new ShareMenuWindow(activity, listener, data, list, shareUrl);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * 显示作画分享面板
     *
     * @param bean 作品信息
     */
    public PainterShareWindow showPainterShare(PainterBean bean) {
        ArrayList<ShareBean> data = new ArrayList<>();
        ArrayList<ShareBean> list = new ArrayList<>();
        View parentView = activity.getWindow().getDecorView();
        PainterShareWindow window = new PainterShareWindow(activity, listener, data, bean, list, shareUrl);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return window;
    }

    public LinkShareWindow showLinkShare(String qrUrl) {
        ArrayList<ShareBean> data = new ArrayList<>();
        ArrayList<ShareBean> list = new ArrayList<>();
        View parentView = activity.getWindow().getDecorView();
        LinkShareWindow window = new LinkShareWindow(activity, listener, data, qrUrl, list, shareUrl);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return window;
    }

    /**
     * Unlike the other show methods, this one passes only one list to its window.
     */
    public ShareWindow showShareDialog() {
        ArrayList<ShareBean> data = new ArrayList<>();
        View parentView = activity.getWindow().getDecorView();
        ShareWindow window = new ShareWindow(activity, listener, data, shareUrl);
        window.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        return window;
    }
}
