/*
 * Binds tag rows from a tag item layout by looking up each row's cover image and name views and
 * reading the tag name at that position.
 */
package com.pellerex.ai.ui.module.painter.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.module.painter.bean.TagBean;

import java.util.List;

public class TagAdapter extends AutoRVAdapter {

    private List<TagBean> tags;

    protected TagAdapter() {
        super(null, null);
    }


    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_painter_tag;
    }

    @Override
    public void bindItem(ViewHelper holder, int position) {
        ImageView imageView = holder.findImageView(R.id.cover_image);
        TextView textView = holder.findTextView(R.id.item_name);

        // The position indexes the tags list directly.
        TagBean tagBean = tags.get(position);

        String name = tagBean.getName();
    }
}
