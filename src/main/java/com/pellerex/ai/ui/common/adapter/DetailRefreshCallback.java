/*
 * Keeps the comment text, colour, emoji and list view from an earlier step so that a String result
 * can feed WorkDetailsAdapter.sendComment, which carries the send on. Messages and errors go to
 * ResponseDispatcher; only onSuccess calls the owner.
 */
package com.pellerex.ai.ui.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.api.bean.WorksBean;
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean;
import com.pellerex.ai.ui.common.bean.TextGradientColorBean;

public final class DetailRefreshCallback implements ResponseListener {
    public final WorkDetailsAdapter owner;
    public final WorksBean work;
    public final String content;
    public final TextGradientColorBean gradientColor;
    public final CustomizeEmojiBean emoji;
    /**
     * Passed through to sendComment untouched; this callback never touches the view itself.
     */
    public final RecyclerView recyclerView;

    public DetailRefreshCallback(WorkDetailsAdapter owner, WorksBean work, String content, TextGradientColorBean gradientColor, CustomizeEmojiBean emoji, RecyclerView recyclerView) {
        this.owner = owner;
        this.work = work;
        this.content = content;
        this.gradientColor = gradientColor;
        this.emoji = emoji;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

    @Override
    public final void onSuccess(Object it) {
        // The result is cast to String and appended as the last argument; any other type throws
        // ClassCastException here.
        owner.sendComment(work, content, gradientColor, emoji, recyclerView, (String) it);
    }
}
