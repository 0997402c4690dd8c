/*
 * Lists the child sections of a section as a plain RecyclerView of names, one row per entry in the
 * list given at construction. Tapping a row opens SectionActivity with that child's name as
 * "title" and its id as "id", through a TrackingClickListener wrapper.
 */
package com.pellerex.ai.ui.module.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.activity.SectionActivity;
import com.pellerex.ai.ui.module.home.bean.SectionDetailBean;
import com.pellerex.ai.util.ActivityNavigator;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

public class ChildrenSectionAdapter extends RecyclerView.Adapter<ChildrenSectionAdapter.ChildrenSectionViewHolder> {
    private Context context;
    private List<SectionDetailBean.ChildrenBean> children;

    public ChildrenSectionAdapter(Context context, List<SectionDetailBean.ChildrenBean> children) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear once the adapter
        // is notified.
        this.children = children;
    }

    @Override
    public void onBindViewHolder(@NonNull ChildrenSectionViewHolder holder, int position) {
        holder.nameView.setText(children.get(position).getName());
        // A new listener replaces the one from the row's previous use on each bind. It captures
        // the bind-time position and reads the child at that index when tapped.
        holder.itemView.setOnClickListener(new TrackingClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("title", children.get(position).getName());
            bundle.putLong("id", children.get(position).getId());
            ActivityNavigator.startActivityWithExtras(context, SectionActivity.class, false, bundle);
        }));
    }

    @NonNull
    @Override
    public ChildrenSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item root are ignored.
        return new ChildrenSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_section_children, null));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    class ChildrenSectionViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ChildrenSectionViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
