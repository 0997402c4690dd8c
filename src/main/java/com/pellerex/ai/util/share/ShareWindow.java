/*
 * A full-screen share panel: a half-transparent backdrop that dismisses on tap, and a white panel
 * holding rows of share targets above a cancel button. Each tap in a row runs share with that item
 * and dismisses the panel. share dispatches on the item's platform name to WeChat, the clipboard
 * or the system chooser, then reports to the listener. Subclasses add a header with addHeader and
 * extra rows with addRow, and may set bitmap, which switches WeChat shares from the link to that
 * image.
 */
package com.pellerex.ai.util.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellerex.ai.R;
import com.pellerex.ai.util.AppHelper;
import com.pellerex.ai.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享面板：底部一排分享目标（微信好友、朋友圈、复制链接、更多），点击后分享链接并通过ShareListener回报；
 * 子类在上方加入预览（海报、画师卡片），在下方加入一排操作。
 */
public class ShareWindow extends ShareDynamicWindow {

    /**
     * Platform names matched in share; SAVE_IMAGE is acted on only by subclasses.
     */
    static final String WECHAT = "wechat";
    static final String WECHAT_MOMENTS = "wechat_moments";
    static final String COPY_LINK = "copy_link";
    static final String SYSTEM = "system";
    static final String SAVE_IMAGE = "save_image";

    protected final Activity activity;
    protected final ShareListener listener;
    protected final List<ShareBean> data;
    protected final String shareUrl;
    /**
     * Shared instead of the link once a subclass has one, e.g. a poster.
     */
    protected Bitmap bitmap;

    public ShareWindow(Activity activity, ShareListener listener, ArrayList<ShareBean> data, String shareUrl) {
        this.activity = activity;
        this.listener = listener;
        this.data = data;
        this.shareUrl = shareUrl;
        // An empty list is filled in place with the four default targets, so the caller's list
        // holds them afterwards.
        if (data.isEmpty()) {
            data.add(new ShareBean(android.R.drawable.ic_menu_send, "微信好友", WECHAT));
            data.add(new ShareBean(android.R.drawable.ic_menu_gallery, "朋友圈", WECHAT_MOMENTS));
            data.add(new ShareBean(android.R.drawable.ic_menu_edit, "复制链接", COPY_LINK));
            data.add(new ShareBean(android.R.drawable.ic_menu_share, "更多", SYSTEM));
        }
        FrameLayout root = new FrameLayout(activity);
        viewBg = new View(activity);
        viewBg.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        // The backdrop fills the window behind the panel, so a tap outside the panel closes it.
        viewBg.setOnClickListener(v -> dismiss());
        root.addView(viewBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lnShare = new LinearLayout(activity);
        lnShare.setOrientation(LinearLayout.VERTICAL);
        lnShare.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the panel are consumed there instead of falling through to the
        // backdrop and dismissing it.
        lnShare.setClickable(true);
        // The first row is added while the panel is still empty, so addRow puts it at index 0
        // whatever listView holds; listView then keeps it.
        listView = addRow(data);
        TextView cancel = new TextView(activity);
        cancel.setId(R.id.btn_share_cancel);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setPadding(0, dp(14), 0, dp(14));
        cancel.setOnClickListener(this::onViewClicked);
        lnShare.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(lnShare, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, activity.getResources().getDisplayMetrics());
    }

    /**
     * A row of share targets, above the cancel button; a tap shares with that target.
     */
    RecyclerView addRow(List<ShareBean> beans) {
        RecyclerView row = new RecyclerView(activity);
        // Five items per line; more wrap onto further lines.
        row.setLayoutManager(new GridLayoutManager(activity, 5));
        ShareIconAdapter adapter = new ShareIconAdapter(activity, beans);
        adapter.setOnItemClickListener((parent, view, position, id) -> {
            share(beans.get(position), position);
            dismiss();
        });
        row.setAdapter(adapter);
        // Once listView is set, the row goes just above the last child, which is the cancel
        // button. Example: a panel of [first row, cancel] has 2 children, so a new row goes to
        // index 1, giving [first row, new row, cancel]. A header added later at index 0 stays
        // above both.
        int index = Math.max(lnShare.getChildCount() - (listView == null ? 0 : 1), 0);
        lnShare.addView(row, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * A preview above the rows.
     */
    void addHeader(View header) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins of 16 dp on the top and sides and none below separate the header from the first
        // row.
        lp.setMargins(dp(16), dp(16), dp(16), 0);
        lnShare.addView(header, 0, lp);
    }

    @Override
    public void onViewClicked(View view) {
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions here index data, the first row's list.
        share(data.get(position), position);
        dismiss();
    }

    protected void share(ShareBean bean, int position) {
        String platform = bean.getPlatName();
        switch (platform) {
            case WECHAT:
            case WECHAT_MOMENTS:
                // Both WeChat items share one path; only the scene differs, timeline for moments
                // and session for a friend.
                shareToWechat(WECHAT_MOMENTS.equals(platform) ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                break;
            case COPY_LINK:
                // Without a link, the copy and system targets report onShareFailed and return
                // before onShared.
                if (shareUrl == null) {
                    listener.onShareFailed(platform);
                    return;
                }
                AppHelper.copyToClipboard(activity, shareUrl);
                ToastUtils.showShort("链接已复制");
                break;
            case SYSTEM:
                if (shareUrl == null) {
                    listener.onShareFailed(platform);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                activity.startActivity(Intent.createChooser(intent, "分享到"));
                break;
            // Unknown names, SAVE_IMAGE among them, do nothing here but are still reported through
            // onShared.
            default:
                break;
        }
        // onShared also gets the bitmap, which is null when no image is set.
        listener.onShared(platform, position, bitmap);
    }

    private void shareToWechat(int scene) {
        WXMediaMessage message;
        // With an image, the message carries only the image; otherwise it is a web page whose
        // title is the link itself.
        if (bitmap != null) {
            message = new WXMediaMessage(new WXImageObject(bitmap));
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareUrl;
            message = new WXMediaMessage(webpage);
            message.title = shareUrl;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A timestamped transaction tells each request apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // When AppHelper.wxApi is null nothing is sent, though share still goes on to onShared.
        if (AppHelper.wxApi != null) {
            AppHelper.wxApi.sendReq(req);
        }
    }
}
