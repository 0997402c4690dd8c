/*
 * Shows the user's browsing history in a DateWorkFragment hosted in a container, with a header
 * button that clears the whole history after a confirmation dialog. When the clear request
 * succeeds, onClearHistorySuccess hides the button and empties the fragment. The activity also
 * fetches a tip text for its banner, and it shows or hides the plus badge, the open-plus entry and
 * the teen-mode notice based on the global Env account and config.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.databinding.ActivityMyHistoryBinding;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.model.user.UserApi;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.bean.ConfigBean;
import com.pellerex.ai.ui.common.fragment.DateWorkFragment;
import com.pellerex.ai.ui.module.mine.bean.UserBean;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.Objects;

import org.json.JSONObject;

public class MyHistoryActivity extends BaseActivity {

    /**
     * Built eagerly as a field. initView swaps it for the fragment the manager restored after
     * recreation, so later calls such as clearData reach the fragment that is actually shown.
     */
    DateWorkFragment workFragment = DateWorkFragment.newInstance(UserApi.userFootPrint, "我的浏览历史", false, true);

    TextView tvRight;
    ActivityMyHistoryBinding binding;

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_history);
        TextView titleView = binding.getRoot().findViewById(R.id.title);
        tvRight = binding.getRoot().findViewById(R.id.right_tv);
        // Null-checked because the header layout may lack a right text view. hideHistoryBt checks
        // for null for the same reason.
        if (tvRight != null) {
            tvRight.setText("清除历史");
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setBackgroundResource(R.drawable.bg_purple_round);
            // The cast assumes the right text view sits in a RelativeLayout. The button is sized
            // to 70 by 27 dp, converted to pixels for this screen's density.
            RelativeLayout.LayoutParams rightTvLp = (RelativeLayout.LayoutParams) tvRight.getLayoutParams();
            rightTvLp.width = DensityUtils.dp2px(this, 70);
            rightTvLp.height = DensityUtils.dp2px(this, 27);
            tvRight.setGravity(Gravity.CENTER);
            tvRight.setTextSize(14);
            tvRight.setLayoutParams(rightTvLp);
            tvRight.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_fff07d, null));

            tvRight.setOnClickListener(new TrackingClickListener(view -> showClearHistoryDialog()));
        }

        titleView.setText("我的浏览历史");
        View back = binding.getRoot().findViewById(R.id.back_btn);
        back.setOnClickListener(new TrackingClickListener(v -> MyHistoryActivity.this.finish()));
    }

    /**
     * Only builds the dialog. The response to the buttons is handled by MyHistoryClickListener,
     * which is bound to this activity.
     */
    private void showClearHistoryDialog() {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(this);
        dialogBuilder.setMessage("是否确认清除全部浏览历史？");
        dialogBuilder.setConfirmColor(R.color.color_FF707B);
        dialogBuilder.setCancelText("取消");
        dialogBuilder.setConfirmText("确认");
        dialogBuilder.showNegative();
        showNormalDialog(dialogBuilder, new MyHistoryClickListener(this));
    }

    private void clearHistory() {
        UserApi.getInstance().clearFootprint(new MyHistoryListCallback(this));
    }

    /**
     * Runs after the clear request reports success. It hides the button, since there is nothing
     * left to clear, and empties the fragment's list without refetching it.
     */
    public void onClearHistorySuccess(JSONObject jsonObject) {
        hideHistoryBt();
        workFragment.clearData();
    }

    @Override
    public void initData() {
        super.initData();
        commonTipText();
    }

    /**
     * The tip result is routed through MyHistoryCountCallback to showCommonTip, which sets the
     * banner text from the response's "text" field.
     */
    private void commonTipText() {
        ApiRequest.getInstance().getCommonTipText(1, 0L, new MyHistoryCountCallback(this));
    }

    public void showCommonTip(JSONObject jsonObject) {
        binding.tvTip.setText(jsonObject.optString("text"));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ShareHelper.Companion.setClickListener(binding.openPlusLayout, view -> {
            EventTracker.INSTANCE.trackEvent(this, "plus", "browsers-extended");
            // Without a loaded config there is no URL to open. The config reload is requested, the
            // user is asked to retry, and nothing is launched this time.
            if (Env.configBean == null) {
                HstApplication.reloadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            Bundle bundle = new Bundle();
            ConfigBean.UrlBean urlBean = Env.configBean.getUrl();
            // Fills the {fromAction} placeholder in the configured plus URL with
            // "browsingHistory". If the config has no URL bean, an empty URL is passed.
            bundle.putString("CommonWebActivity_weburl", Objects.nonNull(urlBean) ? urlBean.getCplus().replace("{fromAction}", "browsingHistory") : "");
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        });

    }

    @Override
    public void initView() {
        // Reuses a fragment restored by the fragment manager, for example after rotation, instead
        // of adding a second copy on top of it.
        Fragment restored = getSupportFragmentManager().findFragmentById(binding.flContainer.getId());
        if (restored instanceof DateWorkFragment) {
            workFragment = (DateWorkFragment) restored;
        } else {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Commits allowing state loss, so adding the fragment does not throw if it happens
            // after the state was saved.
            transaction.add(binding.flContainer.getId(), workFragment, String.valueOf(System.currentTimeMillis()));
            transaction.show(workFragment);
            transaction.commitAllowingStateLoss();
        }
        // For plus users, a 71 by 24 dp badge is shown at the start of the tip text, and the entry
        // that opens plus is hidden.
        if (Env.isCplus()) {
            Drawable topDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_plus_bead);
            topDrawable.setBounds(0, 0, DensityUtils.dp2px(this, 71f), DensityUtils.dp2px(this, 24f));
            binding.tvTip.setCompoundDrawables(topDrawable, null, null, null);
            binding.openPlusLayout.setVisibility(View.GONE);
        }
        UserBean accountVo = Env.accountVo;
        // The notice is shown only when an account is loaded and in teen mode. Its text stays
        // unset if the config is missing.
        if (accountVo != null && accountVo.isTeenMode()){
            binding.llTeenMode.setVisibility(View.VISIBLE);
            ConfigBean bean = Env.configBean;
            if (bean != null){
                binding.tvTeenModeTip.setText(bean.getTeenModeTip());
            }
        }else {
            binding.llTeenMode.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the clear request directly, without the confirmation dialog that the header button
     * shows.
     */
    public void onClearClick(View view) {
        clearHistory();
    }

    public void hideHistoryBt() {
        if (tvRight != null) {
            tvRight.setVisibility(View.GONE);
        }
    }

}
