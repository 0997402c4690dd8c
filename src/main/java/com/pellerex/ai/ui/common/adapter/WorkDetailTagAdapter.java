/*
 * Lists a work's tags as "#name" items. Tapping one opens CommonWebActivity on the tag-page URL
 * from the app config, with the tag id filled in and the tag name as the title.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.pellerex.ai.R;
import com.pellerex.ai.api.bean.Env;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.base.application.HstApplication;
import com.pellerex.ai.ui.common.activity.CommonWebActivity;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

public class WorkDetailTagAdapter extends AutoRVAdapter {

    /**
     * The same list passed to the AutoRVAdapter superclass, kept here for typed access in
     * bindItem.
     */
    private List<WorksBean.TagListBean> tags;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_detail_tag;
    }

    @Override
    public void bindItem(ViewHelper helper, int position) {
        WorksBean.TagListBean bean=tags.get(position);
        TextView textview = helper.findTextView(R.id.textview);
        textview.setText("#"+bean.getName());
        textview.setOnClickListener(new TrackingClickListener(v -> {
            // If the config has not loaded yet, a reload is started and a toast is shown instead
            // of navigating.
            if (Env.configBean == null) {
                HstApplication.loadConfig();
                ToastUtils.showShort("配置错误,请重试");
                return;
            }
            String tagUrl = Env.configBean.getUrl().getTagPage();
            // replaceAll takes a regex, so the braces are escaped; every {id} is replaced, so
            // "/tag/{id}" with id 42 becomes "/tag/42".
            tagUrl = tagUrl.replaceAll("\\{id\\}", bean.getId() + "");
            Bundle bundle = new Bundle();
            bundle.putString("CommonWebActivity_weburl",tagUrl );
            bundle.putString("CommonWebActivity_title", bean.getName());
            ActivityUtils.startActivity(bundle, CommonWebActivity.class);
        }));


    }

    protected WorkDetailTagAdapter(Context context, List<WorksBean.TagListBean> tags) {
        super(context, tags);
        this.tags = tags;
    }
}
