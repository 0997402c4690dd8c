/*
 * Fills a RecyclerView with one row per content item, plus one trailing row that opens the
 * unlocked-content screen. Each content row shows a cover, a badged title and size details. An
 * item the user has unlocked gets download controls; a locked item gets an unlock button instead.
 * Tapping download runs startDownload: it marks the item DOWNLOAD_WAIT in the shared contents
 * list, refreshes that row, requests a URL from ApiRequest and queues a WaitDownloadBean in
 * DownloadManager2. The file id kept as the title view's tag lets a rebind during a download
 * update only the progress bar. The contents list, packagePrice and packageId are also passed to
 * the preview screens and the unlock-all dialog.
 */
package com.pellerex.ai.ui.common.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pellerex.ai.R;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ItemUnlockedBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.ui.common.activity.BigImageActivity;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.GiftPreviewActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.PreviewActivity;
import com.pellerex.ai.ui.common.activity.VideoPlayActivity;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.bean.PackagePriceBean;
import com.pellerex.ai.ui.common.bean.UnlockContentUrlBean;
import com.pellerex.ai.ui.common.bean.WorkGiftBean;
import com.pellerex.ai.ui.common.window.UnlockAllWindow;
import com.pellerex.ai.ui.module.mine.ui.activity.UnlockContentActivity;
import com.pellerex.ai.ui.widget.BadgeSpan;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.FileSizeUtils;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.NumberFormatUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.span.RoundBackgroundSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.greenrobot.eventbus.EventBus;

public class UnlockedAdapter extends RecyclerView.Adapter<UnlockedAdapter.UnlockedViewHolder> {

    /**
     * Wraps the inflated item_unlocked view; every row type, the trailing one included, reaches
     * its views through this binding.
     */
    public class UnlockedViewHolder extends RecyclerView.ViewHolder{
        ItemUnlockedBinding binding;
        public UnlockedViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

    }

    /**
     * Used as the context for inflation, image loading, dialogs, resources and every screen
     * launch.
     */
    private Activity activity;
    /**
     * The caller's list is kept by reference, not copied; startDownload writes download states
     * into it, and it is passed whole to PreviewActivity and UnlockAllWindow.
     */
    private ArrayList<AdvanceContentsBean> contents;
    /**
     * Stays null until setPackagePrice is called; click handlers read this field when tapped, so
     * they pass on whatever value is current then.
     */
    private PackagePriceBean packagePrice;
    private long packageId;
    /**
     * Written as a view tag on every content row during binding.
     */
    private String sourceTag;

    public UnlockedAdapter(Activity activity, ArrayList<AdvanceContentsBean> contents, long packageId, String sourceTag) {
        this.activity = activity;
        this.contents = contents;
        this.packageId = packageId;
        this.sourceTag = sourceTag;
    }

    /**
     * Triggers no rebind; none is needed, because the handlers read the field at click time.
     */
    public void setPackagePrice(PackagePriceBean packagePrice) {
        this.packagePrice = packagePrice;
    }

    /**
     * Like setPackagePrice, this takes effect at the next click without a refresh.
     */
    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the trailing entry row; with an empty list the count is 1 and only
        // that row appears.
        return contents.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull UnlockedViewHolder holder, int pos) {
         // Holders are recycled between the entry row and content rows, so both branches below
         // must set the visibility of both layouts.
         final ItemUnlockedBinding binding = holder.binding;

        // 最后一项：跳转到解锁内容页入口
        if (pos == contents.size()) {
            // Position contents.size() is the trailing entry; returning here keeps
            // contents.get(pos) from being called one past the end.
            binding.contentLayout.setVisibility(View.GONE);
            binding.moreLayout.setVisibility(View.VISIBLE);
            binding.moreLayout.setOnClickListener(new TrackingClickListener(v -> {
                ActivityNavigator.startActivity(activity, UnlockContentActivity.class, false);
            }));
            return;
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.moreLayout.setVisibility(View.GONE);
        }

        // 处理正常解锁内容列表
        AdvanceContentsBean bean = contents.get(pos);
        holder.itemView.setTag(R.id.unlocked_position_tag, 50);
        // The row's views carry the content id and source tag, so the view itself identifies which
        // item it shows.
        holder.itemView.setTag(R.id.unlocked_content_id, bean.getId());
        holder.itemView.setTag(R.id.advance_item_source_tag, sourceTag);
        // 同一文件下载中只刷新进度
        if (binding.tvTitle.getTag() != null) {
            // The title tag holds the file id from this holder's last full bind. If it is the same
            // file, the bar already shows progress and the download is below 100, then only the
            // bar changes and the cover, listeners and spans are left alone. Example: file 7 last
            // bound at 30 and now at 45 sets the bar to 45 and returns. When progress reaches 100
            // the full bind runs, so updateDownloadButton can switch the button to its downloaded
            // state.
            if (bean.getProgress() != 100
                    && binding.pbDownload.getProgress() != 0
                    && (long) binding.tvTitle.getTag() == bean.getFile().getId()) {
                binding.pbDownload.setProgress(bean.getProgress());
                return;
            }
        }

        // 初始化界面元素
        // 图片
        ImageLoader.getInstance().loadCroppedRounded(activity, binding.ivCover, bean.getFile().getPath(),
                DensityUtils.dp2px(activity, 75f), DensityUtils.dp2px(activity, 75f),
                DensityUtils.dp2px(activity, 4f), CropTransformation.CropType.TOP);
        // Both the progress shortcut above and the markup image callback in bindItemViews compare
        // their file id against this tag.
        binding.tvTitle.setTag(bean.getFile().getId()); // 放文件id
        // 标题
        binding.tvTitle.setText("\t\t\t" + bean.getName()); // 放个空格 放badge
        // Shown as width x height, for example 1920x1080.
        binding.tvSize.setText("尺寸\t" + bean.getFile().getWidth() + "x" + bean.getFile().getHeight());
        // 解锁人数
        if (bean.getUnlockCount() > 0) {
            binding.tvUnlockCount.setVisibility(View.VISIBLE);
            binding.tvUnlockCount.setText(bean.getUnlockCountText());
        } else {
            binding.tvUnlockCount.setVisibility(View.GONE);
        }
        // Sets the title badge, the play icon and the type-based visibility of the size labels, so
        // type 3 can hide fields filled just above.
        bindItemViews(bean, binding);
        // 文件大小
        binding.tvFileSize.setText("文件大小\t" + FileSizeUtils.formatFileSize(bean.getFile().getFileSize()));

        // 开始下载按钮
        binding.pbDownload.setProgress(bean.getProgress());
        // An unlocked item gets a cover tap that opens content and a button that downloads it. A
        // locked item gets a button that unlocks it and a cover tap that previews it.
        if (bean.isUserUnlocked()) {
            // Without an account the tap goes to login. MP4 files go to the preview screen
            // whatever their download state; other formats go to onItemClick, which acts on the
            // download state.
            ShareHelper.Companion.setClickListener(binding.ivCover, v -> {
                if (Env.accountVo == null) {
                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    if ("video/mp4".equals(bean.getFile().getFormat())) {
                        PreviewActivity.Companion.start(
                                activity,
                                bean,
                                packagePrice,
                                contents, packageId, false);
                    } else {
                        onItemClick(bean);
                    }
                }
            });

            binding.downloadLayout.setVisibility(View.VISIBLE);
            // 更新下载按钮状态
            updateDownloadButton(bean, binding.tvAction, binding.pbDownload);

            // A tap while waiting, downloading or already downloaded does nothing. Setting
            // DOWNLOAD_WAIT before the request makes a second quick tap fail the state check, so
            // it cannot start a duplicate request.
            binding.tvAction.setOnClickListener(new TrackingClickListener(v -> {
                if (Env.accountVo == null) {
                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // 仅未下载(0)或下载失败(3)时开始下载
                    if (bean.getDownloadState() == DownloadManager2.NOT_DOWNLOAD
                            || bean.getDownloadState() == DownloadManager2.DOWNLOAD_FAILED) {
                        // The button is swapped for the bar at once; the rebind from
                        // notifyItemChanged in startDownload then hides the button fully through
                        // updateDownloadButton.
                        binding.tvAction.setVisibility(View.INVISIBLE);
                        binding.pbDownload.setVisibility(View.VISIBLE);
                        bean.setDownloadState(DownloadManager2.DOWNLOAD_WAIT);
                        startDownload(bean.getId());
                    }
                }
            }));
        } else { // 没有解锁时隐藏下载按钮
            // 解锁按钮
            if (bean.getFirstOrderDiscount() > 0) { // 首购优惠
                // The original price is added after the unlock text. All three spans cover only
                // that suffix, from the unlock text's length to the end. Example: unlock text of 4
                // chars plus price text of 3 gives spans over 4 to 7, drawn grey, 11dp and struck
                // through.
                String content = bean.getUnlockText() + bean.getOriginPriceText(); // 显示原价
                SpannableString text = new SpannableString(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                        ContextCompat.getColor(activity, R.color.textColor96));
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(
                        DensityUtils.dp2px(activity, 11f));
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

                // 设置部分文本的颜色
                text.setSpan(colorSpan, bean.getUnlockText().length(), content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置部分文本的大小
                text.setSpan(sizeSpan, bean.getUnlockText().length(), content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置部分文本的删除线
                text.setSpan(strikethroughSpan, bean.getUnlockText().length(), content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.tvAction.setText(text);
            } else {
                binding.tvAction.setText(bean.getUnlockText());
            }

            // Locked items never show the download controls.
            binding.downloadLayout.setVisibility(View.GONE);

            // Both analytics events fire before the login check, so they are recorded even for a
            // signed-out user; pos is the position captured when this row was bound.
            binding.tvAction.setOnClickListener(new TrackingClickListener(v -> {
                // 埋点 解锁按钮点击事件
                EventTracker.INSTANCE.trackEvent(activity, "android_jjnrjs_dange",
                        null);
                EventTracker.INSTANCE.trackEvent(activity, "click_unlock_btn",
                        String.valueOf(pos));

                // 埋点 新春礼包
                if (bean.getGift() != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(bean.getId()));
                    EventTracker.INSTANCE.trackEventWithData(
                            activity, "xinchun", "adcontent-unlock", map);
                }

                if (Env.accountVo == null) {
                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    ActivityUtils.startActivity(LoginActivity.class);
                } else {
                    // A packageable item opens the unlock-all dialog with the whole list.
                    // Otherwise the order page opens, its URL template having {id} replaced by the
                    // content id, so id 42 yields a URL ending in 42.
                    if (bean.isCanPackage()) {
                        UnlockAllWindow.showUnlockAllDialog(activity, false, bean, packagePrice,
                                contents, packageId);
                    } else {
                        EventBus.getDefault().post(new DefaultVisibleFlag(false));
                        CommonWebActivity.goWeb(Env.configBean.getUrl()
                                .getWorksAdvanceContentOrderUrl().replace("{id}",
                                        String.valueOf(bean.getId())));
                    }
                }
            }));

            // A locked item previews only if it has a small preview file; otherwise a dialog
            // offers to go unlock it.
            ShareHelper.Companion.setClickListener(binding.ivCover, v -> {
                if (!StringUtils2.isEmpty(bean.getFile().getSmallFilePath())) {
                    PreviewActivity.Companion.start(activity, bean, packagePrice, contents,
                            packageId, false);
                } else {
                    showUnlockPrompt(bean.getId());
                }
            });
        }

        // 解锁头像列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // A new horizontal layout manager and avatar adapter are built on every full bind of the
        // row.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvUnlockUsers.setLayoutManager(layoutManager);

        UnlockedHeadAdapter headAdapter = new UnlockedHeadAdapter(activity, bean.getRecentUnlockUsers());
        binding.rvUnlockUsers.setAdapter(headAdapter);

        // The tag marks that the overlap decoration is present, so a recycled holder does not add
        // it again. It is written from inside getItemOffsets when an avatar other than the last is
        // measured, so the check only holds after a layout pass with at least two avatars.
        if (binding.rvUnlockUsers.getTag() == null) {
            binding.rvUnlockUsers.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                        @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The cast requires each avatar view's tag to be an int index. Every avatar
                    // but the last gets a right offset of -10 px, so the next one overlaps it;
                    // with 3 avatars, indices 0 and 1 overlap and index 2 does not.
                    if (((int) view.getTag()) < headAdapter.getItemCount() - 1) {
                        outRect.right = -10;
                        binding.rvUnlockUsers.setTag(true); // 已添加ItemDecoration
                    }
                }
            });
        }

        // The countdown needs both a discount and an expiry time above zero.
        if (bean.getFirstOrderDiscount() > 0 && bean.getFirstOrderDiscountExpireTime() > 0) { // 解锁按钮限时优惠
            binding.countdownView.setVisibility(View.VISIBLE);

            // The discount is scaled by 10 for the hint text; for example, 0.75 gives 7.5 before
            // formatting.
            double discount = 10 * bean.getFirstOrderDiscount();
            binding.countdownView.setHintText(NumberFormatUtils.INSTANCE.formatPlain(discount) + "折福利仅剩");
            binding.countdownView.setTime(bean.getFirstOrderDiscountExpireTime());
            binding.countdownView.start();

            // The countdown takes space, so the title is cut to one line; without it the title may
            // use two.
            binding.tvTitle.setMaxLines(1);
        } else { // 标题显示两行
            binding.tvTitle.setMaxLines(2);
            binding.countdownView.setVisibility(View.GONE);
        }

        // 初始化赠品
        if (bean.getGift() != null) {
            WorkGiftBean gift = bean.getGift();

            WorkGiftBean.FileBean giftFile = gift.getFile();

            // giftFile is captured at bind time; a gift without a file ignores taps on its cover.
            ShareHelper.Companion.setClickListener(binding.ivGift, v -> {
                if (giftFile == null) {
                    return;
                }
                GiftPreviewActivity.Companion.start(activity, bean, false);
            });

            // 点击赠品解锁按钮跳转到解锁订单页
            if (bean.isUserUnlocked()) {
                ShareHelper.Companion.setClickListener(binding.tvGiftUnlock, v -> {
                    // 埋点 新春礼包
                    Map<String, String> map = new HashMap<>();
                    map.put("id", String.valueOf(bean.getId()));
                    EventTracker.INSTANCE.trackEventWithData(activity, "xinchun",
                            "adcontent-agunlock", map);

                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    CommonWebActivity.goWeb(Env.configBean.getUrl()
                            .getWorksAdvanceContentOrderUrl().replace("{id}",
                                    String.valueOf(bean.getId())));
                });

                binding.tvGiftUnlock.setVisibility(View.VISIBLE);
            } else {
                binding.tvGiftUnlock.setVisibility(View.GONE);
            }

            // The gift cover uses a 53dp square center crop with 4dp corners and is hidden when
            // the gift has no file.
            if (giftFile != null) {
                binding.giftCoverLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCroppedRounded(activity, binding.ivGift,
                        giftFile.getThumbnailPath(),
                        DensityUtils.dp2px(activity, 53f), DensityUtils.dp2px(activity, 53f),
                        DensityUtils.dp2px(activity, 4f), CropTransformation.CropType.CENTER);
            } else {
                binding.giftCoverLayout.setVisibility(View.GONE);
            }

            binding.tvGiftName.setText(gift.getName());
            binding.giftLayout.setVisibility(View.VISIBLE);
        } else {
            // Hidden here so a recycled holder doesn't show the previous item's gift.
            binding.giftLayout.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public UnlockedViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the view itself. Every position uses this one layout.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_unlocked,
                viewGroup, false);
        return new UnlockedViewHolder(rootView);
    }

    /**
     * 下载提示框确认后开始下载
     */
    public void onDownloadClick(long advanceContentId, View v) {
        // The View argument is not used; startDownload finds the row by id.
        startDownload(advanceContentId);
    }

    // 内容区域点击事件
    /**
     * 显示解锁提示框
     */
    private void showUnlockPrompt(long advanceContentId) {
        // The confirm action belongs to UnlockedClickListener, which is given the content id so it
        // knows which item to unlock.
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(activity);
        dialogBuilder.setMessage("此内容需要先解锁才可查看，是否立即前往解锁?");
        dialogBuilder.setClickListener(new UnlockedClickListener(advanceContentId));
        dialogBuilder.showNegative();
        dialogBuilder.build().show();
    }

    /**
     * 解锁提示框确认后前往解锁页
     */
    static void onUserClick(long advanceContentId, View view) {
            // The view parameter is unused. A signed-out user goes only to login; otherwise the
            // order page opens with {id} replaced by the content id.
            if (Env.noLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            EventBus.getDefault().post(new DefaultVisibleFlag(false));
            CommonWebActivity.goWeb(Env.configBean.getUrl().getWorksAdvanceContentOrderUrl()
                    .replace("{id}", String.valueOf(advanceContentId)));
    }

    /**
     * 使用外部app打开
     */
    private void openWithExternalApp(AdvanceContentsBean item) {
        // The path is the download folder plus the file's name; if the file is missing, the method
        // does nothing.
        File file = new File(DownloadManager2.getInstance().downloadDir + "/" + item.getFile().getName());
        if (file.exists()) {
            // The authority must match a FileProvider declared in the app manifest, or
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, "com.pellerex.ai.provider",
                    file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            //通过ACTION_VIEW调用其他程序打开
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The Photoshop MIME type is fixed here, which suits the one caller, onItemClick's PSD
            // case. The read-grant flag lets the chosen app open the content URI.
            intent.setDataAndType(uri, "image/vnd.adobe.photoshop");
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * 显示下载提示框
     */
    private void showDownloadPrompt(long id) {
        CommonDialog.DialogBuilder dialogBuilder = new CommonDialog.DialogBuilder(
                activity);
        dialogBuilder.setMessage("此操作需内容文件下载到本地，是否立即下载？");
        // UnlockedItemClickListener receives this adapter and the id, so confirming can start the
        // download for this item.
        dialogBuilder.setClickListener(new UnlockedItemClickListener(this, id));
        dialogBuilder.showNegative();
        dialogBuilder.build().show();
    }

    /**
     * 获取对应id素材的文件类型
     */
    private String getFormatById(long id) {
        // Linear scan that returns the first matching item's format, or an empty string when the
        // id is not in the list.
        for (AdvanceContentsBean item : contents) {
            if (item.getId() == id) {
                return item.getFile().getFormat();
            }
        }

        return "";
    }

    /**
     * Builds a name from the current time in millis plus an extension taken from the MIME type;
     * for time t and image/jpeg it returns t followed by .jpeg. An unknown id or format gives an
     * empty string. Two calls in the same millisecond produce the same name.
     */
    private String buildFileName(long id) {

        AdvanceContentsBean content = null;
        for (AdvanceContentsBean c : contents) {
            if (c.getId() == id) {
                content = c;
                break;
            }
        }
        if (content == null) {
            return "";
        }
        switch (content.getFile().getFormat()) {
            case "image/png":
                return System.currentTimeMillis() + ".png";
            case "image/jpeg":
                return System.currentTimeMillis() + ".jpeg";
            case "image/gif":
                return System.currentTimeMillis() + ".gif";
            case "video/mp4":
                return System.currentTimeMillis() + ".mp4";
            case "image/vnd.adobe.photoshop":
                return System.currentTimeMillis() + ".psd";
        }
        return "";
    }

    /**
     * 开始下载，加入下载队列
     */
    private void startDownload(long id) {
        startDownload(id, false);
    }

    /**
     * retried limits the 401 retry in onMessage to one extra request per download.
     */
    private void startDownload(long id, boolean retried) {

        // 更新ui
        for (int i = 0; i < contents.size(); i++) {
            // Only the first row with this id is marked and refreshed. If no row matches, no UI
            // changes, but the request is still sent.
            if (contents.get(i).getId() == id) {
                contents.get(i).setDownloadState(DownloadManager2.DOWNLOAD_WAIT);
                notifyItemChanged(i);
                break;
            }
        }

        ApiRequest.getInstance().downloadAdvanceContent(-1L, id, new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
                // A message containing "401" retries the same download once.
                if (message.contains("401") && !retried) {
                    startDownload(id, true);
                }
            }

            @Override
            public void onSuccess(String jsonString) {
                // A response that fails to parse is dropped, and the row stays in DOWNLOAD_WAIT.
                UnlockContentUrlBean downloadResult =
                        JsonUtils.fromJson(jsonString, UnlockContentUrlBean.class);
                if (downloadResult == null) {
                    return;
                }
                // The file name and format are looked up by worksAdvanceContentId from the current
                // list; if the item is gone, both come back empty. The task enters the queue as
                // DOWNLOAD_WAIT.
                DownloadManager2.getInstance().addTask(new WaitDownloadBean(
                        downloadResult.getWorksAdvanceContentId(),
                        downloadResult.getUserAdvanceContentId(),
                        downloadResult.getUrl(),
                        buildFileName(downloadResult.getWorksAdvanceContentId()),
                        DownloadManager2.DOWNLOAD_WAIT, getFormatById(downloadResult.getWorksAdvanceContentId())));
            }

            @Override
            public void onError(Exception e) {
                // Errors go to the shared dispatcher; the row's waiting state is left as it is.
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    /**
     * 点击打开文件
     */
    private void onItemClick(AdvanceContentsBean item) {
        // Not downloaded or failed asks before downloading. Downloaded opens the file by format.
        // Waiting or downloading does nothing.
        if (item.getDownloadState() == DownloadManager2.NOT_DOWNLOAD
                || item.getDownloadState() == DownloadManager2.DOWNLOAD_FAILED) {
            showDownloadPrompt(item.getId());
        } else if (item.getDownloadState() == DownloadManager2.DOWNLOADED) {
            File file = new File(DownloadManager2.getInstance().downloadDir
                    + "/" + item.getFile().getName());
            // Existence is checked at the download folder path; a missing file shows a short toast
            // and stops.
            if (!file.exists()) {
                ToastUtils.showShort("文件不存在");
                return;
            }

            switch (item.getFile().getFormat()) {
                case "image/png":
                case "image/jpeg":
                case "image/gif":
                    List<ImagesBean> pictures = new ArrayList<>();
                    // The viewer gets a one-image list built from the item's own download path,
                    // opened at index 0.
                    pictures.add(new ImagesBean(item.getDownloadPath()
                            + "/" + item.getFile().getName()));
                    BigImageActivity.startMyActivity(activity, pictures, 0,
                            null, true, false);
                    break;
                case "video/mp4":
                    Bundle extras = new Bundle();
                    // The player receives the absolute path and the stored dimensions as extras.
                    extras.putString("url", file.getAbsolutePath());
                    extras.putInt("width", item.getFile().getWidth());
                    extras.putInt("height", item.getFile().getHeight());
                    ActivityNavigator.startActivityWithExtras(activity, VideoPlayActivity.class, false, extras);
                    break;
                case "image/vnd.adobe.photoshop":
                    openWithExternalApp(item);
                    break;
            }
        }
    }

    /**
     * 显示分辨率标签
     */
    private void showResolutionBadge(int width, int height, TextView tagTv) {
        // Comparing the long and short sides makes the tier independent of orientation.
        int greaterSize = Math.max(width, height); // 尺寸
        int smallerSize = Math.min(width, height);

        // Below 2560 by 1440 the badge is hidden. Inside, the three branches cover every case:
        // 2560x1440 or 4000x2000 gives 2K (short side under 2160), 3840x2160 gives 4K, and
        // 7680x4320 or larger gives 8K.
        if (greaterSize >= 2560 && smallerSize >= 1440) {
            if (greaterSize >= 2560 && smallerSize >= 1440 &&
                    (greaterSize < 3840 || smallerSize < 2160)) { // 2k分辨率
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText("2K高清");
                tagTv.setTextColor(activity.getResources().getColor(R.color.color_2k_text));
                tagTv.setBackground(activity.getResources().getDrawable(R.drawable.background_2k));
            } else if (greaterSize >= 3840 && smallerSize >= 2160 &&
                    (greaterSize < 7680 || smallerSize < 4320)) { // 4k分辨率
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText("4K超清");
                tagTv.setTextColor(activity.getResources().getColor(R.color.black));
                tagTv.setBackground(activity.getResources().getDrawable(R.drawable.background_4k));
            } else if (greaterSize >= 7680 && smallerSize >= 4320) { // 8k分辨率
                tagTv.setVisibility(View.VISIBLE);
                tagTv.setText("8K极清");
                tagTv.setTextColor(activity.getResources().getColor(R.color.colorAccent));
                tagTv.setBackground(activity.getResources().getDrawable(R.drawable.background_8k));
            }
        } else {
            tagTv.setVisibility(View.GONE);
        }
    }

    /**
     * 根据state更新下载状态
     */
    private void updateDownloadButton(AdvanceContentsBean model, TextView actionBtn,
                                      ProgressBar progressBar) {
        // Waiting and downloading both show the bar. Only DOWNLOADED changes the background and
        // text colour. A state outside the four listed leaves both views unchanged.
        int state = model.getDownloadState();
        switch (state) {
            case DownloadManager2.DOWNLOADING:
            case DownloadManager2.DOWNLOAD_WAIT: // 下载中
                actionBtn.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
            case DownloadManager2.DOWNLOADED: // 已下载
                actionBtn.setVisibility(View.VISIBLE);
                actionBtn.setBackground(activity.getDrawable(R.drawable.background_eeeeee));
                progressBar.setVisibility(View.GONE);
                actionBtn.setText("已下载");
                actionBtn.setTextColor(activity.getResources().getColor(R.color.textColor3));
                break;
            case DownloadManager2.DOWNLOAD_FAILED: // 下载失败
                actionBtn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                actionBtn.setText("下载失败");
                break;
            case DownloadManager2.NOT_DOWNLOAD: // 未下载
                actionBtn.setText("下载到本地");
                actionBtn.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the title one of three ways: a format badge, a coloured text markup, or an image
     * markup loaded later. It then sets the play icon, margins and detail labels from the item
     * type.
     */
    private void bindItemViews(AdvanceContentsBean item, ItemUnlockedBinding binding) {
        // 处理标题
        if (item.getMarkup() == null) { // 没有营销标签
            // The badge span replaces the first of the three tabs, 0 to 1. An unlisted format
            // keeps the plain tabs with no badge.
            SpannableString spannable = new SpannableString("\t\t\t" + item.getName());

            switch (item.getFile().getFormat()) {
                case "image/png":
                case "image/jpeg":
                    spannable.setSpan(new BadgeSpan(activity, R.mipmap.icon_badge_image),
                            0,
                            1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "image/gif":
                    spannable.setSpan(new BadgeSpan(activity, R.mipmap.icon_badge_gif),
                            0,
                            1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "video/mp4":
                    spannable.setSpan(new BadgeSpan(activity, R.mipmap.icon_badge_video),
                            0,
                            1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case "image/vnd.adobe.photoshop":
                    spannable.setSpan(new BadgeSpan(activity, R.mipmap.icon_badge_psd),
                            0,
                            1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }

            binding.tvTitle.setText(spannable);
        } else {
            // 无图片时显示文字标签，否则加载图片标签
            if (StringUtils2.isEmpty(item.getMarkup().getImageUrl())) {
                // The rounded background covers the leading tab, the markup text and one trailing
                // tab, so its end is text length plus 2; a 2-char markup spans 0 to 4.
                // Color.parseColor throws IllegalArgumentException on a colour string it cannot
                // parse.
                SpannableString spannable = new SpannableString("\t"
                        + item.getMarkup().getText() + "\t\t" + item.getName());
                spannable.setSpan(new RoundBackgroundSpan(activity, 1.2f, 3.f, 10,
                                ContextCompat.getColor(activity, R.color.white),
                                Color.parseColor(item.getMarkup().getBgColor()),
                                false), 0,
                        item.getMarkup().getText().length() + 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvTitle.setText(spannable);
            } else {
                // The image markup loads asynchronously. Until it is ready, the title stays as set
                // in onBindViewHolder, and a late result is dropped if the holder has since been
                // rebound to another file.
                Glide.with(activity).load(item.getMarkup().getImageUrl())
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource,
                                                        @Nullable Transition<? super Drawable> transition) {
                                Object tag = binding.tvTitle.getTag();
                                if (tag == null || (long) tag != item.getFile().getId()) {
                                    return;
                                }
                                // The loaded drawable becomes the badge on the first of two tabs
                                // and is also placed in ivMarkup.
                                SpannableString spannable = new SpannableString("\t\t"
                                        + item.getName());
                                spannable.setSpan(new BadgeSpan(resource),
                                        0,
                                        1,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                binding.tvTitle.setText(spannable);
                                binding.ivMarkup.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }

        // 视频标识
        if ("video/mp4".equals(item.getFile().getFormat())) {
            // The play icon shows only for MP4 files.
            binding.ivPlay.setVisibility(View.VISIBLE);
        } else {
            binding.ivPlay.setVisibility(View.GONE);
        }

        // Margins are reset on every bind because holders are reused across item types.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                binding.tvTitle.getLayoutParams();

        // 处理badge
        switch (item.getType()) {
            case 1: //素材
                // Materials show the resolution badge from the file's width and height and show
                // both size labels.
                params.setMargins(DensityUtils.dp2px(activity, 10f), 0, 0, 0);
                binding.tvTemplate.setVisibility(View.GONE);
                binding.tvResolution.setVisibility(View.VISIBLE);
                binding.tvSize.setVisibility(View.VISIBLE);
                binding.tvFileSize.setVisibility(View.VISIBLE);
                showResolutionBadge(item.getFile().getWidth(), item.getFile().getHeight(),
                        binding.tvResolution);
                break;
            case 2: // 模版
                params.setMargins(DensityUtils.dp2px(activity, 10f), 0, 0, 0);
                binding.tvTemplate.setVisibility(View.VISIBLE);
                binding.tvResolution.setVisibility(View.GONE);
                binding.tvSize.setVisibility(View.VISIBLE);
                binding.tvFileSize.setVisibility(View.VISIBLE);
                break;
            case 3: // 其他
                // Type 3 adds a 10dp top margin and hides all size and resolution labels. Types
                // other than 1 to 3 leave margins and visibility as the last bind set them.
                params.setMargins(DensityUtils.dp2px(activity, 10f), DensityUtils.dp2px(activity, 10f),
                        0, 0);
                binding.tvTemplate.setVisibility(View.GONE);
                binding.tvResolution.setVisibility(View.GONE);
                binding.tvSize.setVisibility(View.GONE);
                binding.tvFileSize.setVisibility(View.GONE);
                break;
        }

        // Setting the params again applies the changed margins in place, which requests a new
        // layout.
        binding.tvTitle.setLayoutParams(params);
    }

}
