/*
 * Shows a picked image sized to fit the screen inside a crop view, then uploads the cropped area
 * and opens the search result screen. The image URI arrives as the IMAGE_URI extra. initView loads
 * it, rotates it 90° when ImageUtils reports that, and scales the container while keeping the
 * aspect ratio. On confirm, onSaveClicked rejects crops larger than 4096 on a side. Otherwise it
 * compresses the crop to JPEG on the IO dispatcher and uploads it through QiniuUploader. A
 * successful upload hands the bitmap and URL to SearchPictureResultActivity and closes this
 * screen.
 */
package com.pellerex.ai.ui.common.activity

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivitySearchPicturePreviewBinding
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.FileNameResolver
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.qiniu.android.http.ResponseInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.ByteArrayOutputStream

class SearchPicturePreviewActivity : BasesActivity<ActivitySearchPicturePreviewBinding, BaseViewModel<*>>() {

    companion object {
        const val IMAGE_URI = "IMAGE_URI"
        const val PIC_REQUEST_CROP=10101
    }

    /**
     * Read once from the intent; when it is null, no image is shown and confirm does nothing.
     */
    val targetUri by lazy {
        intent.getParcelableExtra<Uri>(IMAGE_URI)
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            ivAppComBack.setThrottledClickListener { finish() }
            btnConfirm.setThrottledClickListener {
                EventTracker.trackEvent(this@SearchPicturePreviewActivity, "plus", "imagesearch-search")
                onSaveClicked()
            }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .statusBarColor(R.color.c_3400221e)
            .statusBarDarkFont(false)
            .init()
        binding?.run {
            //加载并裁切图片
            targetUri?.let { uri ->
                val isRotated = ImageUtils.isRotated90(ImageUtils.getRealPath(this@SearchPicturePreviewActivity, uri))
                var bitmap = ImageUtils.loadBitmap(this@SearchPicturePreviewActivity, uri)
                bitmap?.let {
                    if (isRotated) {
                        bitmap = ImageUtils.rotateBitmap(it, 90f)
                    }
                    // Sizing reads the bitmap as shown, so after a 90° rotation width and height
                    // are taken from the rotated image.
                    val bmpWidth = (bitmap ?: it).width
                    val bmpHeight = (bitmap ?: it).height
                    val imgFloatw = bmpWidth.toFloat()
                    val imgFloath = bmpHeight.toFloat()
                    // Width over height, used to keep the shape when one side is capped.
                    val ratio = imgFloatw / imgFloath;
                    // Bounds are the screen width minus 30dp, and 70% of the screen height.
                    val maxW =
                        (AppUtils.getScreenWidth(this@SearchPicturePreviewActivity) - DensityUtils.dp2px(
                            this@SearchPicturePreviewActivity, 30f
                        ))
                    val maxH =
                        (AppUtils.getScreenHeight(this@SearchPicturePreviewActivity) * 0.7f).toInt()
                    var w = bmpWidth
                    var h = bmpHeight
                    // Width is capped first, then height. For example, with maxW 990 and maxH
                    // 1638, a 1000x4000 image becomes 990x3960 and then 409x1638.
                    if (imgFloatw > maxW) {
                        w = maxW
                        h = (w / ratio).toInt()
                    }
                    if (h > maxH) {
                        h = maxH
                        w = (h * ratio).toInt()
                    }

                    // The container gets the fitted pixel size, and the crop view gets the same
                    // size converted to dp.
                    val lp = toolbarLayout.layoutParams
                    lp.width = w
                    lp.height = h
                    toolbarLayout.layoutParams = lp
                    cropView.setDrawable(
                        BitmapDrawable(bitmap), DensityUtils.px2dp(this@SearchPicturePreviewActivity, w.toFloat()),
                        DensityUtils.px2dp(this@SearchPicturePreviewActivity, h.toFloat())
                    )
                }

            }
        }
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_picture_preview
    }

    override fun exit() {
    }

    private fun onSaveClicked() {
        try {
            targetUri?.let { uri ->
                showDialog()
                // The crop view's cropped bitmap is what gets uploaded, not the original decoded
                // image.
                val bitmap: Bitmap? = binding?.cropView?.cropImage
                var width = bitmap?.width
                // A null crop makes the height check throw; the catch below then hides the dialog
                // and shows the message.
                if (width!=null && width>4096||bitmap?.height!! >4096) {
                    hideDialog()
                    ToastUtils.showLongCenter("图片过长或过宽，请裁剪后再上传")
                    return
                }
                // Compression and upload run off the main thread; exceptions thrown inside this
                // coroutine are not caught by the surrounding try.
                MainScope().launch(Dispatchers.IO) {
                    if (bitmap == null) return@launch
                    var os = ByteArrayOutputStream()
                    // Quality 100 keeps full JPEG quality, and the whole image is held in memory
                    // as a byte array.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                    var data = os.toByteArray()
                    val fileName = FileNameResolver.getFileName(this@SearchPicturePreviewActivity, uri)
                    QiniuUploader.getInstance().uploadImageForSearch(data, fileName,object :
                        QiniuUploader.UploadCallback {
                        override fun onErrorCode(errorCode: Int) {
                            super.onErrorCode(errorCode)
                        }

                        override fun onError(message: String) {
                            hideDialog()
                            ToastUtils.showShort(message)
                        }

                        override fun onSuccess(
                            url: String,
                            info: ResponseInfo,
                            response: JSONObject
                        ) {
                            // The bitmap is stored before starting the result screen so it is in
                            // place when that screen opens.
                            SearchPictureResultActivity.setBitmap(bitmap)
                            SearchPictureResultActivity.start(this@SearchPicturePreviewActivity,url,0)
                            finish()
                        }

                    })


                }
            }
        } catch (e: Exception) {
            // Covers failures before the coroutine starts, such as the size check, closing the
            // dialog that was opened above.
            e.printStackTrace()
            hideDialog()
            ToastUtils.showShort(e.message)
        }
    }
}
