/*
 * Carries the row context of an observe toggle request through to its response. On success, the
 * captured position, recommended flag and binding go to ObserveTopListAdapter.onObserveChanged
 * with the response text. Messages and errors go to ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.home.adapter;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.databinding.ItemObserveRecommendUserBinding;

public final class ObserveToggleCallback implements ResponseListener {
    public final ObserveTopListAdapter adapter;
    public final int position;
    public final boolean recommended;
    public final ItemObserveRecommendUserBinding binding;

    public ObserveToggleCallback(ObserveTopListAdapter adapter, int position, boolean recommended, ItemObserveRecommendUserBinding binding) {
        this.adapter = adapter;
        this.position = position;
        this.recommended = recommended;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object response) {
        // The response is cast to String, so any other response type throws ClassCastException
        // here instead of reaching the adapter.
        adapter.onObserveChanged(position, recommended, binding, (String) response);
    }

    @Override
    public void onMessage(String msg) {
        ResponseDispatcher.dispatchMessage(this, msg);
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }

}
