/*
 * Shows report reasons as a single-choice list: each row has the reason text and a radio image
 * that is selected when its position equals selectedIndex. Tapping a row stores that position and
 * redraws every row; callers read the choice through getSelectedIndex.
 */
package com.pellerex.ai.ui.common.adapter;

import android.content.Context;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.util.TrackingClickListener;

import java.util.ArrayList;
import java.util.List;

public class InformListAdapter extends AutoRVAdapter {

    /**
     * Starts at the first row, so a choice exists even if the user never taps; it stays 0 when the
     * list is empty.
     */
    private int selectedIndex = 0;

    private List<String> reasons = new ArrayList<>();

    public InformListAdapter(Context context, List<String> beans) {
        super(context, beans);
        // A null list leaves reasons as an empty list instead of storing null.
        if (beans != null) {
            reasons = beans;
        }
    }

    @Override
    public void bindItem(ViewHelper viewHelper, final int position) {
        viewHelper.findTextView(R.id.tv_name).setText(reasons.get(position));
        if(position == selectedIndex){
            viewHelper.findImageView(R.id.cb_selected).setBackgroundResource(R.mipmap.shape_style_radio_selected);
        } else {
            viewHelper.findImageView(R.id.cb_selected).setBackgroundResource(R.mipmap.shape_style_radio_unselected);
        }

        // The tap stores the position captured at bind time, and the full refresh moves the
        // selected image to the new row.
        viewHelper.findView(com.google.android.material.R.id.container).setOnClickListener(new TrackingClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
        }));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.inform_list_item;
    }
}
