/*
 * Provides one vlayout row that hosts a horizontal RecyclerView of recommended users, and hands
 * the per-user cards to ObserveTopListAdapter. setObserveUsers replaces the list and rebinds row
 * 0. Binding creates the inner adapter on first use and pushes the list into it, or hides the
 * inner list when the list is empty.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.R;
import com.pellerex.ai.databinding.ItemRecyclerviewBinding;
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean;

import java.util.ArrayList;

public class HorizontalAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * Starts empty, so a bind before any data hides the inner list instead of failing.
     */
    private ArrayList<ObserveUserBean> observeUsers = new ArrayList<>();

    public HorizontalAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setObserveUsers(ArrayList<ObserveUserBean> data) {
        // Null input is ignored, and the previous list is kept.
        if (data == null) {
            return;
        }
        observeUsers = data;
        // Only row 0 exists, so rebinding it is enough to push the new data.
        notifyItemChanged(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecyclerView recyclerView = ((HorizonHolder) holder).binding.recyclerView;
        // The inner adapter lives on the recycler view itself, so rebinding the same row reuses it
        // rather than creating one per bind.
        ObserveTopListAdapter horizontalAdapter = (ObserveTopListAdapter) recyclerView.getAdapter();
        if (horizontalAdapter == null) {
            horizontalAdapter = new ObserveTopListAdapter(recyclerView.getContext());
            recyclerView.setAdapter(horizontalAdapter);
        }
        if (observeUsers.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            // setUsers copies the items into the inner adapter's own list.
            horizontalAdapter.setUsers(observeUsers);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the XML layout params apply
        // without attaching the view twice.
        return new HorizonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class HorizonHolder extends RecyclerView.ViewHolder {
        public ItemRecyclerviewBinding binding;

        public HorizonHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
