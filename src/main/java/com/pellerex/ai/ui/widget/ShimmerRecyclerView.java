package com.pellerex.ai.ui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 加载中先显示一组灰色占位条目的列表：showShimmerAdapter 换上占位适配器，hideShimmerAdapter 换回真实适配器。
 * 占位期间设置的适配器会被记下，隐藏占位时再装上。showLoading / hideLoading / hideProgress 是同样的两个动作。
 */
public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_COUNT = 6;

    private final Adapter<ViewHolder> placeholderAdapter = new PlaceholderAdapter();
    private Adapter actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void showShimmerAdapter() {
        if (shimmering) {
            return;
        }
        actualAdapter = getAdapter();
        shimmering = true;
        super.setAdapter(placeholderAdapter);
    }

    public void hideShimmerAdapter() {
        if (!shimmering) {
            return;
        }
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    public void showLoading() {
        showShimmerAdapter();
    }

    public void hideLoading() {
        hideShimmerAdapter();
    }

    public void hideProgress() {
        hideShimmerAdapter();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (shimmering) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    /** Grey rounded blocks, one per row, as long as the real items are loading. */
    private static class PlaceholderAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View block = new View(parent.getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(0xFFEEEEEE);
            shape.setCornerRadius(8 * density);
            block.setBackground(shape);
            MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density));
            int margin = (int) (6 * density);
            lp.setMargins(margin, margin, margin, margin);
            block.setLayoutParams(new LayoutParams(lp));
            return new ViewHolder(block) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_COUNT;
        }
    }
}
