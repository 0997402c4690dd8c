/*
 * Renders a row of tabs, each with an icon and a title, and highlights the tab whose position
 * equals `selectedIndex`. Each tab has two icon resources: index 1 is used when it is selected and
 * index 0 otherwise. Clicks are throttled with RxBinding and forwarded to the public listener.
 */
package com.pellerex.ai.ui.common.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class TabAdapter extends AutoRVAdapter {

    private List<TabItem> tabs;

    private int selectedIndex;
    private Context tabContext;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void bindItem(ViewHelper helper, int position) {
        ImageView ivIcon = helper.findImageView(R.id.ivIcon);
        TextView tvTitle = helper.findTextView(R.id.tvTitle);
        // Takes the context from the bound view for the color lookups below.
        tabContext = tvTitle.getContext();
        LinearLayout llItemTab = helper.findView(R.id.llItemTab);
        TabItem tabItem = tabs.get(position);
        tvTitle.setText(tabItem.getTitle());
        if (position == selectedIndex) {
            // `resIds` must hold at least two entries, or `get(1)` throws
            // IndexOutOfBoundsException.
            ivIcon.setBackgroundResource(tabItem.getResIds().get(1));
            tvTitle.setTextColor(tabContext.getResources().getColor(R.color.color_35c43f));
        } else {
            ivIcon.setBackgroundResource(tabItem.getResIds().get(0));
            tvTitle.setTextColor(tabContext.getResources().getColor(R.color.color_6D6D6D));
        }
        // A new subscription is made each time the row is bound. `throttleFirst` lets the first
        // click through and drops any further clicks in the next 3 seconds. The listener is read
        // when the click arrives, so it can be set after binding.
        com.jakewharton.rxbinding2.view.RxView.clicks(llItemTab).throttleFirst(3, TimeUnit.SECONDS).subscribe(it -> {
            if (listener != null) {
                listener.onTabClick(position);
            }
        });
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_works_details_tab;
    }

    protected TabAdapter(Context context, List<TabItem> tabs) {
        super(context, tabs);
        this.tabs = tabs;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * While this is null, tab clicks are ignored.
     */
    public OnTabClickListener listener;

    /**
     * Holds one tab's title and its icon resource ids, in the order [unselected, selected].
     */
    public static class TabItem {

        private String title;
        private List<Integer> resIds;

        public TabItem(String title, List<Integer> resIds) {
            this.title = title;
            this.resIds = resIds;
        }

        public List<Integer> getResIds() {
            return resIds;
        }

        public String getTitle() {
            return title;
        }
    }
}
