/*
 * A share panel whose header is a painter card, shown only when bean is not null: a 48 dp avatar
 * beside the name and a profile cut to two lines. An extra row from list is added only when list
 * has items.
 */
package com.pellerex.ai.util.share;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellerex.ai.glide.ImageLoader;
import com.pellerex.ai.ui.module.painter.bean.PainterBean;

import java.util.ArrayList;

/**
 * 画师主页的分享面板：上方是画师卡片（头像、名字、简介），下方是分享目标
 */
public class PainterShareWindow extends ShareWindow {

    public PainterShareWindow(Activity activity, ShareListener listener, ArrayList<ShareBean> data,
                              PainterBean bean, ArrayList<ShareBean> list, String shareUrl) {
        super(activity, listener, data, shareUrl);
        // With no bean, the panel holds just the share targets and the optional row.
        if (bean != null) {
            LinearLayout card = new LinearLayout(activity);
            card.setGravity(Gravity.CENTER_VERTICAL);
            ImageView avatar = new ImageView(activity);
            card.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
            // The avatar is the painter's cover image URL, loaded through ImageLoader.loadCircle.
            ImageLoader.getInstance().loadCircle(activity, avatar, bean.getCoverImageUrl());
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            // A 12 dp gap between the avatar and the text column.
            texts.setPadding(dp(12), 0, 0, 0);
            TextView name = new TextView(activity);
            name.setText(bean.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            texts.addView(name);
            TextView profile = new TextView(activity);
            profile.setText(bean.getProfile());
            profile.setMaxLines(2);
            texts.addView(profile);
            card.addView(texts);
            addHeader(card);
        }
        if (!list.isEmpty()) {
            addRow(list);
        }
    }
}
