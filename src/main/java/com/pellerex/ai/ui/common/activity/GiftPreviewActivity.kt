/*
 * Shows the gift attached to an advanced content, which start passes in as a serialized
 * AdvanceContentsBean together with an unlocked flag. initView uses the file's MIME format to
 * choose between the video player and the image view, and it shows the save bar only when the flag
 * is set. Saving downloads the file into the app cache on a worker thread, then hands the file to
 * ImageSaver for the gallery. onPause pauses the player and onDestroy releases it.
 */
package com.pellerex.ai.ui.common.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityGiftPreviewBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.DownloadHelper
import com.pellerex.ai.util.ImageSaver
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.VideoPlayController
import com.pellerex.ai.util.setThrottledClickListener
import java.io.File

/**
 * 赠品预览：显示高级内容所带赠品的图片或视频；已解锁的用户可把赠品保存到相册
 */
class GiftPreviewActivity : BasesActivity<ActivityGiftPreviewBinding, BaseViewModel<*>>() {

    /**
     * Null when the extra is missing or is not an AdvanceContentsBean; initView then closes the
     * screen.
     */
    private val data: AdvanceContentsBean? by lazy { intent.getSerializableExtra(DATA) as? AdvanceContentsBean }
    /**
     * Defaults to false, so a caller that leaves out the flag gets the locked view.
     */
    private val unlocked: Boolean by lazy { intent.getBooleanExtra(UNLOCKED, false) }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int = R.layout.activity_gift_preview

    override fun initView() {
        super.initView()
        val gift = data?.gift
        val file = gift?.file
        if (gift == null || file == null) {
            finish()
            return
        }
        binding?.apply {
            tvTitle.text = gift.name
            ivReturn.setThrottledClickListener { finish() }
            // A null format does not count as video, so the image branch handles it.
            if (file.format?.startsWith("video/") == true) {
                ivPreview.visibility = View.GONE
                videoView.visibility = View.VISIBLE
                videoView.setLooping(true)
                videoView.setUrl(file.path)
                val controller = VideoPlayController(this@GiftPreviewActivity)
                controller.initControlComponents(gift.name ?: "", false)
                controller.setSingleTapConfirmedPause(true)
                videoView.setVideoController(controller)
                videoView.start()
            } else {
                videoView.visibility = View.GONE
                ivPreview.visibility = View.VISIBLE
                ivPreview.init()
                ImageLoader.getInstance().loadSimple(this@GiftPreviewActivity, ivPreview, file.path)
            }
            // only an unlocked content's gift can be saved
            button.text = "保存到相册"
            bottomBar.visibility = if (unlocked) View.VISIBLE else View.GONE
            tvLockTip.visibility = if (unlocked) View.GONE else View.VISIBLE
            button.setThrottledClickListener { save(file.path, file.format) }
        }
    }

    private fun save(url: String?, format: String?) {
        if (url.isNullOrEmpty()) return
        // The extension comes from the last path segment once the query and fragment are cut off,
        // so "/a/b.png?v=1" gives "png". A segment with no dot, such as "/a/file", falls back to
        // mp4 for a video/ format and jpg for anything else.
        val extension = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
            .substringAfterLast('.', if (format?.startsWith("video/") == true) "mp4" else "jpg")
        // The file is named after the current millisecond time, so saving the same gift again does
        // not reuse a name.
        val name = "${System.currentTimeMillis()}.$extension"
        val dir = cacheDir.path + "/gift"
        // The download runs on its own thread, and a failure is posted back to the UI thread
        // before its toast is shown.
        Thread {
            DownloadHelper.getInstance().download(url, dir, name, object : DownloadHelper.DownloadCallback {
                override fun onProgress(progress: Int) {}

                override fun onSuccess(file: File) {
                    ImageSaver.saveImage(this@GiftPreviewActivity, file, name) { saved ->
                        ToastUtils.showShort(if (saved) "已保存到相册" else "保存失败")
                    }
                }

                override fun onFailure(e: Exception) {
                    runOnUiThread { ToastUtils.showShort("下载失败") }
                }
            })
        }.start()
    }

    override fun onPause() {
        super.onPause()
        binding?.videoView?.pause()
    }

    /**
     * The player is released first, before the base class tears the screen down.
     */
    override fun onDestroy() {
        binding?.videoView?.release()
        super.onDestroy()
    }

    companion object {
        private const val DATA = "DATA"
        private const val UNLOCKED = "UNLOCKED"

        /**
         * @param unlocked whether the user has unlocked the content, which lets them save the gift
         */
        fun start(activity: Activity, data: AdvanceContentsBean, unlocked: Boolean) {
            val bundle = Bundle()
            bundle.putSerializable(DATA, data)
            bundle.putBoolean(UNLOCKED, unlocked)
            ActivityNavigator.startActivityWithExtras(activity, GiftPreviewActivity::class.java, false, bundle)
        }
    }
}
