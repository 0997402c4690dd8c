/*
 * Shows a bottom popup that lets the user pick a download quality for one image of a work, or pick
 * a picture to set as wallpaper. showAt sets the title, asks the server for the user's download
 * options and limits, and shows the popup; the reply fills checkBean and the adapter. A tap on an
 * option goes to onItemClick, which in wallpaper mode reuses a file already recorded in the
 * database, and otherwise stores the selected position and requests a download URL through
 * DownloadRequestCallback. That callback and DownloadCompletionCallback read workId, imageBean,
 * context, checkBean, selectedPosition and wallpaperMode directly, so those fields are
 * package-private.
 */
package com.pellerex.ai.ui.common.window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.DownloadPictureWindowBinding;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.adapter.DownloadPictureAdapter;
import com.pellerex.ai.ui.common.bean.DownloadCheckBean;
import com.pellerex.ai.ui.common.bean.DownloadedPictureBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.wallpager.WallpaperUtils;

import java.io.File;
import java.util.List;

public class DownloadPicturePopup extends PopupWindow implements DownloadPictureAdapter.OnItemClickListener {

    private DownloadPictureWindowBinding binding;
    long workId;
    ImagesBean imageBean;
    Context context;
    private DownloadPictureAdapter adapter;
    private View contentView;
    /**
     * Last download-check reply; it is null until loadDownloadCheck succeeds, and startDownload
     * does nothing while it is null.
     */
    DownloadCheckBean checkBean;
    /**
     * Must be set through setWallpaperMode before showAt, since showAt reads it for the title and
     * the adapter is created with it from the check reply.
     */
    boolean wallpaperMode = false;


    /**
     * Index into checkBean's download options of the option last sent to startDownload;
     * DownloadCompletionCallback uses it to choose the toast.
     */
    int selectedPosition;

    public DownloadPicturePopup(Context context, long workId, ImagesBean imageBean) {
        super(context);
        this.context = context;
        this.workId = workId;
        this.imageBean = imageBean;
        // initView only builds the view; no server request is made until showAt.
        initView(context);

    }

    private void loadDownloadCheck() {
        // Each call refreshes checkBean: the first reply creates the adapter and layout manager,
        // and later replies only swap the adapter's option list.
        ApiRequest.getInstance().checkDownload(workId, imageBean.getId(), new ResponseListener<DownloadCheckBean>() {
            @Override
            public void onMessage(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onSuccess(DownloadCheckBean downloadCheckBean) {
                checkBean = downloadCheckBean;
                if (adapter == null) {
                    adapter = new DownloadPictureAdapter(context, downloadCheckBean.getDownloadOpts(), DownloadPicturePopup.this, wallpaperMode, imageBean);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    adapter.setOptionList(downloadCheckBean.getDownloadOpts());
                    adapter.notifyDataSetChanged();
                }
                binding.tvLevel.setText("您的当前等级：" + downloadCheckBean.getCurrentLevel().getFullLevelName());
                // The limit line either says unlimited or shows remaining over total; for example,
                // a total of 10 with 3 used shows 7/10.
                if (checkBean.getCurrentLevel().isUnlimitedDownload()) {
                    binding.tvDownloadTimes.setText("今日下载次数：无限制");
                } else {
                    binding.tvDownloadTimes.setText("今日可用下载次数：" + (downloadCheckBean.getCurrentLevel().getTotalDownloadTimes() - downloadCheckBean.getCurrentLevel().getDownloadTimes()) + "/" + downloadCheckBean.getCurrentLevel().getTotalDownloadTimes());
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors fall back to the interface's default handling.
                ResponseListener.super.onError(e);
            }
        });
    }

    private void startDownload(int quality) {
        // Taps that arrive before the check reply are dropped.
        if (checkBean == null) {
            return;
        }
        // no downloads left today for quality 2: offer membership instead
        if (checkBean.getCurrentLevel().getDownloadTimes() == checkBean.getCurrentLevel().getTotalDownloadTimes() && !checkBean.getCurrentLevel().isUnlimitedDownload() && quality == 2) {
            // Only an exact match of used and total counts as exhausted, for example 5 of 5; other
            // qualities still go to the server.
            dismiss();
            showMemberDialog();
            return;
        }
        // The quality travels inside the callback so that the completion step records the file
        // under that quality.
        ApiRequest.getInstance().getDownloadUrl(workId, imageBean.getId(), quality, new DownloadRequestCallback(this, quality));
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.download_picture_window, null);
        binding = DataBindingUtil.bind(contentView);
        // Gives the layout's binding variable this popup, so the layout can reach its public
        // methods.
        binding.setPopup(this);

        // Focusable with outside touches allowed, so a tap outside the popup dismisses it.
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(this.context.getResources().getColor(R.color.transparent)));
        setAnimationStyle(R.style.AnimationPreview);
        // In the Cplus build the upgrade button and section are hidden, and a VIP badge of 71 by
        // 24 dp is drawn left of the download-count text; setCompoundDrawables needs the explicit
        // bounds set first.
        if (Env.isCplus()) {
            binding.btnOpenCplus.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.vip_white);
            drawable.setBounds(0, 0, DensityUtils.dp2px(context, 71.0F), DensityUtils.dp2px(context, 24.0F));
            binding.tvDownloadTimes.setCompoundDrawables(drawable, null, null, null);
            binding.layoutCplus.setVisibility(View.GONE);
        } else {
            ShareHelper.Companion.setClickListener(binding.btnOpenCplus, v -> {
                EventTracker.INSTANCE.trackEvent(context,"download","download-file");
                // Without loaded config, a reload is started and the user is asked to retry
                // instead of a page being opened.
                if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                } else {
                    Bundle bundle = new Bundle();
                    // The {fromAction} placeholder in the configured URL is filled with
                    // downloadImage.
                    bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getCplus().replace("{fromAction}", "downloadImage"));
                    ActivityUtils.startActivity(bundle, CommonWebActivity.class);
                }
            });
        }
    }

    private void showMemberDialog() {
        Activity activity = findActivity(context);
        // The dialog is shown only when an Activity is found behind the context and that Activity
        // is not destroyed or finishing.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            Dialog dialog = new Dialog(context, R.style.privateDialog);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
            dialogView.findViewById(R.id.ll_openMember).setOnClickListener(new TrackingClickListener(v -> {
                // Logged-out users are sent to login before config is checked.
                if (Env.accountVo == null) {
                    ActivityUtils.startActivity(LoginActivity.class);
                } else if (Env.configBean == null) {
                    HstApplication.loadConfig();
                    ToastUtils.showShort("配置错误,请重试");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getUserMember());
                    ActivityUtils.startActivity(bundle, CommonWebActivity.class);
                }
            }));
            dialogView.findViewById(R.id.iv_close).setOnClickListener(new TrackingClickListener(v -> dialog.dismiss()));
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(dialogView);
            dialog.show();
        }
    }

    @Override
    public void onItemClick(int index) {
        // Quality comes from the tapped option in the last check reply.
        int quality = checkBean.getDownloadOpts().get(index).getQuality();
        if (wallpaperMode) {
            // In wallpaper mode, an already downloaded file of the same quality is reused instead
            // of being downloaded again.
            List<DownloadedPictureBean> list = DatabaseManager.getInstance().findDownloadedPictures(imageBean.getId());

            if (list.size() > 0) {
                String text = "";
                DownloadedPictureBean.DownloadQuality matched = null;
                List<DownloadedPictureBean.DownloadQuality> qualities = list.get(0).getDownloadQualitys();
                for (DownloadedPictureBean.DownloadQuality downQuality : qualities) {
                    if (downQuality.getQuality() == quality) {
                        text = downQuality.getText();
                        matched = downQuality;
                        break;
                    }
                }
                // When no text is recorded for this quality, the code falls through to a normal
                // download.
                if (StringUtils2.isNotEmpty(text)) {
                    File file = new File(text);
                    if (file.exists()) {
                        WallpaperUtils.setWallpaper(context, text, "com.pellerex.ai.provider");
                    } else {
                        ToastUtils.showShort("文件不存在，请重新下载");
                        // The stale entry is removed and stored, so the quality can be downloaded again.
                        qualities.remove(matched);
                        DatabaseManager.getInstance().getDownloadedPictureBox().put(list.get(0));
                        dismiss();
                    }
                    // Whether the wallpaper was set or the entry was dropped, no download starts
                    // from here.
                    return;
                }
            }
        }
        // selectedPosition is set before the request so the completion callback reads the matching
        // option.
        selectedPosition = index;
        startDownload(quality);
    }

    /**
     * Same routing as the membership dialog's button, but this popup is dismissed only when the
     * page actually opens.
     */
    public void openMemberPage() {
        if (Env.accountVo == null) {
            ActivityUtils.startActivity(LoginActivity.class);
        } else if (Env.configBean == null) {
            HstApplication.loadConfig();
            ToastUtils.showShort("配置错误,请重试");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", Env.configBean.getUrl().getUserMember());
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
            dismiss();
        }
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is reached; any other context,
     * such as an application context, ends in null.
     */
    public Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void setWallpaperMode(boolean wallpaperMode) {
        this.wallpaperMode = wallpaperMode;
    }

    public void showAt(Activity activity) {
        if (wallpaperMode) {
            binding.tvTitle.setText("下载需要设为壁纸的图片");
        } else {
            binding.tvTitle.setText("下载图片文件");
        }
        // Each show refreshes the download check, so limits and options are current.
        loadDownloadCheck();
        // The popup is anchored to the first child of the activity's content view, at the bottom
        // and centered horizontally.
        View contentView = activity.findViewById(android.R.id.content);
        contentView = ((ViewGroup) contentView).getChildAt(0);
        showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }



}
