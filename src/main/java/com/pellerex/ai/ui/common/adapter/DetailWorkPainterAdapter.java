/*
 * Shows up to three recommended works by the same painter as equal square covers. Tapping a cover
 * starts WorkDetailActivity with that work's id under the "workId" extra. setRecommendWorks swaps
 * the list and redraws; a null list is ignored.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.R;

import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

/**
 * des   : 画师更多作品适配器
 */
public class DetailWorkPainterAdapter extends AutoRVAdapter {

    private List<WorksBean.RecommendWorksBean> worksBeans;
    /**
     * Side of each square cover: the screen width minus 64dp, split three ways. For example 1080px
     * minus 192px at density 3 gives 296px.
     */
    private int size;

    public DetailWorkPainterAdapter(Context context, List<WorksBean.RecommendWorksBean> worksBeans) {
        super(context, worksBeans);
        this.worksBeans = worksBeans;
        int width = ScreenUtils.getScreenWidth(context);
        int interval = DensityUtils.dp2px(context, 64);
        size = (width - interval) / 3;
    }

    @Override
    public int getItemLayout(int itemType) {
        return com.pellerex.ai.R.layout.item_detail_work_painter;
    }

    @Override
    public void bindItem(ViewHelper viewHelper, int position) {
        WorksBean.RecommendWorksBean recommendWorksBean = worksBeans.get(position);
        ConstraintLayout parentLayout = viewHelper.findView(R.id.parent);
        // These tags give click statistics the target type, the work id and the source page label.
        parentLayout.setTag(com.pellerex.ai.R.id.statistics_page_target_click_type, 1);
        parentLayout.setTag(com.pellerex.ai.R.id.statistics_page_target_click_ID, recommendWorksBean.getId());
        parentLayout.setTag(com.pellerex.ai.R.id.fragment_source, "作品详情/画师展示作品");


        ImageView imageView = viewHelper.findImageView(com.pellerex.ai.R.id.iv_cover);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = layoutParams.height = size;
        imageView.setLayoutParams(layoutParams);
        ImagesBean imagesBean = recommendWorksBean.getCoverImage();
        if (imagesBean != null) {
            // Covers without an image keep their square size but load nothing.
            ImageLoader.getInstance().loadCroppedRounded(context, imageView, imagesBean.getPath(), layoutParams.width, layoutParams.height, DensityUtils.dp2px(context, 4), CropTransformation.CropType.TOP);
        }
        imageView.setOnClickListener(new TrackingClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putLong("workId", recommendWorksBean.getId());
            Intent intent = new Intent(context, WorkDetailActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }));
    }

    @Override
    public int getItemCount() {
        if (worksBeans == null) {
            return 0;
        }
        // Never more than three covers, however many recommendations arrive.
        return Math.min(worksBeans.size(), 3);
    }

    public void setRecommendWorks(List<WorksBean.RecommendWorksBean> recommendWorks) {
        if (recommendWorks == null) {
            return;
        }
        worksBeans = recommendWorks;
        notifyDataSetChanged();
    }
}
