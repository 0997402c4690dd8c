/*
 * Paged comment list for one target. On page 1, loadData clears the items and posts a reset, then
 * requests that page of comments for targetId. parseComments turns the reply's datas array into
 * CommentBean items and appends them through the base class paging logic.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pellerex.ai.base.SingleLiveEvent;
import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.CommentBean;
import com.pellerex.ai.util.JsonUtils;
import com.pellerex.ai.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class CommentViewModel extends CommonListViewModel<CommentBean> {
    /**
     * Id of the item whose comments are fetched, read on every loadData call.
     */
    public long targetId;

    public SingleLiveEvent liveEvent;
    public CommentViewModel(@NonNull Application application) {
        super(application);
        SimpleDateFormat sdfSelf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        liveEvent=new SingleLiveEvent();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing.set(refreshing);
    }

    @Override
    public void setLoadMoreVisible(boolean visible) {
        this.loadMoreVisible.set(visible);
    }

    @Override
    public void setEmptyVisible(boolean visible) {
        this.emptyVisible.set(visible);
    }


    @Override
    public void loadData() {
        if (this.page == 1) {
            this.items.clear();
            this.liveEvents.resetEvent.setValue(emptyCode);
        }
        this.loadComments(this.targetId);
    }


    /**
     * 获取评论
     */
    private void loadComments(long workId) {
        // Fixed page size of 20. The reply is delivered to parseComments.
        int pageSize=20;
        ApiRequest.getInstance().getWorkComments(page, workId, 1, pageSize, this::parseComments);
    }

    /**
     * 解析评论
     */
    public void parseComments( JSONObject data) {
        // A null body or a blank datas string returns without appending anything, so onLoadResult
        // is not called for that page.
        if (data == null) {
            return;
        }
        String datas = data.optString("datas");
        if (StringUtils2.isBlank(datas)) return;
        List<CommentBean> cbList = JsonUtils.fromJsonType(datas, new CommentListType(this).getType());
        this.appendItems(cbList);
    }

}
