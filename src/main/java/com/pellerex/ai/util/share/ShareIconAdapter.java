/*
 * A RecyclerView adapter that shows each ShareBean as a name and an icon, and sizes every item to
 * one fifth of the screen width.
 */
package com.pellerex.ai.util.share;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.util.ScreenUtils;

import java.util.List;

public class ShareIconAdapter extends AutoRVAdapter {
    private List<ShareBean> shareBeans;
    private int itemWidth;

    public ShareIconAdapter(Context context, List<ShareBean> shareBeans) {
        super(context, shareBeans);

        this.shareBeans = shareBeans;
        // Integer division drops the remainder: a 1080 px screen gives 216 px per item.
        itemWidth = ScreenUtils.getScreenWidth(context) / 5;
    }

    @Override
    public void bindItem(ViewHelper viewHelper, final int position) {
        viewHelper.findTextView(R.id.sharename).setText(shareBeans.get(position).getName());
        viewHelper.findImageView(R.id.shareicon).setImageResource(shareBeans.get(position).getIcon());

        LinearLayout share_llt = (LinearLayout) viewHelper.findView(R.id.share_llt);
        // A width of 0, which happens when the screen is narrower than 5 px, leaves the layout's
        // own width in place. The cast assumes share_llt sits inside a FrameLayout; any other
        // parent makes it throw.
        if (itemWidth>0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) share_llt.getLayoutParams();
            layoutParams.width = itemWidth;
            share_llt.setLayoutParams(layoutParams);
        }

    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.item_share_icon;
    }
}
