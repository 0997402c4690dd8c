/*
 * Lists advance contents for one work. Each loadData requests them for workId, and the string
 * reply is parsed into AdvanceContentsBean items and appended. No page number is sent, so the base
 * class page counter only decides whether appendItems clears first.
 */
package com.pellerex.ai.ui.common.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.pellerex.ai.api.request.ApiRequest;
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean;
import com.pellerex.ai.util.JsonUtils;

import java.util.List;

/**
 * describle：解锁窗口
 */
public class UnlockedWindowModel extends CommonListViewModel<AdvanceContentsBean> {
    /**
     * Work whose contents are requested, read on every load.
     */
    public long workId;

    public UnlockedWindowModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadData() {
        this.loadContents();
    }

    private void loadContents() {
        ApiRequest.getInstance().getAdvanceContents(this.workId, this::parseContents);
    }

    /**
     * Parses the reply as a JSON array of AdvanceContentsBean and hands it to appendItems for the
     * empty and non-empty handling.
     */
    public void parseContents(String data) {
        List<AdvanceContentsBean> advanceContents = JsonUtils.listFromJson(data, AdvanceContentsBean.class);
        this.appendItems(advanceContents);
    }
}
