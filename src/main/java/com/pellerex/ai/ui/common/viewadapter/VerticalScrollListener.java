/*
 * Forwards only the vertical delta dy of each RecyclerView scroll to scrollCallback and ignores
 * dx. Nothing is sent while the callback is null.
 */
package com.pellerex.ai.ui.common.viewadapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.util.binding.ReplyCommand;

class VerticalScrollListener extends RecyclerView.OnScrollListener {
    ReplyCommand scrollCallback;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollCallback != null) {
            scrollCallback.executeWith(dy);
        }
    }
}
