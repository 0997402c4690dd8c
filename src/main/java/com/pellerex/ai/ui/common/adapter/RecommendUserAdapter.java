/*
 * Binds only each recommended user's avatar, loaded as a circle into the row layout shared with
 * the followed-painter list. The list is kept by reference and also handed to the AutoRVAdapter
 * base. The constructor is protected, so only subclasses or classes in this package can create
 * one.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.pellerex.ai.R;
import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.ui.common.bean.RecommendUserBean;

import java.util.List;

public class RecommendUserAdapter extends AutoRVAdapter {

    private List<RecommendUserBean> recommendUsers;

    @Override
    public void bindItem(ViewHelper viewHelper, int position) {
        RecommendUserBean recommendUserBean = recommendUsers.get(position);
        ImageView imageView = viewHelper.findImageView(R.id.iv_avatar);
        ImageLoader.getInstance().loadCircle(context, imageView, recommendUserBean.getCoverImageUrl());
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_observe_user;
    }

    protected RecommendUserAdapter(Context context, List<RecommendUserBean> recommendUsers) {
        super(context, recommendUsers);
        this.recommendUsers = recommendUsers;
    }
}
