/*
 * Shows trending search words with cover images. Each item shows the word wrapped as "#word#"
 * above an image whose height is fixed in the constructor. Tapping the image searches that word,
 * but only when the hosting context is a SearchActivity.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.activity.SearchActivity;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.ui.common.bean.SearchHot;
import com.pellerex.ai.util.DensityUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

public class SearchHotAdapter extends AutoRVAdapter {
    private List<SearchHot> hots;
    private int itemHeight;

    public SearchHotAdapter(Context context, List<SearchHot> beans) {
        super(context, beans);
        this.hots = beans;
        // Three columns across the width reported by ScreenUtils.getScreenWidth() with 48 dp taken off; for example 1080
        // px minus 144 px at 3x density gives 312 px per item.
        itemHeight = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(context, 48))/3;
    }

    @Override
    public void bindItem(ViewHelper viewHelper, int position) {
        final SearchHot searchHot = hots.get(position);
        // A null entry is left unbound, keeping whatever the recycled view last showed.
        if (searchHot == null) {
            return;
        }

        final TextView tv = viewHelper.findTextView(R.id.tv_name);
        final ImageView imageView = viewHelper.findImageView(R.id.image_view);

        tv.setText("#" + searchHot.getWord() + "#");

        // Only the image is tappable; the text label has no listener here.
        imageView.setOnClickListener(new TrackingClickListener(v -> search(searchHot.getWord())));

        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Applied on every bind because each recycled view carries its own layout params.
        layoutParams.height = itemHeight;
        imageView.setLayoutParams(layoutParams);

        final ImagesBean coverImage = searchHot.getCoverImage();
        // Without a cover no load is started, so the image keeps whatever was set earlier.
        if(coverImage!=null){
            ImageLoader.getInstance().loadSimple(context, imageView, coverImage.getPath());
        }
    }

    @Override
    public int getItemCount() {
        return hots.size();
    }

    public void search(String key) {
        // In any other host the tap does nothing.
        if (context instanceof SearchActivity) {
            ((SearchActivity) context).search(key);
        }
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.new_search_hot_item;
    }
}
