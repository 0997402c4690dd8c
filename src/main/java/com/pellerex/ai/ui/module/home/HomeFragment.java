/*
 * Builds the home page's ad and notice views in code on top of the inflated root. Each resume
 * requests the float ad, the sign-in icon, the diamond ad and the popup layout; for a logged-in
 * user it also requests the follow type, the new-work flag and the unread count. The static
 * dispatch methods take the fragment as an argument and update its views. Unread counts also
 * arrive as MsgCountEvent over EventBus while the fragment is started. The view fields are set in
 * onCreateView, so dispatching needs the view to exist.
 */
package com.pellerex.ai.ui.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.PopupAdManager;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.MsgCountEvent;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.databinding.FragmentHomeBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.module.home.bean.BannerBean;
import com.pellerex.ai.ui.module.home.bean.HomeADBean;
import com.pellerex.ai.ui.module.home.recommend.RecommendApi;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 首页的广告与提示：顶部浮动广告、签到图标、领钻石广告、首页弹窗广告、关注的新作品红点和未读私信数。
 * 请求的回调（Home*Callback）通过这里的dispatch方法把结果交给页面。
 */
public class HomeFragment extends Fragment {

    private static final String POPUP_CODE = "HOME_POPUP";

    private ImageView topAd;
    private ImageView signAd;
    private ImageView diamondAd;
    private TextView followTab;
    private TextView unreadView;
    /**
     * Formatted once, when the fragment is created, and passed to checkHasNewWork on each resume.
     */
    private String lastFollowCheck = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());

    public static void dispatchTopAd(HomeFragment fragment, HomeADBean ad) {
        fragment.showAd(fragment.topAd, ad);
    }

    public static void dispatchSignAd(HomeFragment fragment, HomeADBean ad) {
        fragment.showAd(fragment.signAd, ad);
    }

    public static void dispatchDiamondAd(HomeFragment fragment, HomeADBean ad) {
        fragment.showAd(fragment.diamondAd, ad);
    }

    public static void dispatchFollowTabs(HomeFragment fragment, Boolean hasNew) {
        // Boolean.TRUE.equals treats a null answer as no new works.
        fragment.followTab.setText(Boolean.TRUE.equals(hasNew) ? "关注 •" : "关注");
    }

    public static void dispatchFollowType(HomeFragment fragment, String followType) {
        // "2": the user follows someone, so the tab shows their works; otherwise painters to follow
        fragment.followTab.setVisibility("2".equals(followType) ? View.VISIBLE : View.GONE);
    }

    public static void dispatchTipClick(HomeFragment fragment, View view) {
        fragment.startActivity(new Intent(fragment.requireContext(), LoginActivity.class));
    }

    public static void dispatchPopupAd(HomeFragment fragment, JSONObject data) {
        // The layout answer is keyed by layout code, and its HOME_POPUP entry is a JSON list of
        // banners. Only the first banner goes to PopupAdManager; a missing or empty list shows
        // nothing.
        List<BannerBean> banners = JsonUtils.fromJsonType(data.optString(POPUP_CODE), new TypeToken<List<BannerBean>>() {
        }.getType());
        if (banners != null && !banners.isEmpty()) {
            PopupAdManager.INSTANCE.showPopupAd(banners.get(0), POPUP_CODE);
        }
    }

    public static void dispatchUnreadCount(HomeFragment fragment, JSONObject data) {
        // A missing count reads as 0, which hides the badge.
        fragment.showUnread(data.optInt("count"));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        FrameLayout root = (FrameLayout) binding.getRoot();
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        topAd = new ImageView(requireContext());
        topAd.setAdjustViewBounds(true);
        column.addView(topAd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(requireContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 48 dp converted to pixels and rounded down. At density 3.0 that is 144 px for each icon,
        // and icon / 4 gives the follow tab 36 px of side padding.
        int icon = (int) (48 * getResources().getDisplayMetrics().density);
        signAd = new ImageView(requireContext());
        row.addView(signAd, new LinearLayout.LayoutParams(icon, icon));
        diamondAd = new ImageView(requireContext());
        row.addView(diamondAd, new LinearLayout.LayoutParams(icon, icon));
        followTab = new TextView(requireContext());
        followTab.setText("关注");
        followTab.setPadding(icon / 4, 0, icon / 4, 0);
        row.addView(followTab);
        unreadView = new TextView(requireContext());
        row.addView(unreadView);
        column.addView(row);
        root.addView(column);
        // All ads start hidden; showAd reveals one only when it has an image.
        for (ImageView ad : new ImageView[]{topAd, signAd, diamondAd}) {
            ad.setVisibility(View.GONE);
        }
        unreadView.setVisibility(View.GONE);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so message counts posted while the fragment
        // is stopped are not received.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ads and counts refresh when the user returns to the page.
        RecommendApi.getInstance().fetchFloatAd(new HomePopupCallback(this));
        RecommendApi.getInstance().fetchCsyxhIcon(new HomeBannerCallback(this));
        RecommendApi.getInstance().fetchReceiveDiamond(new HomeAdCallback(this));
        ApiRequest.getInstance().getLayoutsByCodes(new String[]{POPUP_CODE}, new HomeInfoCallback(this));
        // The follow and message requests need an account, so they are skipped while logged out;
        // the follow tab and the badge then keep their last state.
        if (!Env.noLogin()) {
            RecommendApi.getInstance().fetchFollowType(new HomeStringCallback(this));
            ApiRequest.getInstance().checkHasNewWork(lastFollowCheck, new HomeBooleanCallback(this));
            ApiRequest.getInstance().getUnreadMessages(new HomeInfoCallback2(this));
        }
    }

    /**
     * Delivered on the main thread because showUnread changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgCount(MsgCountEvent event) {
        showUnread(event.count);
    }

    private void showUnread(int count) {
        // A count of zero or less hides the badge. A count of 5 shows "消息 5", and 120 is capped to
        // "消息 99+".
        unreadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(count > 99 ? "消息 99+" : "消息 " + count);
    }

    /**
     * An ad without an image stays hidden. A tap opens its link; one that needs an account asks
     * a logged-out user to log in first.
     */
    private void showAd(ImageView view, HomeADBean ad) {
        // A null view, a null ad or an empty image url leaves the view hidden, and no new click
        // listener is set.
        if (view == null || ad == null || StringUtils2.isEmpty(ad.getImageUrl())) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            return;
        }
        view.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadSimple(requireContext(), view, ad.getImageUrl());
        view.setOnClickListener(v -> {
            // A fresh dialog is built on each tap, and HomeClickCallback handles its buttons.
            if (ad.isNeedLogin() && Env.noLogin()) {
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(requireContext())
                        .setMessage("登录后才能参加活动").setConfirmText("去登录").setCancelText("取消")
                        .setClickListener(new HomeClickCallback(this)).showNegative();
                builder.build().show();
                return;
            }
            // appUrl is used when it is present; otherwise the web url is opened through
            // DeepLinkRouter.
            DeepLinkRouter.openLink(requireContext(), StringUtils2.isNotEmpty(ad.getAppUrl()) ? ad.getAppUrl() : ad.getUrl());
        });
    }
}
