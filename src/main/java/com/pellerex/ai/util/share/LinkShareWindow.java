/*
 * A share panel with a poster image on top. The poster is loaded from qrUrl with Glide and, once
 * ready, stored in bitmap, after which the WeChat targets send the image rather than the link. The
 * extra row defaults to a single save-image item, which is handled here; the other targets go to
 * ShareWindow.
 */
package com.pellerex.ai.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pellerex.ai.util.ImageSaver;
import com.pellerex.ai.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 网页分享面板：上方显示分享海报（qrUrl），微信分享发送海报图片，另可保存海报到相册
 */
public class LinkShareWindow extends ShareWindow {

    public LinkShareWindow(Activity activity, ShareListener listener, ArrayList<ShareBean> data, String qrUrl,
                           ArrayList<ShareBean> list, String shareUrl) {
        super(activity, listener, data, shareUrl);
        ImageView poster = new ImageView(activity);
        poster.setAdjustViewBounds(true);
        // The poster's height is capped at half the screen, and setAdjustViewBounds keeps its
        // aspect ratio.
        poster.setMaxHeight(activity.getResources().getDisplayMetrics().heightPixels / 2);
        addHeader(poster);
        Glide.with(activity).asBitmap().load(qrUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Until this runs, bitmap stays null and saving only shows a please-wait toast.
                bitmap = resource;
                poster.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        if (list.isEmpty()) {
            list.add(new ShareBean(android.R.drawable.ic_menu_save, "保存图片", SAVE_IMAGE));
        }
        addRow(list);
    }

    @Override
    protected void share(ShareBean bean, int position) {
        if (!SAVE_IMAGE.equals(bean.getPlatName())) {
            super.share(bean, position);
            return;
        }
        if (bitmap == null) {
            ToastUtils.showShort("图片加载中，请稍后");
            return;
        }
        // The poster is written to one fixed cache file, overwritten on each save, then handed to
        // ImageSaver with a timestamped name; its callback reports the outcome in a toast.
        File file = new File(activity.getCacheDir(), "share_poster.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            ToastUtils.showShort("保存失败");
            return;
        }
        ImageSaver.saveImage(activity, file, System.currentTimeMillis() + ".png",
                saved -> ToastUtils.showShort(saved ? "已保存到相册" : "保存失败"));
    }
}
