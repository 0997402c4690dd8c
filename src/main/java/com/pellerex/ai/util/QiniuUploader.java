package com.pellerex.ai.util;

import android.net.Uri;

import com.pellerex.ai.api.API;
import com.pellerex.ai.api.UserApi;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Uploads images to Qiniu: asks the backend for an upload token (image or image-search token),
 * then sends the bytes with the Qiniu SDK to the upload host and answers with the file's URL
 * (the token's domain + the key). The upload host is the setting "pellerex.uploadHost", by
 * default the backend's own host, where the stand-in server takes the uploads.
 */
public class QiniuUploader {

    public interface UploadCallback {
        void onSuccess(String url, ResponseInfo info, JSONObject response);

        default void onError(String message) {
            UploadCallbackNotifier.notifyError(this, message);
        }

        default void onErrorCode(int code) {
        }

        default void onFailure(String message) {
        }
    }

    /**
     * volatile, so the double-checked getInstance never hands out a half-built instance.
     */
    private static volatile QiniuUploader instance;
    private UploadManager uploadManager;

    public static QiniuUploader getInstance() {
        if (instance == null) {
            synchronized (QiniuUploader.class) {
                if (instance == null) {
                    instance = new QiniuUploader();
                }
            }
        }
        return instance;
    }

    /**
     * Built once, on the first upload. Later changes to API.server or "pellerex.uploadHost" are
     * not picked up.
     */
    private synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            Uri server = Uri.parse(API.server);
            // The port is kept only when API.server names one, since getPort is -1 otherwise. For
            // example, a server on port 8080 gives "host:8080".
            String defaultHost = server.getPort() > 0 ? server.getHost() + ":" + server.getPort() : server.getHost();
            String host = System.getProperty("pellerex.uploadHost", defaultHost);
            uploadManager = new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{host}))
                    .useHttps("https".equals(server.getScheme()))
                    .build());
        }
        return uploadManager;
    }

    /**
     * Stores data under type/name; with uniqueKey the name gets a random prefix, so a later
     * upload of the same file name does not replace it.
     */
    public void uploadFaceImage(byte[] data, String name, String type, boolean uniqueKey, UploadCallback callback) {
        String folder = type == null ? "" : type;
        // With type "avatar" and name "a.jpg", uniqueKey gives "avatar/<uuid>_a.jpg" and no
        // uniqueKey gives "avatar/a.jpg". A null or empty type puts the name at the top level.
        String key = (folder.isEmpty() || folder.endsWith("/") ? folder : folder + "/") + (uniqueKey ? UUID.randomUUID() + "_" : "") + name;
        upload(UserApi.getFaceToken, data, key, callback);
    }

    public void upload(byte[] data, String name, String type, boolean uniqueKey, UploadCallback callback) {
        uploadFaceImage(data, name, type, uniqueKey, callback);
    }

    public void uploadImageForSearch(byte[] data, String name, UploadCallback callback) {
        // Search uploads always get a random prefix under "search/".
        upload(UserApi.getImgSearchToken, data, "search/" + UUID.randomUUID() + "_" + name, callback);
    }

    /**
     * Every failure is told twice, as a code and as a message.
     */
    private void upload(String tokenUrl, byte[] data, String key, UploadCallback callback) {
        API.RequestBuilder2 rb = API.request(tokenUrl);
        // Token errors go only to the callback, with no toast.
        rb.setShowErrorToast(false);
        rb.<JSONObject>setSuccessCallback(result -> {
            String token = result.optString("token");
            String domain = result.optString("domain");
            uploadManager().put(data, key, token, (uploadedKey, info, response) -> {
                if (info.isOK()) {
                    // The URL is the token's domain and the stored key, joined by exactly one
                    // slash.
                    String base = domain.endsWith("/") ? domain : domain + "/";
                    callback.onSuccess(base + uploadedKey, info, response);
                } else {
                    // onErrorCode comes before onError. By default, onError then goes on to
                    // onFailure.
                    callback.onErrorCode(info.statusCode);
                    callback.onError(info.error != null ? info.error : "上传失败");
                }
            }, null);
        });
        rb.setErrorCallback(throwable -> {
            // -1 marks a failure to get the token, before any bytes were sent.
            callback.onErrorCode(-1);
            callback.onError(throwable.getMessage());
        });
        rb.execute(JSONObject.class);
    }
}
