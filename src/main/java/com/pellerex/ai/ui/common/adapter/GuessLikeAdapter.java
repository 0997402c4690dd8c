/*
 * Lays out "guess you like" recommendations as cards of equal width. Until setItems is called,
 * getItemCount reports 20 and every cell shows a square placeholder. After items arrive, each cell
 * gets a cover with rounded corners, a title and optional left and right badges. A badge is either
 * a remote image or colored text, and tapping the cover opens the item's link through
 * DeepLinkRouter. Padding and background depend only on the position, so they are set before the
 * placeholder check and apply in both states.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.api.bean.GuessLikeBean;
import com.pellerex.ai.constant.DeepLinkRouter;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class GuessLikeAdapter extends DelegateAdapter.Adapter {


    private Context context;
    private LayoutHelper layoutHelper;
    /**
     * Card width and cover height: the screen width minus 44dp, halved. For example 1080px minus
     * 132px at density 3 gives 474px.
     */
    private int itemSize;
    private List<GuessLikeBean.ItemsBean> items;

    public GuessLikeAdapter(Context context, LayoutHelper layoutHelper) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        int width = ScreenUtils.getScreenWidth(context);
        int interval = DensityUtils.dp2px(context, 44);
        itemSize = (width - interval) / 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Passing null returns the adapter to its 20-placeholder state, while an empty list shows
     * nothing.
     */
    public void setItems(List<GuessLikeBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 20;
        }
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder itemHolder = (Holder) holder;
        // Even positions get 16dp outer padding on the left and 6dp on the right, and odd
        // positions the mirror image. Every cell gets 10dp at the bottom.
        if (position % 2 == 0) {
            itemHolder.itemView.setPadding(DensityUtils.dp2px(context, 16), 0, DensityUtils.dp2px(context, 6), DensityUtils.dp2px(context, 10));
        } else {
            itemHolder.itemView.setPadding(DensityUtils.dp2px(context, 6), 0, DensityUtils.dp2px(context, 16), DensityUtils.dp2px(context, 10));
        }

        // Only the first two cells get the top background; the rest use the page color, which also
        // resets recycled holders.
        if (position == 0 || position == 1) {
            itemHolder.itemView.setBackgroundResource(com.pellerex.ai.R.drawable.bg_guess_like_top);
        } else {
            itemHolder.itemView.setBackgroundResource(com.pellerex.ai.R.color.page_bg);
        }

        // Placeholder cells are square at itemSize and hide the content, returning before any item
        // is read.
        if (items == null) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) itemHolder.placeholderView.getLayoutParams();
            frameLayoutParams.width = frameLayoutParams.height = itemSize;
            itemHolder.placeholderView.setLayoutParams(frameLayoutParams);
            itemHolder.placeholderView.setVisibility(View.VISIBLE);
            itemHolder.contentLayout.setVisibility(View.GONE);
            return;
        }

        itemHolder.placeholderView.setVisibility(View.GONE);
        itemHolder.contentLayout.setVisibility(View.VISIBLE);
        final GuessLikeBean.ItemsBean bean = items.get(position);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) itemHolder.cover.getLayoutParams();
        layoutParams.height = itemSize;
        itemHolder.cover.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) itemHolder.contentLayout.getLayoutParams();
        frameLayoutParams.width = itemSize;
        itemHolder.contentLayout.setLayoutParams(frameLayoutParams);
        itemHolder.cardLayout.setVisibility(View.VISIBLE);

        // Statistics tags are set on both the whole cell and the cover, so click tracking on
        // either view finds the type and id.
        itemHolder.itemView.setTag(com.pellerex.ai.R.id.statistics_page_target_click_type, bean.getResourceType());
        itemHolder.itemView.setTag(com.pellerex.ai.R.id.statistics_page_target_click_ID, bean.getResourceId());
        itemHolder.itemView.setTag(com.pellerex.ai.R.id.fragment_source, "作品详情/猜你喜欢");

        ImageLoader.getInstance().loadCroppedRounded(context, itemHolder.cover, bean.getImageUrl(), itemSize, itemSize, DensityUtils.dp2px(context, 4), CropTransformation.CropType.TOP);

        itemHolder.title.setText(bean.getTitle());
        itemHolder.cover.setTag(com.pellerex.ai.R.id.statistics_page_target_click_type, bean.getResourceType());
        itemHolder.cover.setTag(com.pellerex.ai.R.id.statistics_page_target_click_ID, bean.getResourceId());
        itemHolder.cover.setOnClickListener(new TrackingClickListener(view -> {
            DeepLinkRouter.openLink(context, bean.getLinkUrl());
        }));

        // A left badge with no image URL is drawn as text on a colored background.
        // Color.parseColor throws on a null or malformed color string.
        if (bean.getLeftMarkup() != null) {
            if (StringUtils2.isEmpty(bean.getLeftMarkup().getImageUrl())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The radii come in (x, y) pairs for top-left, top-right, bottom-right and
                // bottom-left, so this badge rounds its top-left and bottom-right corners by 4dp.
                gradientDrawable.setCornerRadii(new float[]{DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 4),
                        0,
                        0,
                        DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 4),
                        0,
                        0
                });
                gradientDrawable.setColor(Color.parseColor(bean.getLeftMarkup().getBgColor()));
                itemHolder.leftMarkupText.setBackground(gradientDrawable);
                itemHolder.leftMarkupText.setTextColor(Color.parseColor(bean.getLeftMarkup().getColor()));
                itemHolder.leftMarkupText.setText(bean.getLeftMarkup().getText());

                itemHolder.leftMarkupText.setVisibility(View.VISIBLE);
                itemHolder.leftMarkupImage.setVisibility(View.GONE);
            } else {
                itemHolder.leftMarkupText.setVisibility(View.GONE);
                itemHolder.leftMarkupImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadSimple(context, itemHolder.leftMarkupImage, bean.getLeftMarkup().getImageUrl());

            }
        } else {
            // Both badge views are hidden when the item has no badge, so a recycled holder does
            // not keep an earlier item's badge.
            itemHolder.leftMarkupText.setVisibility(View.GONE);
            itemHolder.leftMarkupImage.setVisibility(View.GONE);
        }

        if (bean.getRightMarkup() != null) {
            if (StringUtils2.isEmpty(bean.getRightMarkup().getImageUrl())) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                // This badge rounds its top-right and bottom-left corners by 4dp.
                gradientDrawable.setCornerRadii(new float[]{0,
                        0,
                        DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 4),
                        0,
                        0,
                        DensityUtils.dp2px(context, 4),
                        DensityUtils.dp2px(context, 4)
                });
                gradientDrawable.setColor(Color.parseColor(bean.getRightMarkup().getBgColor()));

                itemHolder.rightMarkupText.setBackground(gradientDrawable);
                itemHolder.rightMarkupText.setTextColor(Color.parseColor(bean.getRightMarkup().getColor()));
                itemHolder.rightMarkupText.setText(bean.getRightMarkup().getText());
                itemHolder.rightMarkupText.setVisibility(View.VISIBLE);
                itemHolder.rightMarkupImage.setVisibility(View.GONE);
            } else {
                itemHolder.rightMarkupText.setVisibility(View.GONE);
                itemHolder.rightMarkupImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadSimple(context, itemHolder.rightMarkupImage, bean.getRightMarkup().getImageUrl());
            }
        } else {
            itemHolder.rightMarkupText.setVisibility(View.GONE);
            itemHolder.rightMarkupImage.setVisibility(View.GONE);
        }

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(com.pellerex.ai.R.layout.item_guess_like, null));
    }

    /**
     * Looks up the cell's views once per holder. contentLayout uses the constraint layout
     * library's parent id, matching the import of that library's R.
     */
    class Holder extends RecyclerView.ViewHolder {
        public ImageView cover;
        public TextView title;
        public TextView leftMarkupText;
        public ImageView leftMarkupImage;
        public TextView rightMarkupText;
        public ImageView rightMarkupImage;
        public ConstraintLayout cardLayout;
        public ConstraintLayout contentLayout;
        public View placeholderView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(com.pellerex.ai.R.id.iv_cover);
            title = itemView.findViewById(com.pellerex.ai.R.id.title_text);
            leftMarkupText = itemView.findViewById(com.pellerex.ai.R.id.tv_left_markup);
            leftMarkupImage = itemView.findViewById(com.pellerex.ai.R.id.iv_left_markup);
            rightMarkupText = itemView.findViewById(com.pellerex.ai.R.id.tv_right_markup);
            rightMarkupImage = itemView.findViewById(com.pellerex.ai.R.id.iv_right_markup);
            cardLayout = itemView.findViewById(com.pellerex.ai.R.id.card_view);
            contentLayout = itemView.findViewById(R.id.parent);
            placeholderView = itemView.findViewById(com.pellerex.ai.R.id.view_placeholder);
        }
    }
}
