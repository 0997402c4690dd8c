/*
 * Forwards a view click to an ItemClickCallback together with a position index fixed at
 * construction, so one callback can serve many views, each listener carrying its own index.
 */
package com.pellerex.ai.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {


    /**
     * 点击的下标
     */
    final int position;


    /**
     * 点击回调
     */
    final ItemClickCallback callback;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }


    public interface ItemClickCallback {
        void onItemClick(int pos, View v);
    }
}
