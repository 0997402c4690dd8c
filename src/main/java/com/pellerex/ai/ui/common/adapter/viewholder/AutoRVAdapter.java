/*
 * Base RecyclerView adapter. Subclasses supply a layout id per view type and a bindItem routine,
 * and the base inflates each row and wraps it in an RVHolder whose ViewHelper caches the row's
 * child views. Row clicks go to an optional AdapterView.OnItemClickListener. The row count comes
 * from the public items list, while reading item data inside bindItem is left to subclasses.
 */
package com.pellerex.ai.ui.common.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.util.TrackingClickListener;

import java.util.List;

/**
 * RecyclerView Adapter基类
 */

public abstract class AutoRVAdapter extends RecyclerView.Adapter<AutoRVAdapter.RVHolder> {

    public List<?> items;
    public Context context;
    private AdapterView.OnItemClickListener itemClickListener;

    public AutoRVAdapter(Context context, List<?> items) {
        this.items = items;
        this.context = context;
    }

    /**
     * Binding is delegated to the subclass through the holder's cached ViewHelper. The click
     * listener is attached only if one was set before this row was bound, so rows bound earlier
     * get it only when they are rebound. The position is read from the holder at click time, so it
     * follows moves made after binding, and the AdapterView argument passed on is always null.
     */
    @Override
    public void onBindViewHolder(RVHolder holder, int position) {
        bindItem(holder.getHelper(), position);
        if (null != itemClickListener) {
                holder.itemView.setOnClickListener(new TrackingClickListener(v -> itemClickListener.onItemClick(null, v, holder.getPosition(), holder.getItemId())));
        }
    }

    @Override
    public RVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that RecyclerView adds the view itself while the
        // parent's layout params still apply; the layout id comes from getItemLayout for this
        // viewType.
        View view = LayoutInflater.from(context).inflate(getItemLayout(viewType), parent, false);
        return new RVHolder(view);
    }

    @Override
    public void onViewRecycled(RVHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return null == items ? 0 : items.size();
    }

    /**
     * 绑定数据处理
     *
     * @param helper
     * @param position
     */
    public abstract void bindItem(ViewHelper helper, int position);

    public abstract int getItemLayout(int viewType);

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class RVHolder extends RecyclerView.ViewHolder {

        private ViewHelper helper;

        public RVHolder(View itemView) {
            super(itemView);
            helper = ViewHelper.fromView(itemView);
        }

        public ViewHelper getHelper() {
            return helper;
        }
    }
}
