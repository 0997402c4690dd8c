/*
 * Finishes a picture download started by DownloadRequestCallback. On success it posts an
 * ExpiryState event for the work, records the saved file text for the requested quality in the
 * downloaded-picture database entry, shows a toast, sets the wallpaper when the popup is in
 * wallpaper mode, prompts for a rating if due, and dismisses the popup. It reads the popup's
 * checkBean and selectedPosition, so those must still describe the option that was clicked.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.ad.DatabaseManager;
import com.pellerex.ai.ad.TimeFormatter;
import com.pellerex.ai.data.event.ExpiryState;
import com.pellerex.ai.ui.common.bean.DownloadedPictureBean;
import com.pellerex.ai.util.ImageDownloader;
import com.pellerex.ai.util.ToastUtils;
import com.pellerex.ai.util.wallpager.WallpaperUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 下载完成后，后续操作
 */
class DownloadCompletionCallback implements ImageDownloader.DownloadListener {
    final DownloadRequestCallback requestCallback;
    final JSONObject json;

    DownloadCompletionCallback(DownloadRequestCallback downloadRequestCallback, JSONObject json) {
        this.requestCallback = downloadRequestCallback;
        this.json = json;
    }

    @Override
    public void onSuccess(String msg) {
        EventBus.getDefault().post(new ExpiryState(requestCallback.popup.workId, true));
        // json is the download-URL reply; when it is null nothing is stored and the popup just
        // closes, although the event above has already been posted.
        if (json == null) {
            requestCallback.popup.dismiss();
            return;
        }
        // Only the first entry found is used: an existing row for the same quality has its text
        // replaced, otherwise a new quality row is appended, and in both cases the entry is put
        // back into the box.
        List<DownloadedPictureBean> list = DatabaseManager.getInstance().findDownloadedPictures(requestCallback.popup.imageBean.getId());
        if (list.size() > 0) {
            boolean updated = false;
            for (DownloadedPictureBean.DownloadQuality downloadQuality : list.get(0).getDownloadQualitys()) {
                if (downloadQuality.getQuality() == requestCallback.quality) {
                    downloadQuality.setText(msg);
                    DatabaseManager.getInstance().getDownloadedPictureBox().put(list.get(0));
                    updated = true;
                    break;
                }
            }
            if (!updated) {
                list.get(0).getDownloadQualitys().add(new DownloadedPictureBean.DownloadQuality(requestCallback.quality, msg));
                DatabaseManager.getInstance().getDownloadedPictureBox().put(list.get(0));
            }
        } else {
            DownloadedPictureBean bean = new DownloadedPictureBean(requestCallback.popup.imageBean.getId());
            bean.getDownloadQualitys().add(new DownloadedPictureBean.DownloadQuality(requestCallback.quality, msg));
            DatabaseManager.getInstance().getDownloadedPictureBox().put(bean);
        }
        // Both branches show the same messages; the count shown is the server's downloadTimes plus
        // one, so 2 becomes 3 to include this download.
        if (requestCallback.quality == 1) {
            if (requestCallback.popup.checkBean.getDownloadOpts().get(requestCallback.popup.selectedPosition).isConsumeDownloadTimes()) {
                ToastUtils.showLongCenter("根据您的用户等级，为您下载了“原图”图片。您今天已下载" + (requestCallback.popup.checkBean.getCurrentLevel().getDownloadTimes() + 1) + "次");
            } else {
                ToastUtils.showLongCenter("下载成功");
            }
        } else {
            if (requestCallback.popup.checkBean.getDownloadOpts().get(requestCallback.popup.selectedPosition).isConsumeDownloadTimes()) {
                ToastUtils.showLongCenter("根据您的用户等级，为您下载了“原图”图片。您今天已下载" + (requestCallback.popup.checkBean.getCurrentLevel().getDownloadTimes() + 1) + "次");
            } else {
                ToastUtils.showLongCenter("下载成功");
            }
        }
        if (requestCallback.popup.wallpaperMode) {
            // msg is the same value just stored as the quality's text, and it serves here as the
            // wallpaper source.
            WallpaperUtils.setWallpaper(requestCallback.popup.context, msg, "com.pellerex.ai.provider");
        }
        TimeFormatter.INSTANCE.promptRatingIfDue();
        requestCallback.popup.dismiss();
    }

    /**
     * Nothing happens when the download starts.
     */
    @Override
    public void onStart() {
    }
}
