/*
 * Previews an album image and uploads it as a new custom emoji. The uri arrives as a Parcelable
 * extra under IMAGE_URI and is resolved to a file path with ImageUtils.getRealPath, both to
 * display it and to read it on save. Saving reads the whole file into memory on an IO coroutine
 * and uploads the bytes through QiniuUploader under AppConstants.emoticonKey. It then registers
 * the returned URL with ApiRequest.addCustomizeEmoticon, and on success shows a toast and
 * finishes. Read and upload failures hide the progress dialog and show a toast.
 */
package com.pellerex.ai.ui.common.activity

import android.net.Uri
import android.os.Bundle
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityCustomizeEmojiPreviewBinding
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.util.FileNameResolver
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.constant.AppConstants
import com.qiniu.android.http.ResponseInfo
import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class CustomizeEmojiPreviewActivity :
    BasesActivity<ActivityCustomizeEmojiPreviewBinding?, BaseViewModel<*>?>() {

    /* ═══════════════════════ 属性 ═══════════════════════ */
    private val targetUri: Uri? by lazy {
        // Read lazily from the launching intent. It is null when the extra is missing.
        intent.getParcelableExtra(IMAGE_URI)
    }

    /* ═══════════════════════ 基类接口 ═══════════════════════ */
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_customize_emoji_preview
    }

    override fun initEvent() {
        super.initEvent()
        /* 关闭 / 保存 */
        binding?.apply {
            ivAppComBack.setThrottledClickListener { finish() }
            btnConfirm.setThrottledClickListener { onSaveClicked() }
        }
    }

    override fun initView() {
        super.initView()
        // 展示图片
        binding?.let {
            val uri = targetUri
            // A null uri passes a null path to the image loader.
            val path = if (uri == null) null
            else ImageUtils.getRealPath(this@CustomizeEmojiPreviewActivity, uri)
            ImageLoader.getInstance().loadSimple(
                this@CustomizeEmojiPreviewActivity,
                it.photoView,
                path
            )
        }
    }

    /* ═══════════════════════ 私有方法 ═══════════════════════ */
    private fun onSaveClicked() {
        try {
            // 使用 let 安全处理可空 uri
            targetUri?.let { uri ->
                showDialog()
                // 协程处理文件读取与上传
                MainScope().launch(Dispatchers.IO) {
                    // Catches read and upload setup errors inside the coroutine. The outer try
                    // cannot catch them, because launch returns before this block runs.
                    try {
                    val fis = FileInputStream(
                        ImageUtils.getRealPath(this@CustomizeEmojiPreviewActivity, uri)
                    )
                    val bos = ByteArrayOutputStream()
                    // Copies in 5-byte chunks until read returns -1. For example, a 12-byte file
                    // reads 5, 5, then 2 bytes before stopping.
                    val buf = ByteArray(5)
                    var len = fis.read(buf)
                    while (len != -1) {
                        bos.write(buf, 0, len)
                        len = fis.read(buf)
                    }
                    val data = bos.toByteArray()

                    // The upload name comes from FileNameResolver for the same uri.
                    QiniuUploader.getInstance().upload(
                        data,
                        FileNameResolver.getFileName(this@CustomizeEmojiPreviewActivity, uri),
                        AppConstants.emoticonKey, true,
                        object : QiniuUploader.UploadCallback {
                            override fun onFailure(stringResult: String) {
                                super.onFailure(stringResult)
                                // Hides the progress dialog and shows the uploader's own failure
                                // message.
                                hideDialog()
                                ToastUtils.showShort(stringResult)
                            }

                            override fun onSuccess(url: String, info: ResponseInfo, response: JSONObject) {
                                // The progress dialog is not hidden on this path. The server
                                // callback finishes the activity through showSuccessAndFinish.
                                ApiRequest.getInstance().addCustomizeEmoticon(
                                    url,
                                    0L
                                ) { showSuccessAndFinish(this@CustomizeEmojiPreviewActivity, it) }
                            }
                        }
                    )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // UI work is switched back to the main dispatcher because this block runs
                        // on IO.
                        launch(Dispatchers.Main) { hideDialog(); ToastUtils.showShort("表情添加失败，重新尝试") }
                    }
                }
            }
        } catch (e: Exception) {
            // Reached only if something fails before the coroutine is launched.
            e.printStackTrace()
            ToastUtils.showShort("表情添加失败，重新尝试")
        }
    }

    /* ═══════════════════════ 静态工具 ═══════════════════════ */
    companion object {
        const val IMAGE_URI: String = "IMAGE_URI"
        /**
         * Request code used by the manager's startActivityForResult. The manager only acts on code
         * 200, so this result is not handled there.
         */
        const val PIC_REQUEST_CROP: Int = 10101

        /** 保存成功后统一处理 */
        fun showSuccessAndFinish(
            activity: CustomizeEmojiPreviewActivity,
            json: String
        ) {
            // The server's JSON reply is not read. Finishing returns the user to the manager
            // screen.
            ToastUtils.showShortCenter("添加成功")
            activity.finish()
        }
    }
}
