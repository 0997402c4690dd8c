/*
 * Shows a horizontal strip of work cover thumbnails and opens a work's detail screen when a
 * thumbnail is tapped. Binding tags each row for click tracking and paints a coloured placeholder
 * from the cover's average colour. It then loads the cover into a rounded 108 dp square and sets a
 * tap handler that checks the loaded configuration before starting WorkDetailActivity. Each holder
 * keeps one GradientDrawable across binds, and recycling clears the secondary image so an old
 * cover is not shown while a new one loads.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.databinding.ItemImgBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.util.AspectRatioUtil;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropTransformation;

public class ImageAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<WorksBean> works;
    /**
     * Page tag written into every row's tracking tags; the constructor always replaces the empty
     * default.
     */
    private String tag="";


    public ImageAdapter(Context context, List<WorksBean> works, String tag) {
        // The constructor's list is kept by reference, so a later setWorks call clears and refills
        // that same list object.
        this.works = works;
        this.context = context;
        this.tag = tag;
    }

    /**
     * Clears and refills the adapter's own list instead of keeping the caller's list, so the list
     * passed in stays untouched; a null argument fails when it is copied.
     */
    public void setWorks(List<WorksBean> works){
        // The copy is taken before clearing, so passing in the adapter's own list, or a view of
        // it, does not empty the data before it is added back.
        List<WorksBean> copy = new ArrayList<>(works);
        if(this.works!=null){
            this.works.clear();
        }else {
            // Reached when the constructor was given null, so setWorks can still be the first call
            // that supplies data.
            this.works = new ArrayList<>();
        }
        this.works.addAll(copy);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final WorksBean worksBean = works.get(position);
        // A null entry binds nothing, so tags, image and click listener stay as the recycled view
        // last had them.
        if (worksBean == null) {
            return;
        }
        // Tracking type 1 marks a work; ObserveUserAdapter uses 2 for users.
        holder.itemView.setTag(R.id.view_trackingType, 1);
        holder.itemView.setTag(R.id.view_trackingId, worksBean.getId());
        holder.itemView.setTag(R.id.view_trackingPageTag, tag);

        final ImagesBean coverImage = works.get(position).getCoverImage();
        // Without a cover there is no image load and no new click listener for this bind.
        if(coverImage == null) return;
        ImageHolder dataHolder = (ImageHolder) holder;

        final ItemImgBinding binding = dataHolder.binding;
        final ImageView imageView = binding.secondaryImage;

        final AppCompatImageView primaryView = binding.primaryImage;
        holder.itemView.setTag(R.id.view_trackingType, 1);
        holder.itemView.setTag(R.id.view_trackingId, worksBean.getId());
        holder.itemView.setTag(R.id.view_trackingPageTag, tag);

        GradientDrawable gradientDrawable = dataHolder.gradientDrawable;
        // The average colour is stored without a leading '#', so "FFAA00" becomes "#FFAA00";
        // Color.parseColor throws IllegalArgumentException on text that is not a valid colour.
        if(!StringUtils2.isBlank(coverImage.getAve())){
            // The drawable is fetched once per holder and recoloured on later binds instead of
            // being loaded again.
            if(dataHolder.gradientDrawable==null){
                gradientDrawable = (GradientDrawable) context.getDrawable(R.drawable.bg_work_cover_loading);
                dataHolder.gradientDrawable = gradientDrawable;
            }
            if(gradientDrawable!=null) {
                gradientDrawable.setColor(Color.parseColor("#" + coverImage.getAve()));
                imageView.setBackgroundColor(context.getResources().getColor(R.color.colorPlaceHolder2));
                primaryView.setImageDrawable(gradientDrawable);
            }
        }
        // Both branches load into the same 108 dp square with corner radius 8; only the crop
        // anchor differs.
        double aspectRatio = AspectRatioUtil.ratio(coverImage.getWidth(), coverImage.getHeight(),2);
        String userId = works.size()+"";

        if(aspectRatio>1){
            //横向
            ImageLoader.getInstance().loadCroppedRounded(context, imageView,
                    coverImage.getPath(),
                    DensityUtils.dpToPx(context, 108),
                    DensityUtils.dpToPx(context, 108),
                    8, CropTransformation.CropType.CENTER);
        }else {
            // Covers that are not wider than tall are anchored at the top, so the upper part of a
            // tall image stays in view.
            ImageLoader.getInstance().loadCroppedRounded(context, imageView,
                    coverImage.getPath(),
                    DensityUtils.dpToPx(context, 108),
                    DensityUtils.dpToPx(context, 108),
                    8, CropTransformation.CropType.TOP);
        }

        // Without a loaded configuration the tap only shows a retry toast and starts a reload; the
        // user must tap again once it has loaded.
        holder.itemView.setOnClickListener(new TrackingClickListener(v -> {
                if(Env.configBean==null){
                    ToastUtils.showShort("配置错误请重试");
                    HstApplication.loadConfig();
                    return;
                }
                // The detail screen gets a one-item id list, the drawable currently shown as the
                // preview, the painter id, 0 and an empty string.
                List<WorksBean> selected = new ArrayList<>();
                selected.add(works.get(position));
                List<Long> worksId = WorkDetailActivity.getIds(selected);
                Bundle bundle = WorkDetailActivity.getBundle(imageView.getDrawable(),worksId, worksBean.getPainterId(), 0, "");
                Intent intent = new Intent(context, WorkDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent); }));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout parameters from the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img,null);
        return new ImageHolder(view);
    }

    /**
     * One holder per row: the binding is made once at creation, and gradientDrawable starts null
     * until the first bind with an average colour.
     */
    class ImageHolder extends RecyclerView.ViewHolder {

        public ItemImgBinding binding;
        public GradientDrawable gradientDrawable;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only the secondary image is cleared; the primary placeholder drawable stays until the
        // next bind replaces it.
        DarkModeImageView imageView = ((ImageHolder) holder).binding.secondaryImage;
        imageView.setImageResource(0);
        imageView.setBackground(null);
    }
}
