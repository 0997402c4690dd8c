/*
 * Shows works as cover images in a RecyclerView, capped at a maximum count, or a single
 * empty-state row when the list is null or empty. getItemViewType and getItemCount agree on that
 * empty case (type 1, one item), so onCreateViewHolder inflates the empty layout with the stored
 * text and icon and onBindViewHolder leaves it alone. Each cover is resized to the fixed item size
 * and loaded top-cropped with rounded corners. A tap on it opens either the works-management web
 * page in manage mode or the work detail screen.
 */
package com.pellerex.ai.ui.module.mine.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class MineWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; null or empty switches the adapter to its single empty-state
     * row.
     */
    private List<WorksBean> works;
    @DrawableRes
    private int emptyIconRes;
    private String emptyText;
    /**
     * Upper bound on rows shown; zero or negative falls back to a cap of three.
     */
    private int maxCount;
    /**
     * Pixel sizes applied to each cover's layout params and passed on as the image load size.
     */
    private int itemWidth;
    private int itemHeight;
    /**
     * Chooses the cover tap target: the web management page when true, work detail otherwise.
     */
    private boolean manageMode;

    private Context context;

    public MineWorkAdapter(Context context, List<WorksBean> works, int maxCount, int itemWidth, int itemHeight,
                           boolean manageMode, String emptyText, @DrawableRes int emptyIconRes) {
        this.context = context;
        this.works = works;
        this.maxCount = maxCount;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.manageMode = manageMode;
        this.emptyText = emptyText;
        this.emptyIconRes = emptyIconRes;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType only for a null or empty list.
        if (viewType == 1) {
            // empty
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false);
            return new EmptyHolder(v, emptyText, emptyIconRes);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_work_painter, parent, false);
            return new ListHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListHolder) {
            // The position is always inside works, because for a non-empty list getItemCount never
            // exceeds works.size().
            WorksBean work = works.get(position);
            ImageView cover = ((ListHolder) holder).cover;
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) cover.getLayoutParams();
            params.width = itemWidth;
            params.height = itemHeight;
            cover.setLayoutParams(params);
            // Stays empty when the work has no cover image, and that empty path goes to the
            // loader.
            String coverPath = "";
            ImagesBean imagesBean = work.getCoverImage();
            if (imagesBean != null) {
                coverPath = imagesBean.getPath();
            }
            // Uses the params just set, so the load size matches the view, cropped from the top
            // with 4dp corners.
            ImageLoader.getInstance().loadCroppedRounded(context, cover, coverPath, params.width, params.height, DensityUtils.dp2px(context,4), CropTransformation.CropType.TOP);
            cover.setOnClickListener(new TrackingClickListener(v -> {
                if (manageMode) {
                    // Without config there is no management URL, so the user gets a toast, a
                    // config reload is requested and the tap ends; a later tap may then succeed.
                    if (Env.configBean == null) {
                        ToastUtils.showShort("配置信息错误");
                        HstApplication.loadConfig();
                        return;
                    }
                    String url = Env.configBean.getUrl().getWorksManage();
                    Intent toWeb = new Intent(context, CommonWebActivity.class);
                    toWeb.putExtra("CommonWebActivity_weburl", url);
                    toWeb.putExtra("CommonWebActivity_title", "作品管理");
                    context.startActivity(toWeb);
                } else {
                    Bundle extras = new Bundle();
                    // Each bind sets a new listener, so the captured work is the item bound most
                    // recently to this holder.
                    extras.putLong("workId", work.getId());
                    Intent toWork = new Intent(context, WorkDetailActivity.class);
                    toWork.putExtras(extras);
                    context.startActivity(toWork);
                }
            }));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null or empty gives type 1, the empty-state row, and getItemCount returns 1 in the same
        // case so exactly one such row shows.
        if (works == null || works.isEmpty()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        if (works == null || works.isEmpty()) {
            return 1;
        } else {
            int count = works.size();
            // Example: maxCount 5 with 8 works shows 5 and with 3 works shows 3; maxCount 0 with 8
            // works shows 3.
            if (maxCount > 0) {
                return maxCount <= count ? maxCount : count;
            } else {
                return count > 3 ? 3 : count;
            }
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {

        /**
         * Sets icon and text once at creation, since onBindViewHolder binds nothing for this
         * holder.
         */
        public EmptyHolder(@NonNull View itemView, String emptyString, @DrawableRes int icon) {
            super(itemView);
            ImageView imagIV = itemView.findViewById(R.id.imag_IV);
            TextView emptyTV = itemView.findViewById(R.id.empty_TV);
            imagIV.setImageResource(icon);
            emptyTV.setText(emptyString);
        }
    }

    public static class ListHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover);
        }
    }

}
