/*
 * Binds each work to a square cover image with a title, opens the work's detail screen when the
 * cover is tapped, and shows a badge for works that have advance content. The badge is either a
 * text label with a rounded background and colors taken from the work's markup, or an image loaded
 * from the markup's URL. The constructor passes the same list to the superclass and keeps it, so
 * `bindItem` reads each work by position.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

public class SearchWorkAdapter extends AutoRVAdapter {
    private List<WorksBean> works;
    private int itemSize;

    @Override
    public void bindItem(ViewHelper helper, int position) {
        ImageView ivWorkCentreImage = helper.findImageView(R.id.ivWorkCentreImage);
        TextView tvWorkCentreTitle = helper.findTextView(R.id.tvWorkCentreTitle);
        TextView advance_markup_txview = helper.findTextView(R.id.advance_markup_txview);
        ImageView advance_charge = helper.findImageView(R.id.advance_charge);

        // Both layout params are cast to `FrameLayout.LayoutParams`, so the item layout must place
        // these views in a FrameLayout. The image becomes itemSize by itemSize pixels and the
        // title gets the same width, so the title spans the cover.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivWorkCentreImage.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        ivWorkCentreImage.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParamTitle = (FrameLayout.LayoutParams) tvWorkCentreTitle.getLayoutParams();
        layoutParamTitle.width = itemSize;
        tvWorkCentreTitle.setLayoutParams(layoutParamTitle);
        WorksBean bean = works.get(position);
        ImagesBean imgBean = bean.getCoverImage();
        // With no cover image no load is made and the ImageView keeps whatever it already shows.
        if (imgBean != null) {
            ImageLoader.getInstance().loadSimple(context, ivWorkCentreImage, imgBean.getPath());
        }
        tvWorkCentreTitle.setText(bean.getTitle());
        // The work id goes into the extras under the key "workId" for WorkDetailActivity to read.
        ivWorkCentreImage.setOnClickListener(new TrackingClickListener(v -> {
            Bundle data = new Bundle();
            data.putLong("workId", bean.getId());
            Intent intent = new Intent(context, WorkDetailActivity.class);
            intent.putExtras(data);
            context.startActivity(intent);
        }));

        if (bean.getAdvanceContentCount() > 0) {//设置高级作品的标签
            advance_markup_txview.setVisibility(View.VISIBLE);
        } else {
            advance_markup_txview.setVisibility(View.GONE);
        }

        // Each of the four branches below sets the visibility of both the label and the image
        // badge, so these settle what a row finally shows.
        if (bean.getAdvanceContentCount() > 0) {//设置高级作品的标签
            if (bean.getMarkup() != null) {
                // An empty or missing image URL selects the text label; otherwise the label is
                // hidden and the markup image is shown instead.
                if (StringUtils2.isEmpty(bean.getMarkup().getImageUrl())) {
                    // The radii come as x,y pairs per corner, so only the top-left and
                    // bottom-right corners are rounded, by 4dp each, and the other two stay
                    // square.
                    GradientDrawable markupBackground = new GradientDrawable();
                    //设置四个角的半径
                    // 左上，右上，右下，左下
                    markupBackground.setCornerRadii(new float[]{DensityUtils.dpToPx(context, 4.0F),
                            DensityUtils.dpToPx(context, 4.0F),
                            0, 0,
                            DensityUtils.dpToPx(context, 4.0F),
                            DensityUtils.dpToPx(context, 4.0F),
                            0, 0});
                    // `Color.parseColor` throws IllegalArgumentException for a color string it
                    // cannot parse, and the same holds for the text color below.
                    markupBackground.setColor(Color.parseColor(bean.getMarkup().getBgColor()));//设置背景色
                    advance_markup_txview.setBackground(markupBackground);//动态给TextView设置圆角背景色
                    advance_markup_txview.setTextColor(Color.parseColor(bean.getMarkup().getColor()));
                    advance_markup_txview.setText(bean.getMarkup().getText());
                    advance_markup_txview.setVisibility(View.VISIBLE);
                    advance_charge.setVisibility(View.GONE);
                } else { //替换text标签
                    advance_markup_txview.setVisibility(View.GONE);
                    advance_charge.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().loadSimple(context, advance_charge, bean.getMarkup().getImageUrl());
                }
            } else {
                // With no markup the label is shown with whatever text and background its layout
                // already has.
                advance_markup_txview.setVisibility(View.VISIBLE);
                advance_charge.setVisibility(View.GONE);
            }
        } else {
            advance_markup_txview.setVisibility(View.GONE);
            advance_charge.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_work_centre_layout;
    }

    protected SearchWorkAdapter(Context context, List<WorksBean> works, int itemSize) {
        super(context, works);
        this.works = works;
        this.itemSize = itemSize;
    }

}
