/*
 * Shows a list of images full screen and offers zoom, submit and redraw actions for the image on
 * screen. Callers use a static startMyActivity, which fills the class-wide imgs list, caches the
 * start image's drawable when one is given, and launches with a scene-transition bundle carrying
 * the start position. initView hands imgs and the position to a BigImageFragment, and updateBt
 * sets the buttons for the current image. Page changes reported by the fragment update currentPos
 * and rerun updateBt. Each button checks login and the loaded config before opening a web page
 * built from a URL template. onDestroy empties the shared list.
 */
package com.pellerex.ai.ui.common.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.ToggleState;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityBigImgBinding;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ui.common.adapter.BigImAdapter;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.fragment.BigImageFragment;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigImageActivity extends BaseActivity {
    ActivityBigImgBinding binding;
    /**
     * Set to true in loadViewLayout; binding.setActivity(this) gives the layout access to it.
     */
    public ObservableBoolean isShow = new ObservableBoolean();

    /**
     * Index into imgs of the page on screen. It starts from the "position" extra and is moved by
     * the fragment's page callback, and every button handler reads imgs.get(currentPos).
     */
    private int currentPos;

    /**
     * Seeds the shared list and, when a drawable is given, caches it under the start image's
     * original path so the viewer can show it at once during the shared-element transition;
     * startPos must be a valid index into images.
     */
    public static void startMyActivity(Activity activity,
                                       List<ImagesBean> images,
                                       int startPos,
                                       BitmapDrawable drawable) {
        if (null != drawable) {
            BigImAdapter.drawableCache.put(images.get(startPos).getOriginalPath(), drawable);
        }
        imgs.clear();
        imgs.addAll(images);
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        Bundle pBundle = new Bundle();
        pBundle.putInt("position", startPos);
        ActivityNavigator.startActivityWithOptions(activity, BigImageActivity.class, false, pBundle, options);
    }

    /**
     * Same launch as the other overload, but it also passes showWallpaper and showDownload; when
     * the other overload is used, initView defaults both to true.
     */
    public static void startMyActivity(Activity activity,
                                       List<ImagesBean> images,
                                       int startPos,
                                       Drawable drawable,
                                       boolean showWallpaper,
                                       boolean showDownload) {
        if (null != drawable) {
            BigImAdapter.drawableCache.put(images.get(startPos).getOriginalPath(), drawable);
        }
        imgs.clear();
        imgs.addAll(images);
        Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity).toBundle();
        Bundle pBundle = new Bundle();
        pBundle.putInt("position", startPos);
        pBundle.putBoolean("showDownload", showDownload);
        pBundle.putBoolean("showWallpaper", showWallpaper);
        ActivityNavigator.startActivityWithOptions(activity, BigImageActivity.class, false, pBundle, options);
    }

    /**
     * Callback for counter that accepts the server reply and drops it.
     */
    static void ignore(String s) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Asks the fragment to refresh the photo 100 ms after the configuration change rather than
        // at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bigImageFragment.refreshPhoto();
            }
        }, 100);
    }


    /**
     * One list shared by startMyActivity and the running viewer, so it holds one viewer's images
     * at a time; a new startMyActivity replaces its contents.
     */
    private static List<ImagesBean> imgs = new ArrayList<ImagesBean>();
    private BigImageFragment bigImageFragment;

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_big_img);
        binding.setActivity(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlackAlpha)
                .statusBarDarkFont(false)
                .init();
        // The clip, transform, bounds and fade transitions run together for 300 ms on both enter
        // and exit, paired with the makeSceneTransitionAnimation bundle built in startMyActivity.
        TransitionSet set = new TransitionSet();
        set.addTransition(new ChangeClipBounds());
        set.addTransition(new ChangeTransform());
        set.addTransition(new ChangeBounds());
        set.addTransition(new Fade());
        set.setDuration(300);
        getWindow().setEnterTransition(set);
        getWindow().setExitTransition(set);
        isShow.set(true);
    }


    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // Finishes when imgs is empty, for example when the activity is started without
        // startMyActivity or after onDestroy cleared the list. EventBus is already registered by
        // then, and onDestroy unregisters it.
        if (null == imgs || imgs.isEmpty()) {
            finish();
            return;
        }
        currentPos = getIntent().getIntExtra("position", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPos);
        bundle.putBoolean("showWallpaper", getIntent().getBooleanExtra("showWallpaper", true));
        bundle.putBoolean("showDownload", getIntent().getBooleanExtra("showDownload", true));
        bigImageFragment = BigImageFragment.newInstance(bundle, imgs);
        FragmentTransaction bt = getSupportFragmentManager().beginTransaction()
                .add(binding.flContainer.getId(), bigImageFragment, String.valueOf(System.currentTimeMillis()));
        bt.show(bigImageFragment);
        // commitAllowingStateLoss commits even after state has been saved; the transaction can
        // then be lost if the activity is restored.
        bt.commitAllowingStateLoss();
        updateBt();
    }

    /**
     * Sets the zoom button, its tip, the submit button with its audit tip, and the redraw button
     * from the flags of the current image. It runs once at start and again on each page change.
     */
    private void updateBt() {
        ImagesBean bean = imgs.get(currentPos);
        if (bean.isZoomIn()) {
            binding.ivZoomIn.setVisibility(View.VISIBLE);
            int zoomInTipCount = AppPreferences.getInstance().getZoomInTipCount();
            // The zoom tip is shown on at most the first three visits, counted in AppPreferences.
            // With a stored count of 2, the count becomes 3 and the tip shows; with a stored count
            // of 3 it stays hidden. The tip hides again after 3000 ms.
            if (zoomInTipCount < 3) {
                AppPreferences.getInstance().setZoomInTipCount(++zoomInTipCount);
                binding.zoomInTip.setVisibility(View.VISIBLE);
                binding.zoomInTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_in));
                binding.zoomInTip.postDelayed(() -> {
                    binding.zoomInTip.setVisibility(View.GONE);
                    binding.zoomInTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_out));
                }, 3000);
            }
        } else {
            binding.ivZoomIn.setVisibility(View.GONE);
        }
        // 显示帮助或提交作品按钮
        if (bean.getPid() > 0) {
            binding.ivSubmit.setVisibility(View.VISIBLE);
        } else {
            binding.ivSubmit.setVisibility(View.GONE);
        }
        //显示提交作品按钮
        if (StringUtils2.isNotEmpty(bean.getAuditMsg())) {
            binding.ivSubmit.setImageResource(R.mipmap.icon_show_toast_yellow);
            binding.tvAuditMsg.setText(bean.getAuditMsg());
            //获取审核信息,显示
            binding.layoutAuditTip.setVisibility(View.VISIBLE);
            binding.layoutAuditTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_in));
        } else {
            binding.ivSubmit.setImageResource(R.mipmap.icon_show_toast);
            binding.layoutAuditTip.setVisibility(View.GONE);
        }

        // The redraw button is visible only when the bean's showInpaint flag is set; its icon
        // depends on getDisabledInpaint.
        if (bean.getShowInpaint()) {
            binding.ivInpaint.setVisibility(View.VISIBLE);
            if (!bean.getDisabledInpaint()) {
                binding.ivInpaint.setImageResource(R.mipmap.icon_haibao_gray);
            } else {
                binding.ivInpaint.setImageResource(R.mipmap.icon_haibao);
            }
        } else {
            binding.ivInpaint.setVisibility(View.GONE);
        }
    }

    /**
     * Reports one "download" to the server for the given record id; the reply goes to ignore.
     */
    public void counter(long recordId) {
        ApiRequest.getInstance().incrementCounter(recordId, 1, "download", BigImageActivity::ignore);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Without a login the user is sent to the login screen. If the config has not loaded yet,
        // a reload starts and a retry toast is shown. Otherwise "{iu}" in the upscale URL is
        // replaced with the current image's original path.
        ShareHelper.Companion.setClickListener(binding.ivZoomIn, v -> {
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
            bundle.putString("CommonWebActivity_weburl",
                    Env.configBean.getUrl().getAiUpscale().replace("{iu}",
                            imgs.get(currentPos).getOriginalPath()));
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        });

        // The listener is attached only if the fragment exists at this point. When initView
        // finished early on an empty list, pages never report changes.
        if (bigImageFragment != null) {
            bigImageFragment.setOnPageSelectedListener(currentPos -> {
                // The lambda parameter hides the field, so this.currentPos is needed to store the
                // new page index.
                this.currentPos = currentPos;
                updateBt();
            });
        }
        ShareHelper.Companion.setClickListener(binding.ivCloseTip, v -> {
            binding.layoutAuditTip.setVisibility(View.GONE);
            binding.layoutAuditTip.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_fade_out));
        });
        ShareHelper.Companion.setClickListener(binding.ivSubmit, v -> {
            if (StringUtils2.isNotEmpty(imgs.get(currentPos).getAuditMsg())) {
                return;
            }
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
            bundle.putString("CommonWebActivity_weburl",
                    Env.configBean.getUrl().getSubmitWorks().replace("{recordId}", String.valueOf(imgs.get(currentPos).getPid())));
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        });
        ShareHelper.Companion.setClickListener(binding.ivInpaint, v -> {
            if (imgs.get(currentPos).getDisabledInpaint()) {
                return;
            }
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
            bundle.putString("CommonWebActivity_weburl",
                    Env.configBean.getUrl().getAiRedraw().replace("{id}", String.valueOf(imgs.get(currentPos).getPid())));
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        });
    }

    /**
     * Delivered on the main thread so the zoom button can be animated from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateToolView(ToggleState e) {
        setToolView(binding.ivZoomIn, e.getEnabled());
    }

    /**
     * 以渐变方式显示或隐藏控件
     */
    public void setToolView(final View view, boolean show) {
        if (null == view) {
            return;
        }
        ObjectAnimator animator;
        // Only a fully hidden view (alpha 0) fades in and only a fully shown one (alpha 1) fades
        // out. Any other alpha, such as 0.5 partway through a fade, ignores the request, so
        // repeated events do not restart a running fade.
        if (show) {
            if (view.getAlpha() != 0f) {
                return;
            }
            animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        } else {
            if (view.getAlpha() != 1f) {
                return;
            }
            animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        }
        animator.setDuration(100);
        animator.start();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume so the screen follows the user's rotation setting.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denied result opens the settings dialog; an empty result array counts as all
        // granted.
        if (!hasAllPermissionsGranted(grantResults)) {
            powerWindow();
        }
    }

    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    public void powerWindow() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setMessage("应用需要读写存储权限，请打开所需要的权限。");
        builder.setConfirmColor(R.color.colorThemeAi);
        builder.setCancelText("取消");
        builder.setConfirmText("前往授权");
        builder.build();
        // Confirm opens this app's system settings page; cancel does nothing beyond what the
        // dialog itself does.
        showNormalDialog(builder, new ViewClickListener() {
            @Override
            public void onPositiveClick(View view) {
                AppUtils.openAppSettings(BigImageActivity.this);
            }

            @Override
            public void onNegativeClick(View view) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the cache entries keyed by the first image's path and empties the shared list,
        // so a later initView without a new startMyActivity finishes at once.
        if (imgs.size() > 0) {
            BigImAdapter.drawableCache.remove(imgs.get(0).getOriginalPath());
            BigImAdapter.bitmapCache.remove(imgs.get(0).getOriginalPath());
            imgs.clear();
        }
    }
}
