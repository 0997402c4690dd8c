/*
 * A share panel of the default or given targets plus, when list has items, a second row inserted
 * just above the cancel button.
 */
package com.pellerex.ai.util.share;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 分享面板，分享目标下方可再加一排操作（list）
 */
public class ShareMenuWindow extends ShareWindow {

    public ShareMenuWindow(Activity activity, ShareListener listener, ArrayList<ShareBean> data,
                           ArrayList<ShareBean> list, String shareUrl) {
        super(activity, listener, data, shareUrl);
        if (!list.isEmpty()) {
            addRow(list);
        }
    }
}
