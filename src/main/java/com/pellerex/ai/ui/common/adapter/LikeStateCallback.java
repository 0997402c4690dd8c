/*
 * Relays the reply of a collect request to WorkDetailsAdapter.onCollectResult, together with the
 * work id, the requested collected state and the two views that show it. Message and error events
 * are passed to ResponseDispatcher.
 */
package com.pellerex.ai.ui.common.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;

import org.json.JSONObject;

public final class LikeStateCallback implements ResponseListener {
    public final WorkDetailsAdapter owner;
    public final long workId;
    /**
     * The state that was requested, fixed at construction; onCollectResult receives it next to the
     * JSON reply so it can tell which way the request went.
     */
    public final boolean collected;
    public final TextView collectCount;
    public final ImageView icon;

    public LikeStateCallback(WorkDetailsAdapter owner, long workId, boolean collected, TextView collectCount, ImageView icon) {
        this.owner = owner;
        this.workId = workId;
        this.collected = collected;
        this.collectCount = collectCount;
        this.icon = icon;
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
        owner.onCollectResult(workId, collected, collectCount, icon, (JSONObject) it);
    }
}
