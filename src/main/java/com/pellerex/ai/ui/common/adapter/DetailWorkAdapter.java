/*
 * Shows the images of one work as full-width rows in a vlayout list, keeping the list to two rows
 * until the user expands it. The constructor subscribes the adapter to EventBus. When the host is
 * a WorkDetailActivity, the subscription is dropped on ON_DESTROY, and detaching from the
 * RecyclerView drops it as well. Each bind looks up a thumbnail in WorkDetailActivity's shared map
 * and falls back to the image's average color. It then sizes the image view from the aspect ratio
 * and attaches handlers that toggle expansion, open the large-image page, or ask the server before
 * downloading. workId starts at 0 until setWorkId is called, and update() ignores events while it
 * is 0.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.R;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.data.event.DefaultVisibleFlag;
import com.pellerex.ai.data.event.ValueSource;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.databinding.ItemDetailWorkBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.glide.progress.ImageDownloadProgress;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.DownloadCheckBean;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.window.CustomBottomWindow;
import com.pellerex.ai.ui.common.window.DownloadPicturePopup;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.AspectRatioUtil;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.EventTracker;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DetailWorkAdapter extends DelegateAdapter.Adapter {

    private ArrayList<ImagesBean> images = new ArrayList<>();
    private Context context;
    /**
     * Starts from the work's advance content count and can be replaced through setAdvanceCount.
     * When it is positive, the long-press menu drops its third option and the large-image page is
     * told so.
     */
    private int advanceCount;
    /**
     * While false, getItemCount caps the list at two rows. The overlay click on the collapsed
     * second row flips it.
     */
    public boolean expanded;
    private int screenWidth;
    private WorksBean works;
    private LayoutHelper layoutHelper;
    /**
     * When true, onBindViewHolder clears the image and returns before reading the images list, so
     * rows can be shown before any image data is applied.
     */
    private boolean showPlaceholder;
    /**
     * Used in download checks, copied links and the market link, and compared against ValueSource
     * events in update().
     */
    private long workId;

    public DetailWorkAdapter(final Context context, LayoutHelper layoutHelper, WorksBean works) {
        this.layoutHelper = layoutHelper;
        this.context = context;
        this.works = works;
        this.advanceCount = works.getAdvanceContentCount();
        screenWidth = ScreenUtils.getScreenWidth(context);

        // The guard lets the constructor run for an instance that is already subscribed without
        // registering it twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Only a WorkDetailActivity host gets lifecycle-driven unregistration; any other context
        // relies on onDetachedFromRecyclerView.
        if (context instanceof WorkDetailActivity) {
            LifecycleEventObserver eventObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this);
                    }
                }
            };

            ((WorkDetailActivity) context).getLifecycle().addObserver(eventObserver);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setShowPlaceholder(boolean showPlaceholder) {
        this.showPlaceholder = showPlaceholder;
    }

    /**
     * Collapsed with 5 images this returns 2 and expanded it returns 5; with a single image it
     * returns 1 in either state.
     */
    @Override
    public int getItemCount() {
        if (images == null) {
            return 0;
        }

        int size = images.size();
        if (!expanded && size > 2) {
            return 2;
        }
        return size;
    }

    /**
     * Only the first row reports download progress, to WorkDetailActivity.updateProgress. The
     * listener holds the context only through a weak reference, so once that is cleared the
     * progress callbacks do nothing.
     */
    private void loadWithProgress(int position, String path) {
        if (position == 0) {
            WeakReference weakReference = new WeakReference(context);
            ImageDownloadProgress.addListener(path, progress -> {
                if (weakReference.get() != null) {
                    if (weakReference.get() instanceof WorkDetailActivity) {
                        WeakReference workDetailActivityWeakReference = new WeakReference((WorkDetailActivity) weakReference.get());
                        if (workDetailActivityWeakReference.get() != null) {
                            ((WorkDetailActivity) workDetailActivityWeakReference.get()).updateProgress(progress);
                        }
                    }
                }
            });
        }
    }

    /**
     * The image's own id serves as the stable item id.
     */
    @Override
    public long getItemId(int position) {
        if (images == null) {
            return 0;
        }

        return images.get(position).getId();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        DetailWorkHolder detailWorkHolder = (DetailWorkHolder) holder;
        ItemDetailWorkBinding binding = detailWorkHolder.binding;

        // The download button is shown again on every bind because bindImageLayout hides it on the
        // collapsed second row, and a recycled holder would otherwise keep it hidden.
        binding.imageView.setVisibility(View.VISIBLE);
        if (showPlaceholder) {
            binding.secondDarkModeImageView.setImageResource(0);
            return;
        }
        ImagesBean originalBean = images.get(position);
        if (originalBean == null) {
            return;
        }

        // The thumbnail key is the original path cut at its first underscore. For example
        // "abc_800.jpg" becomes "abc", and a path without an underscore is used whole.
        String keyImage = originalBean.getOriginalPath();
        Drawable defaultBackground = null;
        if (!StringUtils2.isBlank(keyImage)) {
            String result = keyImage;
            if (result.contains("_")) {
                result = result.substring(0, result.indexOf("_"));
            }
            defaultBackground = WorkDetailActivity.thumbs.get(result);
        }

        // Hides the host's placeholder image once real rows are being bound.
        if (context instanceof WorkDetailActivity) {
            ((WorkDetailActivity) context).hideHolderIm();
        }


        // The average-color background is applied only when no cached thumbnail exists for this
        // image.
        if (defaultBackground == null) {
            setAverageColor(detailWorkHolder, binding, originalBean);
        }


        // The market goods banner appears only on the first row, and only when both the goods
        // count and the advance content count are positive.
        if (works.getMarketGoodsCount() > 0 && position == 0 && works.getAdvanceContentCount() > 0) {
            binding.linearLayout.setVisibility(View.VISIBLE);
            binding.firstTextView.setText(works.getMarketGoodsCount() + "个作品同款实物周边，前往查看>>");
        } else {
            binding.linearLayout.setVisibility(View.GONE);
        }

        loadWithProgress(position, originalBean.getPath());
        bindImageLayout(detailWorkHolder, binding, originalBean, position, defaultBackground);
        bindListeners(binding, originalBean, position);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item layout's own root layout parameters are not
        // applied; bindImageLayout sets the image size explicitly instead.
        return new DetailWorkHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_work, null));
    }

    /**
     * Caches per-holder drawables; the gradient is built once per holder and reused across binds.
     */
    class DetailWorkHolder extends RecyclerView.ViewHolder {
        public ColorDrawable background;
        public GradientDrawable gradient;
        public ItemDetailWorkBinding binding;

        public DetailWorkHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void setAdvanceCount(int advanceCount) {
        this.advanceCount = advanceCount;
    }

    /**
     * Replaces the list only when its first image id differs from the current first id. A list
     * with the same first id is ignored even if later images differ, while an empty list clears
     * the rows. Both notify calls use getItemCount, so while collapsed they cover at most two
     * rows.
     */
    public void updateImages(ArrayList<ImagesBean> images) {
        if (images == null) {
            return;
        }

        if (!(images.size() > 0 && this.images.size() > 0 && images.get(0).getId() == this.images.get(0).getId())) {
            if (this.images.size() > 0) {
                notifyItemRangeRemoved(0, getItemCount());
                this.images.clear();
            }
            this.images.addAll(images);
            notifyItemRangeInserted(0, getItemCount());
        }

    }

    /**
     * The server decides what a download does. If it answers that advance content should be shown,
     * a DefaultVisibleFlag event is posted instead of downloading; otherwise the host activity
     * downloads the image for workId.
     */
    private void checkAndDownload(final ImagesBean bean) {

        ApiRequest.getInstance().checkDownload(workId, bean.getId(), new ResponseListener<DownloadCheckBean>() {
            @Override
            public void onSuccess(DownloadCheckBean response) {

                if (response.isShowAdvance()) {
                    EventBus.getDefault().post(new DefaultVisibleFlag());
                    return;
                }

                if (context instanceof WorkDetailActivity) {
                    ((WorkDetailActivity) context).DownloadPicture(workId, bean);
                }
            }

            @Override
            public void onMessage(String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onError(Exception e) {
                // Failures are handed to the shared dispatcher with this listener.
                ResponseDispatcher.dispatchError(this, e);
            }
        });
    }

    private void bindListeners(ItemDetailWorkBinding binding, final ImagesBean bean, int position) {

        binding.firstDarkModeImageView.setOnClickListener((new TrackingClickListener(view -> {

            // Example: collapsed with 5 images, the counts go from 2 to 5, so row 1 is changed and
            // 3 rows are inserted at position 2. Collapsing reverses this and removes 3 rows from
            // position 2. With one image the changed range is empty.
            int oldCount = getItemCount();
            expanded = !expanded;
            int newCount = getItemCount();
            // The second row is redrawn for its layout, and rows past it are inserted or removed
            // as the item count changes.
            notifyItemRangeChanged(1, Math.min(oldCount, newCount) - 1);
            if (newCount > oldCount) {
                notifyItemRangeInserted(oldCount, newCount - oldCount);
            } else if (newCount < oldCount) {
                notifyItemRangeRemoved(newCount, oldCount - newCount);
            }

        })));

        binding.secondDarkModeImageView.setOnClickListener((new TrackingClickListener(view -> {

            ImageView iv = (ImageView) view;
            showBigImage(iv, position);

        })));

        binding.imageView.setOnClickListener((new TrackingClickListener(view -> {

            EventTracker.INSTANCE.trackEvent(context, "show_locked_content_panel", "download_btn");
            checkAndDownload(bean);

        })));

        binding.secondDarkModeImageView.setOnLongClickListener((view) -> {

            // The options map to the switch below by index: save, copy link and, only when
            // advanceCount is 0 or less, the wallpaper entry handled as case 2.
            String[] options = null;
            if (advanceCount > 0) {
                options = new String[]{"保存图片", "复制链接作品"};
            } else {
                options = new String[]{"保存图片", "复制链接作品", "设为壁纸"};
            }

            PopupWindow window = new CustomBottomWindow(context, (baseViewHolder, pos) -> {
                switch (pos) {
                    case 0:
                        checkAndDownload(bean);
                        break;
                    case 1:
                        // Without loaded configuration the copy is skipped; a config reload is
                        // started and the user is asked to retry.
                        if (Env.configBean == null) {
                            HstApplication.loadConfig();
                            ToastUtils.showShort("配置错误,请重试");
                            break;
                        }
                        String detailUrl = Env.configBean.getUrl().getWorksDetail();
                        // Every "{id}" placeholder in the configured detail URL is replaced with
                        // workId.
                        detailUrl = detailUrl.replaceAll("\\{id\\}", workId + "");
                        AppHelper.copyToClipboard(context, detailUrl);
                        break;
                    case 2:
                        // The wallpaper popup needs an Activity to anchor to, so other contexts do
                        // nothing here.
                        if (context instanceof Activity) {
                            DownloadPicturePopup pop = new DownloadPicturePopup(context, workId, bean);
                            pop.setWallpaperMode(true);
                            pop.showAt((Activity) context);
                        }
                        break;

                }


            }, options);

            window.setAnimationStyle(R.style.bottom_anim_style);
            window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // Returning true consumes the long press so no click follows it.
            return true;
        });

        // The config check only gates the action. The opened URL comes from the work's market
        // goods URL with "{id}" replaced by workId and is passed to CommonWebActivity under its
        // bundle key.
        ShareHelper.Companion.setClickListener(binding.linearLayout, (view1) -> {
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl", works.getMarketGoodsUrl().replace("{id}", String.valueOf(workId)));
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);

        });


    }


    /**
     * getAve() supplies hex digits without a leading '#', for example "336699" becomes "#336699".
     * Color.parseColor throws IllegalArgumentException for text it cannot parse.
     */
    private void setAverageColor(DetailWorkHolder holder, ItemDetailWorkBinding binding, ImagesBean bean) {

        final ColorDrawable background = holder.background == null ? new ColorDrawable() : holder.background;

        String color = "#" + bean.getAve();
        int colorInt = Color.parseColor(color);
        background.setColor(colorInt);
        binding.secondDarkModeImageView.setBackground(background);
    }

    /**
     * Width starts at the screen width and height follows the image's height-to-width ratio,
     * capped at twice the screen width. Example: screen 1080, image 1000x3000, ratio 3.0 gives
     * height 3240. That exceeds 2160, so the height becomes 2160 and the width 1080 × 0.667 ≈ 720,
     * keeping the ratio.
     */
    private void bindImageLayout(DetailWorkHolder holder, ItemDetailWorkBinding binding, ImagesBean bean, int position, Drawable drawable) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.secondDarkModeImageView.getLayoutParams();
        layoutParams.width = screenWidth;
        int listSize;
        // Every row except the collapsed second row is sized fully with no overlay. That second
        // row becomes a teaser with a white fade and an expand label.
        if (expanded || position != 1) {
            binding.secondTextView.setVisibility(View.GONE);
            binding.firstDarkModeImageView.setVisibility(View.GONE);
            if (bean.getHeight() > 0) {
                double ar = AspectRatioUtil.divide(bean.getHeight(), bean.getWidth(), 2);
                int height = (int) (screenWidth * ar);

                if (height > screenWidth * 2) {
                    double percent = ((float) screenWidth * 2) / (float) height;
                    height = screenWidth * 2;
                    layoutParams.width = (int) (screenWidth * percent);
                }

                layoutParams.height = height;
            }

        } else {
            // The label counts every image but the first, for example 4 for a 5-image work.
            listSize = images.size() - 1;
            binding.secondTextView.setText("展开剩余" + listSize + "张");
            binding.secondTextView.setVisibility(View.VISIBLE);
            binding.firstDarkModeImageView.setVisibility(View.VISIBLE);
            // The gradient runs from transparent white at the top to opaque white at the bottom
            // and is built lazily once per holder.
            if (holder.gradient == null) {
                int top = Color.parseColor("#00ffffff");
                int upper = Color.parseColor("#66ffffff");
                int center = Color.parseColor("#ccffffff");
                int bottom = Color.parseColor("#ffffffff");

                holder.gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                        top,
                        upper,
                        center,
                        bottom});
            }
            binding.firstDarkModeImageView.setImageDrawable(holder.gradient);

            // The teaser height is capped at 219dp, compared against the image's raw height.
            // Shorter images use the same ratio and width rules as full rows.
            if (bean.getHeight() > DensityUtils.dp2px(context, 219)) {
                layoutParams.height = DensityUtils.dp2px(context, 219);
            } else if (bean.getHeight() > 0) {
                int height;
                double ar = AspectRatioUtil.divide(bean.getHeight(), bean.getWidth(), 2);
                height = (int) (screenWidth * ar);

                if (height > screenWidth * 2) {
                    double percent = ((float) screenWidth * 2) / (float) height;
                    height = screenWidth * 2;
                    layoutParams.width = (int) (screenWidth * percent);
                }
                layoutParams.height = height;
            }
            // The teaser row hides the download button; onBindViewHolder makes it visible again on
            // the next bind.
            binding.imageView.setVisibility(View.GONE);
        }
        binding.secondDarkModeImageView.setLayoutParams(layoutParams);
        // The layout params are applied before loading so the loader crops from the top to the
        // final width and height.
        ImageLoader.getInstance().loadCropped(context, binding.secondDarkModeImageView, bean.getPath(), screenWidth, layoutParams.height, CropTransformation.CropType.TOP);
    }

    /**
     * The current bitmap is cached under the first image's original path, whichever row was
     * tapped, before the host opens the large-image page at this position.
     */
    private void showBigImage(ImageView iv, int position) {
        if (images.isEmpty()) {
            return;
        }

        if (iv.getDrawable() instanceof BitmapDrawable) {
            BigImAdapter.drawableCache.put(images.get(0).getOriginalPath(), ((BitmapDrawable) iv.getDrawable()));
        }

        if (context instanceof WorkDetailActivity) {
            ((WorkDetailActivity) context).goBigImgPage(workId, position, advanceCount > 0 ? true : false);
        }
    }


    public void setWorks(WorksBean works) {
        this.works = works;
    }

    public void setWorkId(long workId) {
        this.workId = workId;
    }


    /**
     * Refreshes every row when a ValueSource event carries this work's id.
     */
    @Subscribe
    public void update(ValueSource t) {

        if (workId > 0 && workId == t.getValue()) {
            notifyDataSetChanged();
        }
    }
}
