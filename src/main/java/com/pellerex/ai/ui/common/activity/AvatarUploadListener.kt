/*
 * Handles the result of an avatar upload to Qiniu for ImprovePersonalInfoActivity. On success it
 * stores the returned url on both the activity and the profile, then submits the profile through
 * upInfo. On an error code it re-enables the confirm button and shows a retry toast. The file at
 * filePath is deleted on both of those paths.
 */
package com.pellerex.ai.ui.common.activity

import com.pellerex.ai.databinding.ActivityImprovePersonalInfoBinding
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.UploadCallbackNotifier
import com.qiniu.android.http.ResponseInfo
import org.json.JSONObject

class AvatarUploadListener(
    private val filePath: String,
    private val activity: ImprovePersonalInfoActivity,
    private val bean: UserBean,
    private val binding: ActivityImprovePersonalInfoBinding
) : QiniuUploader.UploadCallback {
    override fun onErrorCode(errorCode: Int) {
        binding.btnConfirm.isEnabled = true
        FileUtils.deleteFile(filePath)
        ToastUtils.showShort("头像上传失败，重新尝试")
    }

    override fun onSuccess(url: String, info: ResponseInfo, response: JSONObject) {
        FileUtils.deleteFile(filePath)
        activity.faceUrl = url
        bean.faceUrl = url
        activity.upInfo(bean)
    }

    override fun onError(message: String?) {
        // Only forwards the message to UploadCallbackNotifier; the button and the file are left
        // alone here.
        UploadCallbackNotifier.notifyError(this, message)
    }
}
