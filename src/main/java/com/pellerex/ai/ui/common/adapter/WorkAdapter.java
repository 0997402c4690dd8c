/*
 * Binds a grid of work cards. Each card shows a cover sized to the column width, a like icon with
 * its count and an image-count badge. A tap on the footer opens WorkDetailActivity with the ids of
 * this work and the later ones, plus the paging context held in the public fields. Likes go
 * through toggleLike, which asks ApiRequest to flip the state; WorkLikeCallback then updates the
 * item and its views when the reply comes.
 */
package com.pellerex.ai.ui.common.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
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

import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.databinding.ItemCommonWorkBinding;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.WorkDetailActivity;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.fragment.WorkFragment;
import com.pellerex.ai.ui.widget.DarkModeImageView;
import com.pellerex.ai.util.AspectRatioUtil;
import com.pellerex.ai.util.ScreenUtils;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.StringUtils2;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

public class WorkAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference; getItemCount and getItemId read it directly, so it must not be null.
     */
    private List<WorksBean> works;

    /**
     * Pixel width of one column, fixed at construction; every cover height is derived from it.
     */
    private int columnWidth;

    private Context context;

    private String source;

    /**
     * Context forwarded to the detail screen: userId and tagId are added only when above zero,
     * word only when not blank, and url and index always.
     */
    public long userId;

    public long tagId;

    public String word;

    public String url;

    public WorkFragment fragment;

    public int index;

    public static final int like = 2;
    public static final int comment = 1;

    class WorkHolder extends RecyclerView.ViewHolder {
        public ItemCommonWorkBinding binding;
        public GradientDrawable background;

        public WorkHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * 绑定Item时回调
     */
    public interface OnItemBindListener {

        void onItemBind(int index);
    }

    public OnItemBindListener listener;

    public WorkAdapter(Context context, List<WorksBean> works, int columns, String source) {
        this.context = context;
        this.works = works;
        this.source = source;
        // Example: on a 1080 px screen with 2 columns, if dp2px(40) gives 120, each column is
        // (1080 - 120) / 2 = 480 px. A column count of zero would divide by zero.
        columnWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(this.context, columns * 20)) / columns;
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the work id as the stable id; this only matters if stable ids are enabled on the
        // adapter.
        return works.get(position).getId();
    }

    public void setOnItemBindListener(OnItemBindListener onItemBindListener) {
        this.listener = onItemBindListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        WorkHolder holder = (WorkHolder) viewHolder;
        WorksBean work = works.get(i);
        ItemCommonWorkBinding binding = holder.binding;
        // Tags are reset on every bind because a recycled row still carries the tags of the work
        // it showed before.
        holder.itemView.setTag(R.id.position, null);
        binding.contentLayout.setVisibility(View.VISIBLE);
        holder.itemView.setTag(R.id.pageType, 1);
        holder.itemView.setTag(R.id.trackingRef, work.getId());
        holder.itemView.setTag(R.id.ext, source);
        if (listener != null) {
            listener.onItemBind(i);
        }
        ImageView iv = binding.secondaryImage;
        AppCompatImageView primaryImg = binding.primaryImage;
        ImagesBean image = work.getCoverImage();
        GradientDrawable backgroundDrawable = holder.background;
        if (image != null) {
            // The average colour, given as hex digits without the hash, fills a rounded
            // placeholder in the primary image while the cover loads into the secondary one.
            if (!StringUtils2.isBlank(image.getAve())) {
                // Created on the first bind of this holder, then reused and recoloured on later
                // binds.
                if (backgroundDrawable == null) {
                    backgroundDrawable = (GradientDrawable) context.getDrawable(R.drawable.component_round_bg);
                    holder.background = backgroundDrawable;
                }
                if (backgroundDrawable != null) {
                    backgroundDrawable.setColor(Color.parseColor("#" +  image.getAve()));
                    iv.setBackgroundColor(context.getResources().getColor(R.color.color_e3e3e3));
                    primaryImg.setImageDrawable(backgroundDrawable);
                }
            }
            ViewGroup.LayoutParams para = iv.getLayoutParams();
            int height;
            // Height follows the cover's height-to-width ratio, clamped to between half and twice
            // the column width. With a 480 px column: 800 by 1000 gives 0.8 and 384 px; 3000 by
            // 800 gives 3.75 and 1800, cut to 960; 400 by 1600 gives 0.25 and 120, raised to 240.
            // Missing or zero dimensions give a square.
            if (image.getHeight() > 0 && image.getWidth() > 0) {
                double ratio = AspectRatioUtil.divide(image.getHeight(), image.getWidth(), 2);
                height = (int) (columnWidth * ratio);
                if (height > columnWidth * 2) {
                    height = columnWidth * 2;
                } else if (height < columnWidth / 2) {
                    height = columnWidth / 2;
                }
            } else {
                height = columnWidth;
            }
            para.height = height;
            iv.setLayoutParams(para);
            binding.primaryImage.setLayoutParams(para);
            ImageLoader.getInstance().loadWork(context, iv, image.getPath(), work);
        }
        binding.badgeImage.setImageResource(work.isLike() ? R.mipmap.icon_liked : R.mipmap.icon_like);
        // Both the icon and the count toggle the like; i is the bind-time position, which
        // toggleLike checks against the current list size.
        binding.badgeImage.setOnClickListener(new TrackingClickListener(v -> toggleLike(work.getId(), i, binding.badgeImage, binding.subtitleText)));
        binding.subtitleText.setOnClickListener(new TrackingClickListener(v -> toggleLike(work.getId(), i, binding.badgeImage, binding.subtitleText)));
        binding.subtitleText.setText(String.valueOf(work.getLikeNum()));
        binding.footerLayout.setTag(R.id.pageType, 1);
        binding.footerLayout.setTag(R.id.trackingRef, work.getId());
        ShareHelper.Companion.setClickListener(binding.footerLayout, v -> {
            // Without the loaded app config, the tap only shows a toast and starts a config
            // reload, so the user must tap again.
            if (Env.configBean == null) {
                ToastUtils.showShort("配置错误请重试");
                HstApplication.loadConfig();
                return;
            }
            // A work without a cover image does not open the detail screen from here.
            if (image == null) {
                return;
            }
            double ratio = AspectRatioUtil.divide(image.getHeight(), image.getWidth(), 2);
            int imageHeight = (int) (ScreenUtils.getScreenWidth(context) * ratio);
            List<WorksBean> currentList = new ArrayList<>();
            // Collects the tapped work and every later one with a positive id, so the detail
            // screen can page forward. Example: for ids [5, 0, 7, 9], a tap at index 0 gives [5,
            // 7, 9] and a tap at index 2 gives [7, 9].
            for (int j = i; j < works.size(); j++) {
                    WorksBean bean = works.get(j);
                    if(bean.getId()>0) {
                        currentList.add(works.get(j));
                    }
            }
            List<Long> ids = WorkDetailActivity.getIds(currentList);
            Bundle bundle = WorkDetailActivity.getBundle(iv.getDrawable(), ids, work.getPainterId(), imageHeight, image.getOriginalPath());
            bundle.putString("url", url);
            bundle.putInt("index", index);
            if (this.userId > 0) {
                bundle.putLong("userId", userId);
            }
            if (tagId>0){
                bundle.putLong("tagId",tagId);
            }
            if (!StringUtils2.isBlank(word)) {
                bundle.putString("word", word);
            }
            if (fragment!=null){
                bundle.putBoolean("isLoadMore",!fragment.isNoMore());
            }

            Intent intent = new Intent(context, WorkDetailActivity.class);
            intent.putExtras(bundle);
            // The context must be an Activity for the shared-element transition; the cover view is
            // shared under the transition_image name.
            Bundle options = ActivityOptions.makeSceneTransitionAnimation(((Activity) context), Pair.create(iv, context.getString(R.string.transition_image))).toBundle();
            context.startActivity(intent, options);
        });
        int number = work.getImageNum();
        binding.titleText.setVisibility(number > 1 ? View.VISIBLE : View.GONE);
        binding.titleText.setText(number + "");

    }

    /**
     * Reads the like state from the list at tap time, not bind time, so each tap flips whatever
     * the last reply stored. A position past the end of the list is ignored.
     */
    private void toggleLike(long id, int position, ImageView iconView, TextView countView) {
        if (position >= works.size()) {
            return;
        }
        WorksBean work = works.get(position);
        boolean liked = !work.isLike();
        // The requested state goes to WorkLikeCallback, which adjusts the count and redraws the
        // views once the server answers.
        ApiRequest.getInstance().likeWork(id, liked, new WorkLikeCallback(liked, work, iconView, countView));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new WorkHolder(LayoutInflater.from(context).inflate(R.layout.item_common_work, viewGroup,false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        WorkHolder holder = (WorkHolder) viewHolder;
        DarkModeImageView imageView = holder.binding.secondaryImage;
        // Clears the cover and its background on recycle so a reused row does not show the
        // previous work's image while the next one loads.
        imageView.setImageResource(0);
        imageView.setBackground(null);
    }


    public void setEventListener(OnItemClickListener listener) {
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setFragment(WorkFragment fragment) {
        this.fragment = fragment;
    }

    public void setIndex(int index){
        this.index=index;
    }
}
