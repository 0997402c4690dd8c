/*
 * Shows a popup list of text options and reports which one was tapped. The constructor inflates a
 * RecyclerView layout as the popup's content, copies the given strings into items, and sets an
 * inline adapter that inflates one row per string. Tapping a row dismisses the popup first and
 * then calls the listener with that row's position.
 */
package com.pellerex.ai.ui.common.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.databinding.ItemRecyclerviewBinding;
import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomPopMenu extends PopupWindow {
    private List<String> items = new ArrayList<>();

    public CustomPopMenu(Context context, OnItemClickListener listener, String... menuItems) {
        super(context);
        // With no items the popup is dismissed and the constructor returns before any content view
        // is set, so the menu stays empty.
        if (menuItems == null || menuItems.length == 0) {
            dismiss();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview, null);
        setContentView(view);
        // A transparent background drawable leaves the row layouts to define everything that is
        // visible.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent)));
        ItemRecyclerviewBinding binding = DataBindingUtil.bind(view);

        items.addAll(Arrays.asList(menuItems));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_pop_menu, parent, false);
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tv = holder.itemView.findViewById(R.id.tv);
                tv.setText(items.get(position));
                // The click handler captures the position passed to this bind; it matches the row
                // because items is only filled in the constructor and never changes afterwards.
                tv.setOnClickListener(new TrackingClickListener(v -> {
                    dismiss();
                    // A null listener is allowed; the tap then only closes the menu.
                    if (listener != null) {
                        listener.click(v, position);
                    }
                }));
            }
        });

    }
}
