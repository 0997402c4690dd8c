/*
 * Lists unlocked content items in a RecyclerView, each row showing a thumbnail, file facts,
 * download status and an optional gift section; an empty list shows one placeholder row of view
 * type 1. Tapping the action button on an item that is not yet downloaded marks it waiting, asks
 * ApiRequest for a download URL and passes the parsed result to DownloadManager2 as a queued task,
 * while request failures mark the row failed. The owning UnlockContentActivity supplies resources
 * and gets loadMore on every bind, and the UnlockContentListener set through setListener receives
 * open-file and more-menu taps.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.GiftPreviewActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.UnlockContentUrlBean;
import com.pellerex.ai.ui.common.bean.WorkGiftBean;
import com.pellerex.ai.ui.module.mine.ui.activity.UnlockContentActivity;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.FileSizeUtils;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.greenrobot.eventbus.EventBus;

public class UnlockContentAdapter extends RecyclerView.Adapter<UnlockContentAdapter.UnlockContentHold> {

    /**
     * Held by reference; download state and progress are changed on these beans directly, after
     * which rows are refreshed by position.
     */
    private List<AdvanceContentsBean> contents;
    private UnlockContentActivity activity;
    /**
     * Stays null until setListener is called; taps that need it are ignored until then.
     */
    private UnlockContentListener listener;
    /**
     * Stored on each row's itemView under the R.id.fragment_source tag.
     */
    private String sourceTag;

    public UnlockContentAdapter(UnlockContentActivity activity, List<AdvanceContentsBean> contents, String sourceTag) {
        this.activity = activity;
        this.contents = contents;
        this.sourceTag = sourceTag;
    }

    /**
     * Linear search by content id that returns the first match's file format, or an empty string
     * when no bean has that id.
     */
    private String getFormatById(long id) {
        for (AdvanceContentsBean bean : contents) {
            if (bean.getId() == id) {
                return bean.getFile().getFormat();
            }
        }
        return "";
    }

    /**
     * Builds a name from the current time in milliseconds plus an extension picked by the matching
     * bean's MIME format. An unknown format or unmatched id gives an empty string. Example:
     * video/mp4 at time T ms gives "T.mp4".
     */
    private String createFileNameById(long id) {
        AdvanceContentsBean bean = null;
        for (AdvanceContentsBean temp : contents) {
            if (temp.getId() == id) {
                bean = temp;
                break;
            }
        }
        if (bean == null) {
            return "";
        }
        switch (bean.getFile().getFormat()) {
            case "image/gif":
                return System.currentTimeMillis() +".gif";
            case "image/jpeg":
                return System.currentTimeMillis() +".jpeg";
            case "image/png":
                return System.currentTimeMillis() +".png";
            case "image/vnd.adobe.photoshop":
                return System.currentTimeMillis() +".psd";
            case "video/mp4":
                return System.currentTimeMillis() + ".mp4";
            default:
                return "";
        }
    }

    /**
     * First attempt: retried starts false, so one 401 retry remains.
     */
    private void requestDownload(long id) {
        requestDownload(id, false);
    }

    private void requestDownload(long id, boolean retried) {
        // Exactly one of the callbacks below settles the outcome: success queues a task, a message
        // may retry once, and an error marks the row failed.
        ApiRequest.getInstance().downloadAdvanceContent(id, -1, new ResponseListener<String>() {
            @Override
            public void onSuccess(String result) {
                UnlockContentUrlBean bean = JsonUtils.fromJson(result, UnlockContentUrlBean.class);
                // When parsing fails nothing is queued, and the row is marked failed.
                if (bean == null) {
                    markDownloadFailed(id);
                    return;
                }
                // The task uses the ids from the response, and the file name and format are looked
                // up in contents by userAdvanceContentId, so both come out empty if that id
                // matches no bean.
                DownloadManager2.getInstance().addTask(new WaitDownloadBean(bean.getWorksAdvanceContentId(),
                        bean.getUserAdvanceContentId(), bean.getUrl(), createFileNameById(bean.getUserAdvanceContentId()),
                        DownloadManager2.DOWNLOAD_WAIT, getFormatById(bean.getUserAdvanceContentId())));
            }

            @Override
            public void onMessage(String msg) {
                // A message containing "401" retries once; otherwise the row is marked failed.
                if (msg.contains("401") && !retried) {
                    // The second call passes retried=true, so a further 401 message marks the row
                    // failed instead of looping.
                    requestDownload(id, true);
                } else {
                    markDownloadFailed(id);
                }
            }

            @Override
            public void onError(Exception e) {
                // Runs the interface's default error handling first, then marks the row failed.
                ResponseListener.super.onError(e);
                markDownloadFailed(id);
            }
        });
    }

    /**
     * Updates only the first row with a matching id and refreshes just that position; an unknown
     * id changes nothing.
     */
    private void markDownloadFailed(long id) {
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).getId() == id) {
                contents.get(i).setDownloadState(DownloadManager2.DOWNLOAD_FAILED);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Resets the status icon to the plain download icon first, because a recycled holder may still
     * show the downloaded icon from another item.
     */
    private void bindFileStatus(AdvanceContentsBean bean, UnlockContentHold hold) {
        Drawable downloadStatusIcon = activity.getResources().getDrawable(R.mipmap.icon_download);
        hold.statusText.setCompoundDrawablesWithIntrinsicBounds(downloadStatusIcon, null, null, null);
        // A state not listed falls to the empty default and keeps whatever text and progress the
        // recycled holder already had.
        switch (bean.getDownloadState()) {
            case DownloadManager2.NOT_DOWNLOAD:
                hold.statusText.setText("未下载");
                hold.progressBar.setVisibility(View.GONE);
                hold.actionButton.setText("下载");
                break;
            case DownloadManager2.DOWNLOADING:
                // Example: progress 42 shows "下载中42%" and fills the bar to 42.
                hold.statusText.setText("下载中" + bean.getProgress() + "%");
                hold.progressBar.setProgress(bean.getProgress());
                hold.progressBar.setVisibility(View.VISIBLE);
                hold.actionButton.setText("下载中");
                break;
            case DownloadManager2.DOWNLOADED:
                hold.statusText.setText("已下载");
                hold.progressBar.setVisibility(View.GONE);
                Drawable downloadedIcon = activity.getResources().getDrawable(R.mipmap.icon_downloaded);
                hold.statusText.setCompoundDrawablesWithIntrinsicBounds(downloadedIcon, null, null, null);
                hold.actionButton.setText("打开文件");
                break;
            case DownloadManager2.DOWNLOAD_FAILED:
                hold.statusText.setText("下载失败");
                hold.progressBar.setVisibility(View.GONE);
                hold.actionButton.setText("下载");
                break;
            case DownloadManager2.DOWNLOAD_WAIT:
                hold.statusText.setText("等待下载");
                // A waiting row shows a visible bar reset to zero.
                hold.progressBar.setProgress(0);
                hold.progressBar.setVisibility(View.VISIBLE);
                hold.actionButton.setText("等待下载");
                break;
            default:
        }
    }

    private void bindFileType(AdvanceContentsBean bean, UnlockContentHold hold) {
        // Duration is hidden first and only the mp4 case shows it, so recycled rows never keep a
        // stale duration.
        hold.durationText.setVisibility(View.INVISIBLE);
        // JPEG and PNG share one icon; an unknown format leaves the holder's previous icon in
        // place.
        switch (bean.getFile().getFormat()) {
            case "image/gif":
                hold.typeIcon.setImageResource(R.mipmap.unlock_type_gif);
                break;
            case "image/jpeg":
            case "image/png":
                hold.typeIcon.setImageResource(R.mipmap.unlock_type_png);
                break;
            case "image/vnd.adobe.photoshop":
                hold.typeIcon.setImageResource(R.mipmap.unlock_type_psd);
                break;
            case "video/mp4":
                hold.durationText.setVisibility(View.VISIBLE);
                // Cast to int before appending, so a fractional duration such as 12.8 shows as
                // "12s".
                hold.durationText.setText("视频时长\t" + (int) bean.getFile().getDuration() + "s");
                hold.typeIcon.setImageResource(R.mipmap.unlock_type_mp4);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one item, the placeholder, and getItemViewType returns 1 in
        // the same case.
        return contents.size() == 0 ? 1 : contents.size();
    }

    @Override
    public int getItemViewType(int position) {
        return contents.size() == 0 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull UnlockContentHold holder, @SuppressLint("RecyclerView") final int position) {
        // The placeholder row has nothing to bind.
        if(contents.size()==0)return;
        // Reports every bound position to the activity before the row is filled.
        activity.loadMore(position);
        AdvanceContentsBean bean = contents.get(position);
        holder.itemView.setTag(R.id.statistics_page_target_click_type, 50);
        holder.itemView.setTag(R.id.statistics_page_target_click_ID, bean.getId());
        holder.itemView.setTag(R.id.fragment_source, sourceTag);
        // Fast path for progress updates: if this holder already shows this bean's file (title tag
        // equals file id), its bar is nonzero and progress is below 100, only the bar and texts
        // change and the rest of the bind, listeners included, is skipped. Example: a holder
        // tagged with file 7 at 30% rebinds to file 7 at 45% and just updates to 45%.
        if (holder.titleText.getTag() != null && bean.getProgress() != 100 && holder.progressBar.getProgress() != 0
                && (long) holder.titleText.getTag() == bean.getFile().getId()) {
            holder.progressBar.setProgress(bean.getProgress());
            holder.statusText.setText("下载中" + bean.getProgress() + "%");
            holder.actionButton.setText("下载中");
            return;
        }
        ImageLoader.getInstance().loadCroppedRounded(activity, holder.thumbnail, bean.getFile().getPath(), DensityUtils.dp2px(activity,70), DensityUtils.dp2px(activity,70), DensityUtils.dp2px(activity,4), CropTransformation.CropType.TOP);
        // Records which file this holder shows; the fast path above compares against it on later
        // binds.
        holder.titleText.setTag(bean.getFile().getId());
        bindFileStatus(bean, holder);
        bindFileType(bean, holder);
        // Example: width 1080 and height 1920 end the text with "尺寸\t1080x1920" after the
        // formatted size.
        String fileSize = FileSizeUtils.formatFileSize(bean.getFile().getFileSize());
        holder.sizeText.setText("文件大小\t" + fileSize + "\t\t尺寸\t" + bean.getFile().getWidth() + "x" + bean.getFile().getHeight());
        holder.timeText.setText(bean.getUnlockAt());
        holder.titleText.setText(bean.getName());
        // The bean's state is read at tap time: downloading or waiting ignores the tap, downloaded
        // asks the listener to open the file, and any other state starts a download.
        holder.actionButton.setOnClickListener(new TrackingClickListener(v -> {
            if (bean.getDownloadState() == DownloadManager2.DOWNLOADING || bean.getDownloadState() == DownloadManager2.DOWNLOAD_WAIT) {
                return;
            } else if (bean.getDownloadState() == DownloadManager2.DOWNLOADED) {
                if (listener != null) {
                    listener.onOpenFileClick(position);
                }
                return;
            }
            // Set to waiting before the request, so the refreshed row shows "等待下载" and further
            // taps are ignored until the state changes.
            bean.setDownloadState(DownloadManager2.DOWNLOAD_WAIT);
            requestDownload(bean.getId());
            // Refreshes the position captured at bind time.
            notifyItemChanged(position);
        }));
        holder.moreButton.setOnClickListener(new TrackingClickListener(v -> {
            if (listener != null) {
                listener.onShowWindowClick(position);
            }
        }));
        holder.workLink.setTag(R.id.statistics_page_target_click_type, 1);
        holder.workLink.setTag(R.id.statistics_page_target_click_ID, bean.getWorksId());
        holder.workLink.setOnClickListener(new TrackingClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("workId", bean.getWorksId());
            // Passes the work id under the key workId, the same key MineWorkAdapter uses when
            // opening WorkDetailActivity.
            ActivityNavigator.startActivityWithExtras(activity, WorkDetailActivity.class, false, bundle);
        }));
        holder.thumbnail.setOnClickListener(new TrackingClickListener(v -> {
            if (listener != null) {
                listener.onOpenFileClick(position);
            }
        }));
        // Shown only for beans with a gift; otherwise the whole gift layout is hidden so a
        // recycled row never shows another item's gift.
        if (bean.getGift() != null) {
            WorkGiftBean giftBean = bean.getGift();
            WorkGiftBean.FileBean giftFile = giftBean.getFile();
            ShareHelper.Companion.setClickListener(holder.giftThumb, v -> {
                // Without a gift file the thumbnail tap does nothing.
                if (giftFile == null) {
                    return;
                }
                // A logged-out user gets DefaultVisibleFlag(false) posted on the EventBus and is
                // sent to login instead of the preview.
                if (Env.accountVo == null) {
                    EventBus.getDefault().post(new DefaultVisibleFlag(false));
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                GiftPreviewActivity.Companion.start(activity, bean, true);
            });
            // setFlags replaces all paint flags with underline only, so antialiasing is turned
            // back on explicitly afterwards.
            holder.giftLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.giftLink.getPaint().setAntiAlias(true);
            ShareHelper.Companion.setClickListener(holder.giftLink, v -> {
                // Every "{id}" in the configured URL becomes this content's id; for example
                // "...?id={id}" with id 15 opens "...?id=15".
                CommonWebActivity.goWeb(Env.configBean.getAct().getNewYear2023RedCover().replace("{id}", String.valueOf(bean.getId())));
            });
            // The badge shows and a 53dp center-cropped thumbnail loads only when the gift has a
            // file.
            if (giftFile != null) {
                holder.giftBadge.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCroppedRounded(activity, holder.giftThumb, giftFile.getThumbnailPath(), DensityUtils.dp2px(activity,53), DensityUtils.dp2px(activity,53), DensityUtils.dp2px(activity,4), CropTransformation.CropType.CENTER);
            } else {
                holder.giftBadge.setVisibility(View.GONE);
            }
            holder.giftName.setText(giftBean.getName());
            holder.giftLayout.setVisibility(View.VISIBLE);
        } else {
            holder.giftLayout.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public UnlockContentHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends on viewType, which marks the placeholder row of an empty list.
        if(viewType == 0){
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_content, parent, false);
            return new UnlockContentHold(contentView);
        }else{
            // The placeholder uses the same holder class; ids absent from this layout look up as
            // null, and onBindViewHolder returns before using any of them.
            View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unlock_content_empty, parent, false);
            return new UnlockContentHold(contentView);
        }

    }

    /**
     * Caches the row's views once at creation, so binds never repeat the lookups.
     */
    public class UnlockContentHold extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView statusText;
        private TextView sizeText;
        private TextView durationText;
        private TextView timeText;
        private TextView actionButton;
        private ImageView typeIcon;
        private ImageView moreButton;
        private ProgressBar progressBar;
        private TextView workLink;
        private ImageView thumbnail;
        private TextView giftLink;
        private TextView giftName;
        private ImageView giftThumb;
        private ConstraintLayout giftLayout;
        private ImageView giftBadge;

        public UnlockContentHold(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            statusText = itemView.findViewById(R.id.status_text);
            sizeText = itemView.findViewById(R.id.size_text);
            durationText = itemView.findViewById(R.id.duration_text);
            timeText = itemView.findViewById(R.id.time_text);
            actionButton = itemView.findViewById(R.id.action_button);
            typeIcon = itemView.findViewById(R.id.type_icon);
            moreButton = itemView.findViewById(R.id.more_button);
            progressBar = itemView.findViewById(R.id.progress_bar);
            workLink = itemView.findViewById(R.id.work_link);
            thumbnail = itemView.findViewById(R.id.image);
            giftLink = itemView.findViewById(R.id.gift_link);
            giftName = itemView.findViewById(R.id.gift_name);
            giftThumb = itemView.findViewById(R.id.gift_thumb);
            giftLayout = itemView.findViewById(R.id.gift_layout);
            giftBadge = itemView.findViewById(R.id.gift_badge);
        }
    }

    /**
     * Callbacks for taps the adapter does not handle itself; both get the adapter position
     * captured at bind time.
     */
    public interface UnlockContentListener {
        void onOpenFileClick(int position);

        void onShowWindowClick(int position);
    }

    /**
     * Replaces any earlier listener; null turns off the open-file and more-menu callbacks.
     */
    public void setListener(UnlockContentListener listener) {
        this.listener = listener;
    }
}
