/*
 * Binds a list of recommended works into a vlayout DelegateAdapter section. Each work is drawn as
 * a card with a cover sized to its aspect ratio, a badge, the author's avatar and name, and two
 * like icons. An optional label card is spliced in at adapter position 35. Tapping a card opens
 * WorkDetailActivity with the ids of that work and the works after it, plus the url, index and
 * cursor the owner set. Like taps go through toggleLike to ApiRequest. Binding near the end of the
 * list asks the owner for the next page through the load-more consumer, gated by loadingMore.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.databinding.ItemRecommendLabelBinding;
import com.pellerex.ai.databinding.ItemRecommendWorkBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.LabelActivity;
import com.pellerex.ai.ui.common.activity.LoginActivity;
import com.pellerex.ai.ui.common.activity.UserActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.window.DislikeWorkWindow;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.AspectRatioUtil;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class RecommendWorkAdapter extends DelegateAdapter.Adapter {

    /**
     * TYPE_LABEL is used only for position 35 while showLabel is on; every other position is
     * TYPE_WORK.
     */
    private final int TYPE_LABEL = 1;
    private final int TYPE_WORK = 0;
    /**
     * This is the column width in pixels, set once in the constructor. It drives cover heights and
     * the label card height.
     */
    public int itemWidth;
    /**
     * The listener receives an index into works, not an adapter position.
     */
    public DislikeListener listener;
    private Activity activity;
    private List<WorksBean> works;
    private boolean dislikeEnabled = false;
    private LayoutHelper layoutHelper;
    private boolean showLabel = false;
    private String source = "";
    private Consumer<Object> loadMoreConsumer;
    /**
     * This starts true, so no page request fires until the owner calls setLoadingMore(false). It
     * goes back to true as soon as a request fires.
     */
    private volatile boolean loadingMore = true;
    /**
     * The url, cursor and index are not read here except to forward them in the detail bundle.
     */
    public String url;
    private String cursor;
    private int index;


    /**
     * The position is an index into works. The bean's current state is read at tap time and
     * flipped, and LikeResultCallback then updates that bean and the passed icon.
     */
    private void toggleLike(long id, int position, ImageView view) {
        // This guards against the list having shrunk between binding and the tap.
        if (position >= works.size()) {
            return;
        }
        WorksBean worksBean = works.get(position);
        boolean like = !worksBean.isLike();
        ApiRequest.getInstance().likeWork(id, like, new LikeResultCallback(like, worksBean, view));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public RecommendWorkAdapter(Activity activity, LayoutHelper layoutHelper, List<WorksBean> works, String source, Consumer<Object> consumer) {
        this.works = works;
        this.activity = activity;
        this.layoutHelper = layoutHelper;
        this.source = source;
        // Three columns are used when half the screen width exceeds 750 px. For example, 1600 px
        // gives 800, so three columns; 1080 px gives 540, so two.
        int columnCount = ScreenUtils.getScreenWidth(activity) / 2 > 750 ? 3 : 2;
        // 20 dp per column is taken off before dividing. For example, on a 1080 px screen with two
        // columns where 40 dp is 120 px, each item is (1080 - 120) / 2 = 480 px.
        itemWidth = (ScreenUtils.getScreenWidth(this.activity) - ScreenUtils.dp2px(this.activity, columnCount * 20)) / columnCount;
        loadMoreConsumer = consumer;
    }

    // When enabled, a label card is inserted at position 35 of the list
    @Override
    public int getItemCount() {
        // The label is counted only when more than 35 works exist. For example, 36 works give 37
        // items, with the label at 35 and the last work at 36. With exactly 35 works, position 35
        // never exists.
        return works.size() > 35 && showLabel ? works.size() + 1 : works.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 35 && showLabel ? TYPE_LABEL : TYPE_WORK;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Label cards get only a click handler and a height; no work data is bound.
        if (getItemViewType(position) == TYPE_LABEL) {
            RecommendLabelHolder labelHolder = (RecommendLabelHolder) holder;
            labelHolder.itemView.setTag(position);
            ShareHelper.Companion.setClickListener(labelHolder.binding.labelText, view -> {
                // Without a logged-in account, the tap opens LoginActivity instead of
                // LabelActivity.
                if (Env.accountVo==null){
                    com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityNavigator.startActivity(activity, LabelActivity.class, false);
            });
            ViewGroup.LayoutParams layoutParams = labelHolder.itemView.getLayoutParams();
            // The label height is a square cover plus 40 dp, so it lines up with a work card that
            // has no cover size.
            layoutParams.height = itemWidth + DensityUtils.dp2px(activity, 40.0F);
            labelHolder.itemView.setLayoutParams(layoutParams);
            return;
        }
        final RecommendWorkHolder recommendWorkHolder = (RecommendWorkHolder) holder;
        recommendWorkHolder.itemView.setTag(position);
        final ItemRecommendWorkBinding binding = recommendWorkHolder.binding;
        // The local names, not the binding field names, match how each view is used below. The
        // cover image loads into coverView, the circle avatar into avatarView, and the author name
        // into authorNameView.
        ImageView coverView = binding.levelImage;
        AppCompatImageView placeholderView = binding.avatarImage;
        ImageView avatarView = binding.coverImage;
        TextView authorNameView = binding.levelText;
        TextView titleView = binding.authorText;
        // Positions after the label shift back by one. For example, adapter position 40 reads
        // works index 39, and positions below 35 are unchanged.
        final int worksIndex = position > 35 && showLabel ? position - 1 : position;
        final WorksBean worksBean = works.get(worksIndex);

        // Holders are recycled, so these tags and the root visibility are rewritten on every bind
        // to drop values from a previous work.
        recommendWorkHolder.itemView.setTag(R.id.business_order_id, null);
        binding.rootLayout.setVisibility(View.VISIBLE);
        recommendWorkHolder.itemView.setTag(R.id.go_top_id, 1);
        recommendWorkHolder.itemView.setTag(R.id.go_top_target, worksBean.getId());
        recommendWorkHolder.itemView.setTag(R.id.go_top_origin, source);

        // A work with id 0 gets only the tags above. No images, text, listeners or load-more check
        // are set.
        if (worksBean.getId() == 0) {
            return;
        }
        // Works with advanced content show one badge. A markup image URL gives an image badge.
        // Markup without one gives a styled text badge. No markup shows statText without restyling
        // it.
        if (worksBean.getAdvanceContentCount() > 0) {
            if (worksBean.getMarkup() != null) {
                if (!StringUtils2.isEmpty(worksBean.getMarkup().getImageUrl())) {
                    binding.statText.setVisibility(View.GONE);
                    binding.badgeImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadSimple(activity, binding.badgeImage, worksBean.getMarkup().getImageUrl());
                } else {
                    GradientDrawable drawable = new GradientDrawable();
                    // Radii come in x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left. Only top-left and bottom-right are rounded to 4 dp.
                    drawable.setCornerRadii(new float[]{DensityUtils.dp2px(activity, 4.0F), DensityUtils.dp2px(activity, 4.0F),
                            0, 0, DensityUtils.dp2px(activity, 4.0F), DensityUtils.dp2px(activity, 4.0F), 0, 0});
                    // bgColor and color must be strings Color.parseColor accepts, such as #RRGGBB,
                    // or binding throws.
                    drawable.setColor(Color.parseColor(worksBean.getMarkup().getBgColor()));
                    binding.statText.setBackground(drawable);
                    binding.statText.setTextColor(Color.parseColor(worksBean.getMarkup().getColor()));
                    binding.statText.setText(worksBean.getMarkup().getText());
                    binding.statText.setVisibility(View.VISIBLE);
                    binding.badgeImage.setVisibility(View.GONE);
                }
            } else {
                binding.statText.setVisibility(View.VISIBLE);
                binding.badgeImage.setVisibility(View.GONE);
            }
        } else {
            binding.statText.setVisibility(View.GONE);
            binding.badgeImage.setVisibility(View.GONE);
        }

        ImagesBean imagesBean = worksBean.getCoverImage();
        // The placeholder drawable is created once per holder and recolored on each bind.
        GradientDrawable gradientDrawable = recommendWorkHolder.placeholderDrawable;
        if (imagesBean != null) {
            if (!StringUtils2.isBlank(imagesBean.getAve())) {
                if (gradientDrawable == null) {
                    recommendWorkHolder.placeholderDrawable = gradientDrawable = (GradientDrawable) activity.getDrawable(R.drawable.rect_loading_bkg);
                }
                if (gradientDrawable != null) {
                    // ave holds hex digits without the '#'. For example, "3A7BD5" becomes
                    // "#3A7BD5". A value parseColor rejects throws here.
                    gradientDrawable.setColor(Color.parseColor("#" + imagesBean.getAve()));
                    coverView.setBackgroundColor(activity.getResources().getColor(R.color.color_E0EDFB));
                    placeholderView.setImageDrawable(gradientDrawable);
                }
            }
            ViewGroup.LayoutParams coverParams = coverView.getLayoutParams();
            // Cover height is the width times the height/width ratio, clamped to half and double
            // the width. With itemWidth 480, a 1000x3000 image gives 1440, clamped to 960. A
            // 2000x500 image gives 120, raised to 240. Missing sizes give a square 480.
            boolean hasDimensions = !(imagesBean.getHeight() <= 0 || imagesBean.getWidth() <= 0);
            if (hasDimensions) {
                double ratio = AspectRatioUtil.divide(imagesBean.getHeight(), imagesBean.getWidth(), 2);
                int height = (int) (itemWidth * ratio);
                if (height > 2 * itemWidth) {
                    height = 2 * itemWidth;
                } else if (height < itemWidth / 2) {
                    height = itemWidth / 2;
                }
                coverParams.height = height;
            } else {
                coverParams.height = itemWidth;
            }
            coverView.setLayoutParams(coverParams);
            // The placeholder gets the same params so it sits exactly under the cover while it
            // loads.
            binding.avatarImage.setLayoutParams(coverParams);
            ImageLoader.getInstance().loadWork(activity, coverView, imagesBean.getPath(), worksBean);
        } else {
            ImageLoader.getInstance().loadWork(activity, coverView, "", worksBean);
        }

        View itemView = recommendWorkHolder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // The card height follows its content, the cover plus text, rather than a fixed size.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(layoutParams);

        if (!StringUtils2.isBlank(worksBean.getTitle())) {
            titleView.setText(worksBean.getTitle());
        }

        // Creative type 5 takes the avatar and name from the share user; any other type takes them
        // from the painter, if present.
        if (worksBean.getCreativeType() == 5 && worksBean.getShareUser() != null) {
            ImageLoader.getInstance().loadCircle(activity, avatarView, worksBean.getShareUser().getFaceUrl());
            if (!StringUtils2.isBlank(worksBean.getShareUser().getName())) {
                authorNameView.setText(worksBean.getShareUser().getName());
            }
        } else if (worksBean.getPainter() != null) {
            ImageLoader.getInstance().loadCircle(activity, avatarView, worksBean.getPainter().getCoverImageUrl());
            if (!StringUtils2.isBlank(worksBean.getPainter().getName())) {
                authorNameView.setText(worksBean.getPainter().getName());
            }
        }


        // The avatar tags follow the same split: kind 5 with the share user id when authorType is
        // 2, otherwise kind 2 with a painter id.
        if (worksBean.getCreativeType() == 5) {
            if (worksBean.getAuthorType() == 2 && worksBean.getShareUser() != null) {
                avatarView.setTag(R.id.go_top_id, 5);
                avatarView.setTag(R.id.go_top_target, worksBean.getShareUser().getId());
            } else if (worksBean.getShareUser() != null && worksBean.getShareUser().getPainterId() > 0) {
                avatarView.setTag(R.id.go_top_id, 2);
                avatarView.setTag(R.id.go_top_target, worksBean.getShareUser().getPainterId());
            }

        } else if (worksBean.getPainter() != null) {
            avatarView.setTag(R.id.go_top_id, 2);
            avatarView.setTag(R.id.go_top_target, worksBean.getPainter().getId());
        }

        // The avatar opens a profile only when a share user exists; for other works the tap does
        // nothing.
        avatarView.setOnClickListener(new TrackingClickListener(v -> {
            if (worksBean.getShareUser() != null) {
                UserActivity.Companion.start(worksBean.getShareUser().getId());
            }
        }));
        // Both icons mirror the same like state. Each passes itself to toggleLike, so the callback
        // updates only the icon that was tapped.
        binding.likeIcon.setImageResource(worksBean.isLike() ? R.drawable.selector_like : R.drawable.selector_unlike);
        binding.likeIcon.setOnClickListener(new TrackingClickListener(v -> toggleLike(worksBean.getId(), worksIndex, binding.likeIcon)));
        binding.playIcon.setImageResource(worksBean.isLike() ? R.drawable.selector_like : R.drawable.selector_unlike);
        binding.playIcon.setOnClickListener(new TrackingClickListener(v -> toggleLike(worksBean.getId(), worksIndex, binding.playIcon)));
        binding.contentLayout.setTag(R.id.go_top_id, 1);
        binding.contentLayout.setTag(R.id.go_top_target, worksBean.getId());
        ShareHelper.Companion.setClickListener(binding.contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without loaded config, the tap shows a toast, starts a config reload and stops,
                // so the user must tap again.
                if (Env.configBean == null) {
                    ToastUtils.showShort("配置错误请重试");
                    HstApplication.loadConfig();
                    return;
                }
                // This height is for the transition and is not clamped like the cover. A missing
                // cover uses ratio 1, which is a screen-wide square.
                double ratio = imagesBean == null ? 1 : AspectRatioUtil.divide(imagesBean.getHeight(), imagesBean.getWidth(), 2);
                int height = (int) (ScreenUtils.getScreenWidth(activity) * ratio);
                List<WorksBean> worksBeans = new ArrayList<>();

                // Only this work and later ones with id above 0 are sent, so the detail screen can
                // page forward but not back.
                for (int i = worksIndex; i < works.size(); i++) {
                    if (works.get(i).getId() > 0) {
                        worksBeans.add(works.get(i));
                    }
                }

                List<Long> ids = WorkDetailActivity.getIds(worksBeans);

                Bundle bundle = WorkDetailActivity.getBundle(coverView.getDrawable(), ids, worksBean.getPainterId(), height, imagesBean == null ? "" : imagesBean.getOriginalPath());
                bundle.putString("url", url);
                bundle.putInt("index", index);
                bundle.putString("cursor", cursor);
                bundle.putInt("recommendPosition", worksIndex);
                Intent intent = new Intent(activity, WorkDetailActivity.class);
                intent.putExtras(bundle);
                // The cover is the shared element, matched by the work detail transition name.
                Bundle options = ActivityOptions.makeSceneTransitionAnimation(activity,
                        android.util.Pair.create(coverView, activity.getString(R.string.transitionName_work_detail)))
                        .toBundle();
                activity.startActivity(intent, options);
            }
        });


        int imageNum = worksBean.getImageNum();
        // The image count is shown only when a work has more than one image.
        binding.titleText.setVisibility(imageNum > 1 ? View.VISIBLE : View.GONE);
        binding.titleText.setText(imageNum + "");

        // getItemCount includes the label, so with it shown the check fires one item earlier. With
        // 40 works plus the label, index 36 leaves 5 and does nothing, while index 37 leaves 4 and
        // requests.
        loadMoreIfNeeded(worksIndex);
        if (dislikeEnabled) {
            // The long-press is registered only while dislikes are enabled. The dislike window
            // reports worksIndex back through the listener.
            binding.contentLayout.setOnLongClickListener(v -> {
                new DislikeWorkWindow(activity, worksBean.getId(), () -> {
                    if (listener != null) {
                        listener.onItemDisliked(worksIndex);
                    }
                }).show(activity);
                return true;
            });
        }
    }

    // Requests the next page once fewer than 5 items remain after the bound position
    private void loadMoreIfNeeded(int position) {
        int count = getItemCount();

        // An empty list never requests more.
        if (count == 0) {
            return;
        }

        if (!loadingMore && count - position < 5) {
            // The flag is set before calling the consumer, so binds that follow cannot fire a
            // second request.
            loadingMore = true;
            // A thrown exception is printed and swallowed. loadingMore stays true, so nothing
            // retries until the owner resets it.
            try {
                loadMoreConsumer.accept(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_LABEL) {
            return new RecommendLabelHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend_label, parent, false));
        }
        return new RecommendWorkHolder(LayoutInflater.from(activity).inflate(R.layout.item_recommend_work, parent, false));
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setTracker(OnItemClickListener tracker) {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The owner passes false after a page arrives to allow the next request.
     */
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public void setListener(DislikeListener listener) {
        this.listener = listener;
    }

    public void setDislikeEnabled(boolean dislikeEnabled) {
        this.dislikeEnabled = dislikeEnabled;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public interface DislikeListener {
        void onItemDisliked(int position);
    }

    /**
     * Each holder keeps its own placeholder drawable across binds, so it is created at most once
     * per holder.
     */
    class RecommendWorkHolder extends RecyclerView.ViewHolder {
        public ItemRecommendWorkBinding binding;
        public GradientDrawable placeholderDrawable;

        public RecommendWorkHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    class RecommendLabelHolder extends RecyclerView.ViewHolder {
        public ItemRecommendLabelBinding binding;

        public RecommendLabelHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
