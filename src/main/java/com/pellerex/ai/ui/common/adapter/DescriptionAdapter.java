/*
 * vlayout DelegateAdapter section that shows a single text block, or no rows when the text is
 * empty. The LayoutHelper given at construction is returned unchanged to the DelegateAdapter, and
 * each row inflates item_description against the parent without attaching it.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pellerex.ai.R;
import com.pellerex.ai.util.StringUtils2;

public class DescriptionAdapter extends DelegateAdapter.Adapter {

    /**
     * Drives both the item count and the bound value; setText only replaces it, so the caller must
     * trigger a refresh for the section to appear, disappear or change.
     */
    private String text;
    private LayoutHelper layoutHelper;
    private Context context;

    public DescriptionAdapter(String text, LayoutHelper layoutHelper, Context context) {
        this.text = text;
        this.layoutHelper = layoutHelper;
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public DescriptionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // passed only so the layout's parameters are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.item_description, parent, false);
        return new DescriptionHolder(view);
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemCount() {
        // The count is either 0 or 1: when StringUtils2.isEmpty reports the text empty the section
        // has no row, so binding only ever happens for position 0.
        return StringUtils2.isEmpty(text) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((DescriptionHolder) holder).textView.setText(text);
    }

    /**
     * Looks up the TextView once per holder so each bind only sets text; as a non-static inner
     * class it also keeps a reference to its adapter.
     */
    class DescriptionHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public DescriptionHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
        }
    }

}
