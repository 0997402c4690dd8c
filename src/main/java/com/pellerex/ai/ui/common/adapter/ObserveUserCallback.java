/*
 * Response callback for one follow-state request on a list row. It keeps the adapter, row
 * position, follow flag and row binding given at creation. onSuccess passes them, with the
 * response cast to String, to adapter.updateFollowState, while messages and errors go to
 * ResponseDispatcher together with this callback.
 */
package com.pellerex.ai.ui.common.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.ItemObserveUserBinding;

public final class ObserveUserCallback implements ResponseListener {

    public final ObserveUserAdapter adapter;
    public final int position;
    public final boolean isFollow;
    public final ItemObserveUserBinding binding;

    public ObserveUserCallback(
            ObserveUserAdapter adapter,
            int position,
            boolean isFollow,
            ItemObserveUserBinding binding) {
        this.adapter = adapter;
        this.position = position;
        this.isFollow = isFollow;
        this.binding = binding;
    }

    @Override
    public void onMessage(String message) {
        ResponseDispatcher.dispatchMessage(this, message);
    }

    @Override
    public void onError(Exception exception) {
        ResponseDispatcher.dispatchError(this, exception);
    }

    @Override
    public final void onSuccess(Object response) {
        // A response that is not a String throws ClassCastException here.
        adapter.updateFollowState(position, isFollow, binding, (String) response);
    }
}
