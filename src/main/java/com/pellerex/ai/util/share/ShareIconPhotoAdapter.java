/*
 * A RecyclerView adapter that shows only the icon of each ShareBean and reports taps, by position,
 * to an optional OnItemClickListener.
 */
package com.pellerex.ai.util.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.pellerex.ai.R;
import com.pellerex.ai.ui.common.adapter.viewholder.AutoRVAdapter;
import com.pellerex.ai.ui.common.adapter.viewholder.ViewHelper;
import com.pellerex.ai.util.ShareHelper;
import com.pellerex.ai.util.ScreenUtils;

import java.util.List;

public class ShareIconPhotoAdapter extends AutoRVAdapter {

    private List<ShareBean> shareBeans;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener listener;

    public ShareIconPhotoAdapter(Context context, List<ShareBean> shareBeans) {
        super(context, shareBeans);

        this.shareBeans = shareBeans;
        int itemWidth = ScreenUtils.getScreenWidth(context) / 5;
    }

    @Override
    public void bindItem(ViewHelper viewHelper, final int position) {
        ImageView imageView = viewHelper.findImageView(R.id.shareicon);
        imageView.setImageResource(shareBeans.get(position).getIcon());
        // The ShareHelper here is com.pellerex.ai.util.ShareHelper, which is imported in place of
        // this package's class. Its Companion attaches the click listener.
        ShareHelper.Companion.setClickListener(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the item was bound, so the callback reports
                // the index the item had at its last bind.
                if (listener != null)
                    listener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemLayout(int position) {
        return R.layout.ai_item_share_photo_icon;
    }
}
