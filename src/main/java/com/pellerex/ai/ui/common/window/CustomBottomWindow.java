/*
 * Shows a full-screen, unclipped popup listing the given strings as a vertical menu. Tapping an
 * item dismisses the popup first and then reports the tapped view and the item's position to the
 * optional listener. A tap on the root layout or the title only dismisses. The list is fixed by
 * the constructor's varargs, and there is no way to change it afterwards.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.R;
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

import com.pellerex.ai.data.listener.OnItemClickListener;
import com.pellerex.ai.databinding.WindowFunctionBottomBinding;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomBottomWindow extends PopupWindow {
    private List<String> items = new ArrayList<>();

    public CustomBottomWindow(Context context, OnItemClickListener listener, String... item) {
        super(context);
        // A null or empty varargs array ends construction early, leaving the popup with no content
        // view, binding or adapter.
        if (item == null || item.length == 0) {
            dismiss();
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.window_function_bottom, null);
        setContentView(view);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.transparent_background_common)));
        WindowFunctionBottomBinding binding = DataBindingUtil.bind(view);
        // The strings are copied into the field's own ArrayList, so later edits to the caller's
        // array do not reach the adapter.
        items.addAll(Arrays.asList(item));
        binding.rootLayout.setOnClickListener(new TrackingClickListener(v -> dismiss()));
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView textView = holder.itemView.findViewById(R.id.tv_submit);
                textView.setText(items.get(position));
                // The listener is told after the dismiss, with the position captured when the row
                // was bound; e.g. tapping the third string reports position 2.
                textView.setOnClickListener(new TrackingClickListener(v -> {
                    dismiss();
                    if (listener != null) {
                        listener.click(v, position);
                    }
                }));
            }
        };
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.titleText.setOnClickListener(new TrackingClickListener(v -> dismiss()));
    }
}
