/*
 * Lists the user's unlocked content page by page from the server, and lets the user download,
 * open, share, save to the album, delete or set as wallpaper each item through a pop-up action
 * window. getData fetches a page into contentBeans, which the adapter displays. mergeData then
 * overlays download state taken from the local database, DownloadManager2's pending queue and its
 * current task. The activity registers itself as DownloadManager2's listener in onResume and
 * clears that in onDestroy; its download callbacks post row updates to the main thread. Row taps
 * set selectedContent and selectedIndex, which the window's action buttons then act on, so a row
 * must be selected before those buttons run.
 */
package com.pellerex.ai.ui.module.mine.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.pellerex.ai.R;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.base.BaseActivity;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.databinding.ActivityUnlockContentBinding;
import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ad.DownloadManager2;
import com.pellerex.ai.manage.bean.WaitDownloadBean;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.activity.BigImageActivity;
import com.pellerex.ai.ui.common.activity.PreviewActivity;
import com.pellerex.ai.ui.common.activity.VideoPlayActivity;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.bean.UnlockContentUrlBean;
import com.pellerex.ai.ui.module.mine.ui.adapter.UnlockContentAdapter;
import com.pellerex.ai.ui.widget.CommonDialog;
import com.pellerex.ai.util.AnimationHelper;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.AppUtils;
import com.pellerex.ai.util.FileUtils;
import com.pellerex.ai.util.ImageSaver;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;
import com.pellerex.ai.util.wallpager.WallpaperUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnlockContentActivity extends BaseActivity implements DownloadManager2.DownloadListener, UnlockContentAdapter.UnlockContentListener {
    /**
     * Passed to mAdapter at construction. Every change made here is followed by an adapter notify
     * call, so rows and data stay in step.
     */
    private List<AdvanceContentsBean> contentBeans = new ArrayList<>();
    private UnlockContentAdapter mAdapter;
    /**
     * One-based page of the latest request. onLoadMore and loadMore advance it, and a server
     * message on any page above 1 rolls it back by one.
     */
    private int page = 1;

    /**
     * Read by loadMore, which requests a page only while this is false, and set to true just
     * before that request.
     */
    private volatile boolean mLoading = true;
    /**
     * Set when the server's pageCount equals the current page or a page comes back empty; only
     * pull-to-refresh clears it.
     */
    private volatile boolean mNoMore = false;
    private ActivityUnlockContentBinding binding;
    /**
     * Row last targeted by the action window or an open tap; the window buttons and the file
     * helpers below all read it.
     */
    private AdvanceContentsBean selectedContent;
    /**
     * Adapter position of selectedContent, used to refresh just that row after a delete.
     */
    private int selectedIndex = -1;


    /**
     * Requests the download URL for the selected row and queues the download. Unlike
     * downloadButton, it neither marks the row as waiting nor closes the window.
     */
    public void onDownloadClick(View view) {
        getUnlockContentUrl(selectedContent.getId());
    }


    @Override
    public void initData() {
        super.initData();
        // The first load uses page 1, because page starts at 1.
        getData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.cancelButton.setOnClickListener(new TrackingClickListener(v -> hideWindow()));
        binding.getRoot().findViewById(R.id.toolbar_return).setOnClickListener(new TrackingClickListener(v -> finish()));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and empties the list before fetching, so onSuccess treats the
                // reply as a fresh first page.
                mNoMore = false;
                binding.recyclerView.showShimmerAdapter();
                page = 1;
                contentBeans.clear();
                mAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Loading more advances the page number when online; onSuccess appends rows when
                // page > 1.
                if (AppUtils.isNetworkConnected(HstApplication.getApp())) {
                    page = page + 1;
                }
                // When offline, page stays unchanged and getData only shows the no-network view
                // and ends the loading indicator.
                getData();
            }
        });

        binding.downloadButton.setOnClickListener(new TrackingClickListener(v -> {
            // Marking the row as waiting right away means a reopened window shows neither download
            // nor delete. The window is then closed through cancelButton's handler.
            selectedContent.setDownloadState(DownloadManager2.DOWNLOAD_WAIT);
            getUnlockContentUrl(selectedContent.getId());
            binding.cancelButton.performClick();
        }));

        binding.maskView.setOnClickListener(new TrackingClickListener(v -> binding.cancelButton.performClick()));
        binding.saveAlbumButton.setOnClickListener(new TrackingClickListener(v -> {
            binding.cancelButton.performClick();
            // With no local file the user is offered a download; with a finished download the
            // image is saved. Waiting, downloading and failed rows do nothing.
            if (selectedContent.getDownloadState() == DownloadManager2.NOT_DOWNLOAD) {
                downLoadHintDialog();
                return;
            }
            if (selectedContent.getDownloadState() == DownloadManager2.DOWNLOADED) {
                setPhotoAlbum();
            }
        }));


        binding.wallpaperButton.setOnClickListener(new TrackingClickListener(v -> {
            binding.cancelButton.performClick();
            // A failed download is neither NOT_DOWNLOAD nor DOWNLOADED, so it falls through here
            // without any action.
            if (selectedContent.getDownloadState() != DownloadManager2.NOT_DOWNLOAD) {
                if (selectedContent.getDownloadState() == DownloadManager2.DOWNLOADED) {
                    // Still images go to setWallpaper and mp4 goes to setToWallPaper; any other
                    // format does nothing.
                    switch (selectedContent.getFile().getFormat()) {
                        case "image/jpeg":
                        case "image/png":
                        case "image/gif":
                            setWallpaper();
                            break;
                        case "video/mp4":
                            setToWallPaper();
                            break;
                        default:
                    }
                }
            } else {
                downLoadHintDialog();
            }


        }));
        binding.deleteButton.setOnClickListener(new TrackingClickListener(v -> {
            // Only finished downloads can be deleted. The file is removed, the database record
            // keyed by the content id is dropped, the row returns to NOT_DOWNLOAD, and only the
            // row at selectedIndex is redrawn.
            if (selectedContent.getDownloadState() != DownloadManager2.DOWNLOADED) {
                return;
            }
            FileUtils.deleteFile(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
            DatabaseManager.getInstance().getWaitDownloadBox().remove(selectedContent.getId());
            selectedContent.setDownloadState(DownloadManager2.NOT_DOWNLOAD);
            mAdapter.notifyItemChanged(selectedIndex);
            binding.cancelButton.performClick();
        }));

        binding.openButton.setOnClickListener(new TrackingClickListener(v -> {
            binding.cancelButton.performClick();
            // Same state gate as the wallpaper button: not downloaded prompts a download, finished
            // opens the file in-app, and any other state does nothing.
            if (selectedContent.getDownloadState() != DownloadManager2.NOT_DOWNLOAD) {
                if (selectedContent.getDownloadState() == DownloadManager2.DOWNLOADED) {
                    openFile();
                }
            } else {
                downLoadHintDialog();
            }


        }));

        binding.openOtherButton.setOnClickListener(new TrackingClickListener(v -> {
            binding.cancelButton.performClick();
            // Same state gate, but a finished file is handed to an external app through the system
            // chooser.
            if (selectedContent.getDownloadState() != DownloadManager2.NOT_DOWNLOAD) {
                if (selectedContent.getDownloadState() == DownloadManager2.DOWNLOADED) {
                    openWithOtherApp(selectedContent.getFile().getFormat());
                }
            } else {
                downLoadHintDialog();
            }
        }));

    }

    /**
     * Asks whether to download the file now. The dialog's buttons are handled by
     * UnlockContentClickListener, which holds this activity.
     */
    private void downLoadHintDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(UnlockContentActivity.this);

        builder.setMessage("此操作需内容文件下载到本地，是否立即下载？");
        builder.setClickListener(new UnlockContentClickListener(this));
        builder.setCancelable(false);
        builder.build().show();
    }

    /**
     * Copies the downloaded file into the album under a new name: the current millis plus the text
     * after the last dot. For example, photo.final.png splits into [photo, final, png] and keeps
     * png. A name without a dot reuses the whole name as the extension.
     */
    private void setPhotoAlbum() {
        File file = new File(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
        if (file.exists()) {
            try {
                String[] split = selectedContent.getFile().getName().split("\\.");
                ImageSaver.saveImage(UnlockContentActivity.this, file, System.currentTimeMillis() + "." + split[split.length - 1], success -> {
                    if (success) {
                        ToastUtils.showShortCenter("添加成功！");
                    } else {
                        ToastUtils.showShort("添加失败！");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("添加失败！");
            }
        } else {
            ToastUtils.showShort("添加失败！");
        }

    }


    /**
     * Used for mp4 files; the file path is passed to setStaticWallpaper, and nothing happens when
     * the file is missing.
     */
    private void setToWallPaper() {
        File file = new File(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
        if (!file.exists()) {
            return;
        }
        WallpaperUtils.setStaticWallpaper(this, file.getPath());
    }

    /**
     * Used for jpeg, png and gif. The absolute path is passed together with the app's FileProvider
     * authority, and a missing file does nothing.
     */
    private void setWallpaper() {
        File file = new File(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
        if (file.exists()) {
            WallpaperUtils.setWallpaperWithAuthority(this, file.getAbsolutePath(), "com.pellerex.ai.provider");
        }
    }

    /**
     * Opens the selected file inside the app. Not-downloaded and failed rows prompt a download,
     * while waiting and downloading rows do nothing.
     */
    private void openFile() {
        String type;
        switch (selectedContent.getDownloadState()) {
            case DownloadManager2.NOT_DOWNLOAD:
            case DownloadManager2.DOWNLOAD_FAILED:
                downLoadHintDialog();
                break;
            case DownloadManager2.DOWNLOADED:
                File file = new File(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
                if (!file.exists()) {
                    ToastUtils.showShort("文件不存在");
                } else {
                    // The MIME format is reduced to a viewer kind. Jpeg, gif and png become image,
                    // mp4 becomes video, photoshop becomes other, and unlisted formats become an
                    // empty string that opens nothing.
                    switch (selectedContent.getFile().getFormat()) {
                        case "image/vnd.adobe.photoshop":
                            type = "other";
                            break;
                        case "image/jpeg":
                            type = "image/*";
                            break;
                        case "image/gif":
                            type = "image/*";
                            break;
                        case "image/png":
                            type = "image/*";
                            break;
                        case "video/mp4":
                            type = "video";
                            break;
                        default:
                            type = "";
                            break;
                    }

                    switch (type) {
                        case "image/*":
                            List<ImagesBean> list = new ArrayList<>();
                            list.add(new ImagesBean(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName()));
                            // Images open in BigImageActivity with a one-item list positioned at
                            // index 0.
                            BigImageActivity.startMyActivity(UnlockContentActivity.this, list, 0, null, true, false);
                            break;
                        case "video":
                            Bundle bundle = new Bundle();
                            bundle.putString("url", file.getAbsolutePath());
                            // Video plays from the absolute local path, passed under the key url.
                            startActivity(VideoPlayActivity.class, bundle);
                            break;
                        case "other":
                            openWithOtherApp(selectedContent.getFile().getFormat());
                            break;
                        default:
                    }

                }
                break;
            default:
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the selected file and shows it through the system chooser;
     * a missing file does nothing.
     */
    private void openWithOtherApp(String format) {
        String type;
        File file = new File(selectedContent.getDownloadPath() + "/" + selectedContent.getFile().getName());
        if (file.exists()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, "com.pellerex.ai.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            switch (selectedContent.getFile().getFormat()) {
                case "image/vnd.adobe.photoshop":
                    type = "other";
                    break;
                case "image/jpeg":
                    type = "image/*";
                    break;
                case "image/gif":
                    type = "image/*";
                    break;
                case "image/png":
                    type = "image/*";
                    break;
                case "video/mp4":
                    type = "video";
                    break;
                default:
                    type = "";
                    break;
            }
            // Images and video use wildcard types, and photoshop files keep their exact MIME type.
            // Unlisted formats leave the intent without data or type.
            switch (type) {
                case "image/*":
                    intent.setDataAndType(uri, "image/*");
                    break;
                case "video":
                    intent.setDataAndType(uri, "video/*");
                    break;
                case "other":
                    intent.setDataAndType(uri, "image/vnd.adobe.photoshop");
                    break;
                default:
                    break;
            }
            startActivity(Intent.createChooser(intent, null));
        }
    }

    /**
     * Offline, the no-network view is shown with a retry that calls getData again, and refresh or
     * load-more is ended without any request. Online, the shimmer placeholder is shown and the
     * current page is requested.
     */
    private void getData() {
        if (!AppUtils.isNetworkConnected(HstApplication.getApp())) {
            binding.emptyView.setVisibility(View.VISIBLE);
            binding.emptyView.showNoNetwork();
            binding.emptyView.setRetryClickListener(v -> {
                getData();
            });
            AppHelper.finishLoading(binding.refreshLayout, true);
            return;
        }
        binding.recyclerView.showShimmerAdapter();
        ApiRequest.getInstance().getAdvanceContentList(page, new ResponseListener<JSONObject>() {
            @Override
            public void onMessage(String message) {
                binding.recyclerView.hideShimmerAdapter();
                // A server message undoes the load-more advance so the next attempt asks for the
                // same page again; page 1 is never decremented.
                if (page > 1) page--;
                AppHelper.finishLoading(binding.refreshLayout, true);
            }

            @Override
            public void onSuccess(JSONObject json) {
                binding.recyclerView.hideShimmerAdapter();
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                if (json == null) {
                    return;
                }
                // pageCount equal to page marks the last page. For example, pageCount 3 on page 3
                // turns off further load-more.
                if (json.optInt("pageCount") == page) {
                    mNoMore = true;
                    binding.refreshLayout.setNoMoreData(true);
                }
                List<AdvanceContentsBean> advanceContentsBeans = JsonUtils.listFromJson(json.optString("datas"), AdvanceContentsBean.class);

                // A first-page reply replaces the list rather than appending to it.
                if (page == 1) {
                    contentBeans.clear();
                }
                // An empty or unparseable datas array also ends paging.
                if (advanceContentsBeans == null || advanceContentsBeans.size() == 0) {
                    binding.refreshLayout.finishRefresh();
                    mNoMore = true;
                    binding.refreshLayout.setNoMoreData(true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    contentBeans.addAll(advanceContentsBeans);
                    // Runs over the whole list after appending, so new rows pick up stored
                    // download state before they are drawn.
                    mergeData();
                    if (contentBeans.isEmpty()) {
                        binding.emptyView.setRetryClickListener(v -> binding.refreshLayout.autoRefresh());
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                    // Appended rows start at the old size. For example, 20 existing rows plus 10
                    // new ones give an insertion at 20 covering 10 items.
                    if (page > 1) {
                        mAdapter.notifyItemRangeInserted(contentBeans.size() - advanceContentsBeans.size(), advanceContentsBeans.size());
                    } else {
                        binding.refreshLayout.finishRefresh();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // Errors go to the shared dispatcher, and the shimmer and loading indicators are
                // left as they are.
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        TextView title = binding.getRoot().findViewById(R.id.toolbar_title);
        title.setText("我的解锁内容");
        mAdapter = new UnlockContentAdapter(this, contentBeans, "我的解锁内容");
        mAdapter.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        // The teen-mode banner shows only for a teen-mode account; its tip text is set only when
        // the config is loaded.
        if (Env.accountVo != null && Env.accountVo.isTeenMode()) {
            binding.teenModeLayout.setVisibility(View.VISIBLE);
            if (Env.configBean != null) {
                binding.teenModeTip.setText(Env.configBean.getTeenModeTip());
            }
        } else {
            binding.teenModeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the next page only when the list has rows, neither mNoMore nor mLoading is set, and
     * fewer than 10 rows remain after the last visible one. For example, 25 rows with position 18
     * visible leaves 7, which is below 10.
     */
    public void loadMore(int lastVisibleItemPosition) {
        int count = mAdapter.getItemCount();
        if (count == 0) {
            return;
        }
        if (!mNoMore && !mLoading) {
            if (mAdapter != null && (count - lastVisibleItemPosition) < 10) {
                mLoading = true;
                page++;
                getData();
            }
        }
    }

    @Override
    protected void loadViewLayout() {
        // Keeps the binding that every other method reads its views from.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unlock_content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that DownloadManager2 no longer calls back into this finished activity.
        DownloadManager2.getInstance().setListener(null);
    }

    @Override
    public void onDownloadFailed(WaitDownloadBean bean) {
        // Download callbacks are posted to the main looper because they change contentBeans and
        // the adapter. The row is matched by content id, and only the first match is updated.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getId() == bean.getId()) {
                    contentBeans.get(i).setProgress(bean.getProgress());
                    contentBeans.get(i).setDownloadState(DownloadManager2.DOWNLOAD_FAILED);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }


    @Override
    public void onDownloadSuccess(WaitDownloadBean bean) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getId() == bean.getId()) {
                    contentBeans.get(i).setProgress(bean.getProgress());
                    contentBeans.get(i).setDownloadState(DownloadManager2.DOWNLOADED);
                    // Storing the final file name and path lets the open, save, wallpaper and
                    // delete actions find the file.
                    contentBeans.get(i).getFile().setName(bean.getFilename());
                    contentBeans.get(i).setDownloadPath(bean.getDownloadPath());
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        });
    }

    @Override
    public void onDownloading(WaitDownloadBean bean) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (int i = 0; i < contentBeans.size(); i++) {
                if (contentBeans.get(i).getId() == bean.getId()) {
                    contentBeans.get(i).setProgress(bean.getProgress());
                    contentBeans.get(i).setDownloadState(DownloadManager2.DOWNLOADING);
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        });
    }

    @Override
    public void onOpenFileClick(int index) {
        selectedIndex = index;
        selectedContent = contentBeans.get(index);
        // Mp4 rows open in PreviewActivity marked as unlocked; every other format goes through
        // openFile.
        if ("video/mp4".equals(selectedContent.getFile().getFormat())) {
            selectedContent.setUserUnlocked(true);
            PreviewActivity.Companion.start(UnlockContentActivity.this, selectedContent, null, null, -1L, true);
        } else {
            openFile();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on each resume. mergeData then re-reads stored and
        // queued state, because downloads may have progressed while another screen was in front.
        DownloadManager2.getInstance().setListener(this);
        if (contentBeans.size() > 0) {
            mergeData();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onShowWindowClick(int index) {
        selectedIndex = index;
        selectedContent = contentBeans.get(index);
        showWindow();
    }

    private void hideWindow() {
        // The window and the mask are only dropped when the hide animation ends.
        binding.windowLayout.startAnimation(AnimationHelper.createHideAnimation());
        binding.windowLayout.getAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.windowLayout.setVisibility(View.GONE);
                binding.maskView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    private void showWindow() {
        // Download is offered for not-downloaded and failed rows, and delete only for finished
        // rows. Waiting and downloading rows hide both.
        switch (selectedContent.getDownloadState()) {
            case DownloadManager2.NOT_DOWNLOAD:
                binding.downloadButton.setVisibility(View.VISIBLE);
                binding.deleteButton.setVisibility(View.GONE);
                break;
            case DownloadManager2.DOWNLOADED:
                binding.downloadButton.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.VISIBLE);
                break;
            case DownloadManager2.DOWNLOAD_FAILED:
                binding.downloadButton.setVisibility(View.VISIBLE);
                binding.deleteButton.setVisibility(View.GONE);
                break;
            case DownloadManager2.DOWNLOADING:
                binding.downloadButton.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.GONE);
                break;
            case DownloadManager2.DOWNLOAD_WAIT:
                binding.downloadButton.setVisibility(View.GONE);
                binding.deleteButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        String type;
        switch (selectedContent.getFile().getFormat()) {
            case "image/vnd.adobe.photoshop":
                type = "other";
                break;
            case "image/jpeg":
                type = "image/*";
                break;
            case "image/gif":
                type = "image/*";
                break;
            case "image/png":
                type = "image/*";
                break;
            case "video/mp4":
                type = "video";
                break;
            default:
                type = "";
                break;
        }
        // Images and video show the external-open, wallpaper and album buttons. Photoshop files
        // hide all three. Unlisted formats show only external-open.
        switch (type) {
            case "image/*":
            case "video":
                binding.openOtherButton.setVisibility(View.VISIBLE);
                binding.wallpaperButton.setVisibility(View.VISIBLE);
                binding.saveAlbumButton.setVisibility(View.VISIBLE);
                break;
            case "other":
                binding.openOtherButton.setVisibility(View.GONE);
                binding.wallpaperButton.setVisibility(View.GONE);
                binding.saveAlbumButton.setVisibility(View.GONE);
                break;
            default:
                binding.openOtherButton.setVisibility(View.VISIBLE);
                binding.wallpaperButton.setVisibility(View.GONE);
                binding.saveAlbumButton.setVisibility(View.GONE);
                break;
        }
        binding.maskView.setVisibility(View.VISIBLE);
        binding.windowLayout.setVisibility(View.VISIBLE);
        // The show animation is only set here, while hideWindow starts its hide animation
        // explicitly.
        binding.windowLayout.setAnimation(AnimationHelper.createShowAnimation());
    }


    /**
     * While a task is running, rows found in the pending queue or the current task take that live
     * state and skip the database. Otherwise, each database record with a matching content id sets
     * the name and ids. Only DOWNLOADED records keep their state and path; any other stored state
     * becomes NOT_DOWNLOAD. With duplicate records the last one wins, and rows without a record
     * keep their state.
     */
    private void mergeData() {
        List<WaitDownloadBean> waitDownloadList = DatabaseManager.getInstance().getWaitDownloadList();
        for (AdvanceContentsBean advanceContentsBean : contentBeans) {
            if (DownloadManager2.getInstance().getCurrentTask() != null) {
                if (queryWaitDownloadQueue(advanceContentsBean)) {
                    continue;
                }
            }
            for (WaitDownloadBean waitDownloadBean : waitDownloadList) {
                if (waitDownloadBean.getUserAdvanceContentId() == advanceContentsBean.getId()) {
                    advanceContentsBean.setProgress(waitDownloadBean.getProgress());
                    advanceContentsBean.getFile().setName(waitDownloadBean.getFilename());
                    advanceContentsBean.setUserAdvanceContentId(waitDownloadBean.getUserAdvanceContentId());
                    advanceContentsBean.setWorksAdvanceContentId(waitDownloadBean.getWorksAdvanceContentId());
                    if (waitDownloadBean.getDownloadState() != DownloadManager2.DOWNLOADED) {
                        advanceContentsBean.setDownloadState(DownloadManager2.NOT_DOWNLOAD);
                    } else {
                        advanceContentsBean.setDownloadState(waitDownloadBean.getDownloadState());
                        advanceContentsBean.setDownloadPath(waitDownloadBean.getDownloadPath());
                    }
                }
            }
        }
    }


    /**
     * 查询是否在等待队列中或正在下载，是则同步其下载状态
     *
     * @param advanceContentsBean 要查询的内容
     * @return 找到时返回 true
     */
    private boolean queryWaitDownloadQueue(AdvanceContentsBean advanceContentsBean) {
        // The pending queue is searched before the current task, so a queued entry takes
        // precedence.
        for (WaitDownloadBean bean : (Iterable<WaitDownloadBean>) DownloadManager2.getInstance().getPendingQueue()) {
            if (bean.getUserAdvanceContentId() == advanceContentsBean.getId()) {
                advanceContentsBean.setDownloadState(bean.getDownloadState());
                advanceContentsBean.setProgress(bean.getProgress());
                advanceContentsBean.getFile().setName(bean.getFilename());
                advanceContentsBean.setUserAdvanceContentId(bean.getUserAdvanceContentId());
                advanceContentsBean.setWorksAdvanceContentId(bean.getWorksAdvanceContentId());
                advanceContentsBean.setDownloadPath(bean.getDownloadPath());
                return true;
            }
        }

        // The caller runs this only when getCurrentTask is non-null, so bean can be read directly.
        WaitDownloadBean bean = DownloadManager2.getInstance().getCurrentTask();
        if (bean.getUserAdvanceContentId() == advanceContentsBean.getId()) {
            advanceContentsBean.setDownloadState(bean.getDownloadState());
            advanceContentsBean.setProgress(bean.getProgress());
            advanceContentsBean.getFile().setName(bean.getFilename());
            advanceContentsBean.setUserAdvanceContentId(bean.getUserAdvanceContentId());
            advanceContentsBean.setWorksAdvanceContentId(bean.getWorksAdvanceContentId());
            advanceContentsBean.setDownloadPath(bean.getDownloadPath());
            return true;
        }

        return false;
    }

    private void getUnlockContentUrl(long id) {
        getUnlockContentUrl(id, false);
    }

    /**
     * Asks the server for the download URL of the content id. On success it builds a DOWNLOAD_WAIT
     * task whose file name and format come from the matching row, then queues it with
     * DownloadManager2. A null parse result queues nothing.
     */
    private void getUnlockContentUrl(long id, boolean retried) {
        ApiRequest.getInstance().downloadAdvanceContent(id, -1L, new ResponseListener<String>() {
            @Override
            public void onMessage(String message) {
                // A message containing "401" triggers the same request again, once.
                if (message.contains("401") && !retried) {
                    getUnlockContentUrl(id, true);
                }
            }

            @Override
            public void onSuccess(String json) {
                UnlockContentUrlBean bean = JsonUtils.fromJson(json, UnlockContentUrlBean.class);
                if (bean == null) {
                    return;
                }
                WaitDownloadBean downloadBean = new WaitDownloadBean(bean.getWorksAdvanceContentId(), bean.getUserAdvanceContentId(),
                        bean.getUrl(), getFileName(bean.getUserAdvanceContentId()), DownloadManager2.DOWNLOAD_WAIT, getFileFormat(bean.getUserAdvanceContentId()));
                DownloadManager2.getInstance().addTask(downloadBean);
            }

            @Override
            public void onError(Exception e) {
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    /**
     * Returns the current millis plus an extension chosen by format; for example, image/png gives
     * a name like 123456.png and image/jpeg ends in .jpeg. Returns an empty string when no row has
     * the id or the format is unlisted.
     */
    private String getFileName(long userAdvanceContentId) {
        AdvanceContentsBean matchedContent = null;
        for (AdvanceContentsBean advanceContentsBean : contentBeans) {
            if (advanceContentsBean.getId() == userAdvanceContentId) {
                matchedContent = advanceContentsBean;
                break;
            }
        }
        if (matchedContent == null) {
            return "";
        }

        switch (matchedContent.getFile().getFormat()) {
            case "image/vnd.adobe.photoshop":
                return System.currentTimeMillis() + ".psd";
            case "image/jpeg":
                return System.currentTimeMillis() + ".jpeg";
            case "image/gif":
                return System.currentTimeMillis() + ".gif";
            case "image/png":
                return System.currentTimeMillis() + ".png";
            case "video/mp4":
                return System.currentTimeMillis() + ".mp4";
            default:
                return "";
        }
    }

    /**
     * Returns the format of the first row with this id, or an empty string when no row matches.
     */
    private String getFileFormat(long userAdvanceContentId) {
        for (AdvanceContentsBean advanceContentsBean : contentBeans) {
            if (advanceContentsBean.getId() == userAdvanceContentId) {
                return advanceContentsBean.getFile().getFormat();
            }
        }
        return "";
    }
}
