/*
 * Handles the download-URL reply for one quality chosen in a DownloadPicturePopup: it reads the
 * url field, copies the popup's image fields into a new ImagesBean with that url, and starts an
 * ImageDownloader whose completion goes to DownloadCompletionCallback along with the reply.
 */
package com.pellerex.ai.ui.common.window;

import com.pellerex.ai.api.ResponseDispatcher;
import com.pellerex.ai.api.ResponseListener;
import com.pellerex.ai.ui.common.bean.ImagesBean;
import com.pellerex.ai.util.ImageDownloader;

import org.json.JSONObject;

/**
 * 点击下载图，调用下载接口，下载文件到本地，保存数据库信息，提示下载成功
 */
class DownloadRequestCallback implements ResponseListener<JSONObject> {
    final DownloadPicturePopup popup;
    final int quality;

    DownloadRequestCallback(DownloadPicturePopup downloadPicturePopup, int quality) {
        this.popup = downloadPicturePopup;
        this.quality = quality;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // optString does not throw when the field is missing, so the download still starts.
        String url = object.optString("url");
        ImageDownloader downloader = new ImageDownloader(popup.context, new DownloadCompletionCallback(this,object));

        ImagesBean bean = new ImagesBean(popup.workId, popup.imageBean.getAve(), popup.imageBean.getHeight(), popup.imageBean.getId(),
                popup.imageBean.getPath(), popup.imageBean.getWidth(), url, popup.imageBean.getFormat());

        downloader.downloadImage(bean);
    }

    /**
     * Server messages are ignored for this request.
     */
    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(Exception e) {
        ResponseDispatcher.dispatchError(this, e);
    }
}
