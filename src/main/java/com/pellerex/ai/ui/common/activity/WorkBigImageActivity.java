/*
 * Full-screen viewer for a work's images. initView reads the images, the work, the start position
 * and the advance flag from the intent and hosts a BigImageFragment in the bottom frame; initEvent
 * then wires like, collect, download and upscale actions to it. currentPos is kept in step by the
 * fragment's callbacks and picks the image that downloads and upscaling act on. A download first
 * asks the server through downloadCheck, which either shows the unlock window or goes on through
 * the storage permission to the download popup. Like and collect results update the work and post
 * it on EventBus. ToggleState events fade the tool views, and ExpiryState events, also raised by
 * the wallpaper receiver, may open a donate dialog.
 */
package com.pellerex.ai.ui.common.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeTransform;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.AppPreferences;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.ad.PermissionHelper;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.ExpiryState;
import com.pellerex.ai.data.event.ToggleState;
import com.pellerex.ai.data.listener.AnimatorCallbacks;
import com.pellerex.ai.data.listener.ExtendedAnimatorListener;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ActivityWorkBigImgBinding;
import com.pellerex.ai.ui.common.adapter.BigImAdapter;
import com.pellerex.ai.ui.common.bean.DownloadCheckBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.fragment.BigImageFragment;
import com.pellerex.ai.ui.common.window.CollectFolderWindow;
import com.pellerex.ai.ui.common.window.DownloadPicturePopup;
import com.pellerex.ai.ui.common.window.UnlockedWindow;
import com.pellerex.ai.ui.module.donate.DonateDialog;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.ui.widget.CommonDialog.DialogBuilder;
import com.pellerex.ai.ui.widget.DialogUtils;
import com.pellerex.ai.ui.widget.ViewClickListener;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.ActivityStackManager;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WorkBigImageActivity extends BaseActivity {
    /**
     * Intent extra key for a boolean. When true, the fragment is told not to show the wallpaper
     * option and an UnlockedWindow is created for the advance-content prompt.
     */
    public static final String IS_ADVANCE_CONTENT = "IS_ADVANCE_CONTENT";
    ActivityWorkBigImgBinding binding;

    /**
     * Replaced in initView by the intent's list. Its first entry's original path is the
     * drawableCache key evicted in onDestroy.
     */
    private List<ImagesBean> imgs = new ArrayList<>();
    private BigImageFragment bigImageFragment;
    /**
     * Index into imgs of the image that downloads and upscaling use. It is set from the intent and
     * updated by the fragment's page-selected and download callbacks.
     */
    private int currentPos;
    /**
     * Only created when isAdvanceContent is true. While it is null, downloadCheck always goes on
     * to a normal download.
     */
    private UnlockedWindow unlockedPoWindow;
    /**
     * Optional intent extra. The like and collect overlay is shown and prepared only when it is
     * present.
     */
    private WorksBean work;
    public ObservableBoolean isShow = new ObservableBoolean();
    /**
     * Set in registerReceiver and unregistered in onDestroy when not null.
     */
    private WallpaperChangeReceiver receiver;

    private boolean isAdvanceContent = false;

    @Override
    protected void loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_work_big_img);
        // Registration is guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        binding.setActivity(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.black)
                .init();
        // Clip, transform, bounds and fade transitions run together for 300 ms, both when the
        // window enters and when it exits.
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
        // The receiver is registered before the images check, so an activity that finishes
        // straight away still has a receiver for onDestroy to unregister.
        registerReceiver();
        // The "images" extra is required. Without it, or with an empty list, the activity finishes
        // at once and initEvent sets up nothing.
        imgs = (List<ImagesBean>) getIntent().getSerializableExtra("images");
        if (imgs == null || imgs.isEmpty()) {
            finish();
            return;
        }
        work = (WorksBean) getIntent().getSerializableExtra("work");
        if (work != null) {
            binding.middleFrame.setVisibility(View.VISIBLE);
            initAnimation();
        } else binding.middleFrame.setVisibility(View.GONE);
        // A missing extra gives 0, the first image.
        currentPos = getIntent().getIntExtra("position", 0);
        isAdvanceContent = getIntent().getBooleanExtra(IS_ADVANCE_CONTENT, false);
        // The fragment receives a new list holding the same entries as imgs, not imgs itself.
        List<ImagesBean> images = new ArrayList<>();
        images.addAll(imgs);
        Bundle bundle = new Bundle();
        bundle.putInt("position", currentPos);
        // Only an explicit false is put; otherwise the key is absent from the bundle.
        if (isAdvanceContent) {
            bundle.putBoolean("showWallpaper", false);
        }
        bigImageFragment = BigImageFragment.newInstance(bundle, images);
        // The current time serves as the fragment tag, so each add gets a distinct tag.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().
                add(binding.bottomFrame.getId(), bigImageFragment, String.valueOf(System.currentTimeMillis()));
        transaction.show(bigImageFragment);
        transaction.commitAllowingStateLoss();
        // The window is built from the work's id and a source label. Dismissing it hides the
        // dimming content layout and clears the DownloadManager2 listener.
        if (isAdvanceContent) {
            unlockedPoWindow = new UnlockedWindow(this, work.getId(), "大图查看/进阶内容");
            unlockedPoWindow.setOnDismissListener(() -> {
                binding.contentLayout.setVisibility(View.GONE);
                DownloadManager2.getInstance().setListener(null);
            });
        }
        // The zoom-in container shows only for images that allow it. The slide-in tip is counted
        // in AppPreferences: at a stored count of 2 it shows and stores 3, and from 3 on it never
        // shows again. Once shown, it hides itself after 3000 ms.
        if (images.get(currentPos).isZoomIn()) {
            binding.linearContainer.setVisibility(View.VISIBLE);
            int count = AppPreferences.getInstance().getZoomInTipCount();
            if (count < 3) {
                AppPreferences.getInstance().setZoomInTipCount(count + 1);
                binding.topFrame.setVisibility(View.VISIBLE);
                binding.topFrame.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
                binding.topFrame.postDelayed(() -> {
                    binding.topFrame.setVisibility(View.GONE);
                    binding.topFrame.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
                },3000);
            }
        } else binding.linearContainer.setVisibility(View.GONE);
    }

    /**
     * Each view is loaded with the animation of the opposite state, so its first play shows the
     * change a tap makes: a liked work gets unlike.json and an uncollected one gets collect.json.
     */
    private void initAnimation() {
        if (work.isLike()) binding.progressView.setAnimation("unlike.json");
        else binding.progressView.setAnimation("like.json");
        binding.progressView.setProgress(0);
        if (work.isCollect()) binding.loadingView.setAnimation("uncollect.json");
        else binding.loadingView.setAnimation("collect.json");
        binding.progressView.setProgress(0);
        // On end each view jumps to its last frame so it rests on the finished pose. Cancel,
        // repeat and start are passed on to AnimatorCallbacks.
        binding.progressView.addAnimatorListener(new ExtendedAnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                AnimatorCallbacks.dispatchCancel(this, animation);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                binding.progressView.setFrame((int) binding.progressView.getMaxFrame());
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                AnimatorCallbacks.dispatchRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                AnimatorCallbacks.dispatchStart(this, animation);
            }
        });

        binding.loadingView.addAnimatorListener(new ExtendedAnimatorListener() {
            @Override
            public void onAnimationCancel(final Animator animation) {
                AnimatorCallbacks.dispatchCancel(this, animation);
            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                binding.loadingView.setFrame((int) binding.loadingView.getMaxFrame());
            }

            @Override
            public void onAnimationRepeat(final Animator animation) {
                AnimatorCallbacks.dispatchRepeat(this, animation);
            }

            @Override
            public void onAnimationStart(final Animator animation) {
                AnimatorCallbacks.dispatchStart(this, animation);
            }
        });
        // Both animations play at 1.5 times normal speed.
        binding.progressView.setSpeed(1.5f);
        binding.loadingView.setSpeed(1.5f);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bigImageFragment.refreshPhoto();
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // The unlock window is dismissed, released and dropped before the base class tears down.
        if (unlockedPoWindow != null) {
            unlockedPoWindow.dismiss();
            unlockedPoWindow.release();
            unlockedPoWindow = null;
        }
        if (receiver != null) unregisterReceiver(receiver);
        super.onDestroy();
        // Evicts only the cached drawable keyed by the first image's original path, whichever
        // image was being viewed.
        if (imgs != null && imgs.size() > 0) BigImAdapter.drawableCache.remove(imgs.get(0).getOriginalPath());
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false at the first PERMISSION_DENIED. An empty array returns true.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
    private void downloadCheck(boolean wallpaperMode) {
        // Asks the server about the work and the image at currentPos. A reply with isShowAdvance,
        // when an unlock window exists, dims the content and shows that window instead of
        // downloading.
        ApiRequest.getInstance().checkDownload(work.getId(), imgs.get(currentPos).getId(), new ResponseListener<DownloadCheckBean>() {
            @Override
            public void onSuccess(DownloadCheckBean o) {
                if (o.isShowAdvance() && unlockedPoWindow != null)  {
                    binding.contentLayout.setVisibility(View.VISIBLE);
                    unlockedPoWindow.showAt(WorkBigImageActivity.this);
                    return;
                }
                // Otherwise the download goes on through the storage permission request.
                downloadPicture(wallpaperMode);
            }
            @Override
            public void onError(Exception e) {
                // Errors go to ResponseDispatcher; messages show as a short toast.
                ResponseDispatcher.dispatchError(this,e);
            }
            @Override
            public void onMessage(String message) {
                ToastUtils.showShort(message);
            }
        });
    }
    /**
     * Opens the download popup in the given mode. It is the positive action of the re-download
     * dialog in checkDownload.
     */
    public void onDownloadClick(boolean wallpaperMode,View view) {
        showDownloadWindow(wallpaperMode);
    }
    /**
     * A refused permission ends here. A grant continues to checkDownload with the same mode.
     */
    public void downloadPicture(boolean wallpaperMode) {
        PermissionHelper.INSTANCE.requestStoragePermission(this, true, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean granted) {
                if (granted) {
                    checkDownload(wallpaperMode);
                }
                return null;
            }
        });
    }

    /**
     * Outside wallpaper mode, an image already recorded by DatabaseManager brings up a confirm
     * dialog whose positive click opens the window. Wallpaper mode goes straight to the window.
     */
    private void checkDownload(boolean wallpaperMode) {
        //判断是否已经下载过
        if (!wallpaperMode && DatabaseManager.getInstance().findDownloadedPictures(imgs.get(currentPos).getId()).size() > 0) {
            DialogBuilder builder = new DialogBuilder(this);
            builder.setMessage("您已经下载过此作品图\n是否继续下载？");
            builder.setLayoutRes(R.layout.dialog_continue_load);
            showNormalDialog(builder, view -> onDownloadClick(wallpaperMode, view));
            return;
        }
        showDownloadWindow(wallpaperMode);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initEvent() {
        super.initEvent();
        // When initView finished early, the fragment is null and nothing is wired past the base
        // setup.
        if (bigImageFragment == null) return;
        // Clicks are ignored while the view is fully transparent, the state setToolView leaves
        // hidden tool views in.
        binding.progressView.setOnClickListener(new TrackingClickListener(v -> {
            if (v.getAlpha() == 0) {
                return;
            }
            like(binding.progressView);
        }));
        binding.loadingView.setOnClickListener(new TrackingClickListener(v -> {
            if (v.getAlpha() == 0) {
                return;
            }
            collect(binding.loadingView);
        }));
        // When not logged in, opening LoginActivity consumes the press. With no work the method
        // returns false, so the press is not consumed. Otherwise a CollectFolderWindow opens
        // centred on the view.
        binding.loadingView.setOnLongClickListener(v -> {
            if (Env.noLogin()) {
                ActivityNavigator.startActivity(this, LoginActivity.class, false);
                return true;
            }
            if (work == null) return false;
            CollectFolderWindow window = new CollectFolderWindow(v.getContext(),1,1,work.getId(),true);
            window.showAtLocation(v, Gravity.CENTER, 0, 0);
            window.setMoveMode(false);
            // The reported folder count is added to the collect count, for example 10 plus 2 gives
            // 12. The animation for the new state plays, and the work is posted.
            window.setListener((collect, folderCount) -> {
                work.setCollect(collect);
                work.setCollectNum(work.getCollectNum() + folderCount);
                if (collect) binding.loadingView.setAnimation("collect.json");
                else binding.loadingView.setAnimation("uncollect.json");
                binding.loadingView.playAnimation();
                EventBus.getDefault().post(work);
            });
            return true;
        });

        // Moves currentPos to the tapped page. A null Env.accountVo sends the user to
        // LoginActivity; otherwise a normal download is checked.
        bigImageFragment.setOnItemDownloadListener(pos -> {
            currentPos = pos;
            if (Env.accountVo == null) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            downloadCheck(false);
        });
        // The wallpaper download uses currentPos as last set and has no login check here.
        bigImageFragment.setOnDownloadLongClickListener(pos -> {
            downloadCheck(true);
        });
        bigImageFragment.setOnPageSelectedListener(pos -> {
            currentPos = pos;
            if (imgs.get(pos).isZoomIn()) binding.linearContainer.setVisibility(View.VISIBLE);
            else binding.linearContainer.setVisibility(View.GONE);
        });
        // Not logged in opens LoginActivity. Otherwise the config's AI-upscale URL, with {iu}
        // replaced by the current image's original path, is opened in CommonWebActivity. With no
        // config loaded, loading starts and a retry toast shows.
        ShareHelper.Companion.setClickListener(binding.linearContainer, v -> {
            if (Env.noLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getAiUpscale().replace("{iu}", imgs.get(currentPos).getOriginalPath()));
                ActivityUtils.startActivity(bundle, CommonWebActivity.class);
            }
        });
    }

    // Receives the message and deliberately does nothing with it.
    static void showMessage(String message) {
    }

    /**
     * Sends the opposite of the work's collect flag. The work changes only when the server
     * answers, through WorkCollectCallback calling onCollectResult.
     */
    private void collect(LottieAnimationView animationView) {
        boolean collect = !work.isCollect();
        ApiRequest.getInstance()
                .collectWork(work.getId(), collect, 1,
                        new WorkCollectCallback(this, collect, animationView)
                );
    }

    /**
     * Collecting adds one to the count. Uncollecting subtracts one but stays at 0 when already 0.
     * The matching animation then plays and the updated work is posted on EventBus.
     */
    public void onCollectResult(boolean collect, LottieAnimationView animationView, JSONObject response) {
        work.setCollect(collect);
        if (collect) {
            work.setCollectNum(work.getCollectNum() + 1);
            animationView.setAnimation("collect.json");
            animationView.playAnimation();
        } else {
            int num = work.getCollectNum() > 0 ? work.getCollectNum() - 1 : 0;
            work.setCollectNum(num);
            animationView.setAnimation("uncollect.json");
            animationView.playAnimation();
        }
        EventBus.getDefault().post(work);
    }

    /**
     * Sends the flipped like flag; WorkBigImageLikeCallback reports back through onLikeResult.
     */
    private void like(LottieAnimationView animationView) {
        boolean like = !work.isLike();
        ApiRequest.getInstance().likeWork(work.getId(), like, new WorkBigImageLikeCallback(this, like, animationView));
    }

    /**
     * The like flag is stored and the work posted every time, but the count and animation change
     * only when start is true. Unliking at a count of 0 keeps 0.
     */
    public void onLikeResult(boolean like, LottieAnimationView animationView, Boolean start) {
        work.setLike(like);
        if (like) {
            if (start) {
                work.setLikeNum(work.getLikeNum() + 1);
                animationView.setAnimation("like.json");
                animationView.playAnimation();
            }
        } else {
            if (start) {
                int num = work.getLikeNum() > 0 ? work.getLikeNum() - 1 : 0;
                work.setLikeNum(num);
                animationView.setAnimation("unlike.json");
                animationView.playAnimation();
            }
        }
        EventBus.getDefault().post(work);
    }

    /**
     * Reports one download of the given work to the counter request, using the shared
     * WorkBigImageSaveCallback instance.
     */
    public void counter(long workId) {
        ApiRequest.getInstance().incrementCounter(workId, 1, "download", WorkBigImageSaveCallback.INSTANCE);
    }

    /**
     * Asks for storage permission. Confirm opens this app's system settings, and cancel is passed
     * to DialogUtils.dispatchCancel.
     */
    public void powerWindow() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this);
        builder.setMessage("应用需要读写存储权限，请打开所需要的权限。");
        builder.setConfirmColor(R.color.main_tone);
        builder.setCancelText("取消");
        builder.setConfirmText("前往授权");
        builder.showNegative();
        showNormalDialog(builder, new ViewClickListener() {
            @Override
            public void onPositiveClick(View view) {
                AppUtils.openAppSettings(WorkBigImageActivity.this);
            }
            @Override
            public void onNegativeClick(View view) {
                DialogUtils.dispatchCancel(this, view);
            }
            @Override
            public void onViewClick(View view) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateToolView(ToggleState state) {
        setToolView(binding.progressView,state.getEnabled());
        setToolView(binding.loadingView,state.getEnabled());
        setToolView(binding.linearContainer,state.getEnabled());
        setToolView(binding.footerLayout,state.getEnabled());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDonateDialog(ExpiryState state) {
        if (ActivityStackManager.getInstance().currentActivity() != this) return;
        if (work.isCanDonate()) {//判断是否可打赏，可打赏的作品弹打赏窗口
            if (state.getEnabled()) EventTracker.INSTANCE.trackEvent(this,"open_donate_by_download", null);
            else EventTracker.INSTANCE.trackEvent(this,"open_donate_by_wallpaper", null);
            new DonateDialog(this, state.getTimeMillis(), 1).show();
        }
    }

    /**
     * Dims the content layout while the popup is up; dismissing the popup hides the layout again.
     */
    public void showDownloadWindow(boolean wallpaperMode) {
        binding.contentLayout.setVisibility(View.VISIBLE);
        DownloadPicturePopup downloadPopup = new DownloadPicturePopup(this, work.getId(), imgs.get(currentPos));
        downloadPopup.setOnDismissListener(() -> binding.contentLayout.setVisibility(View.GONE));
        downloadPopup.setWallpaperMode(wallpaperMode);
        downloadPopup.showAt(this);
    }

    /**
     * Only animates from a resting end: showing needs alpha exactly 0 and hiding needs exactly 1.
     * A view at alpha 0.4, mid-way through a 100 ms fade, or a repeated call leaves the view
     * unchanged.
     */
    public void setToolView(View toolView, boolean show) {
        if (toolView == null) {
            return;
        }
        final float from;
        final float to;
        if (show) {
            if (toolView.getAlpha() != 0) {
                return;
            }
            from = 0f;
            to = 1f;
        } else {
            if (toolView.getAlpha() != 1) {
                return;
            }
            from = 1f;
            to = 0f;
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toolView,"alpha", from, to);
        objectAnimator.setDuration(100);
        objectAnimator.start();
    }

    /**
     * Listens for the system wallpaper-changed broadcast and for the app's own com.pellerex.ai
     * action.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
        intentFilter.addAction("com.pellerex.ai.action.WALLPAPER_CHANGED");
        receiver = new WallpaperChangeReceiver();
        registerReceiver(receiver, intentFilter);
    }

    /**
     * An inner class so it can read work and compare against this activity. When this activity is
     * on top, either action posts an ExpiryState for the work with enabled false, which
     * showDonateDialog tracks as the wallpaper case.
     */
    class WallpaperChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (("com.pellerex.ai.action.WALLPAPER_CHANGED".equals(intent.getAction())
                    || Intent.ACTION_WALLPAPER_CHANGED.equals(intent.getAction()))
                    && ActivityStackManager.getInstance().currentActivity() == WorkBigImageActivity.this) {
                EventBus.getDefault().post(new ExpiryState(work.getId(),false));
            }
        }
    }
}
