/*
 * Shows a full preview of one premium content item (image or looping video) and lets the user
 * unlock it or set it as wallpaper. The item, the optional bundle-purchase data, the work id and
 * the user-content flag are read lazily from the launch extras written by start. Once the item is
 * unlocked, the preview source is either a local file found in the download database or a URL
 * fetched from the server, and setPreview then chooses the view. Setting a wallpaper may first
 * need a download: the button sets isSetWallpaper, the permission request leads to downloadFile,
 * and DownloadManager2 reports back through the listener registered in onResume, whose success
 * callback finishes the wallpaper step.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.ChangeBounds
import android.transition.ChangeClipBounds
import android.transition.ChangeTransform
import android.transition.Fade
import android.transition.TransitionSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.DownloadManager2
import com.pellerex.ai.ad.DownloadManager2.DownloadListener
import com.pellerex.ai.ad.DatabaseManager
import com.pellerex.ai.ad.PermissionHelper
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.data.event.DefaultVisibleFlag
import com.pellerex.ai.data.common.event.PausedEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ActivityPreviewBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.manage.bean.WaitDownloadBean
import com.pellerex.ai.ui.common.bean.AdvanceContentsBean
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.bean.PackagePriceBean
import com.pellerex.ai.ui.common.bean.UnlockContentUrlBean
import com.pellerex.ai.ui.common.fragment.BigImageFragment
import com.pellerex.ai.ui.common.window.UnlockAllWindow
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.ui.widget.ViewClickListener
import com.pellerex.ai.ui.window.ProgressDialog
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.VideoPlayController
import com.pellerex.ai.util.setThrottledClickListener
import com.pellerex.ai.util.wallpager.WallpaperUtils

import java.io.File
import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

/**
 * Implements DownloadListener so that download progress, failure and success for the tasks queued
 * in downloadFile come back to this activity.
 */
class PreviewActivity : BasesActivity<ActivityPreviewBinding, BaseViewModel<*>>(), DownloadListener {
    /**
     * Can be null; unlockAdvanceContent shows the bundle-purchase window only when this and its
     * contents are both present.
     */
    private val packagePriceBean: PackagePriceBean? by lazy {
        intent.getSerializableExtra(PACKAGE_PRICE_BEAN) as PackagePriceBean?  // 作品高级内容打包购买数据
    }

    private val workId: Long by lazy {
        intent.getSerializableExtra(WORK_ID) as Long  // 作品id
    }

    /**
     * The item being previewed; checkIsDownLoad, getUnlockContentUrl and onDownloadSuccess write
     * paths and ids back into it, so later steps read the updated fields.
     */
    private val data: AdvanceContentsBean by lazy {
        intent.getSerializableExtra(DATA) as AdvanceContentsBean  // 高级内容数据
    }

    /**
     * Decides which of the two id fields is matched or sent: userAdvanceContentId when true,
     * worksAdvanceContentId otherwise.
     */
    private val isUserAdvanceContent: Boolean by lazy {
        intent.getBooleanExtra(IS_USER_ADVANCE_CONTENT, false)  // 是否是用户高级内容
    }

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)  // 加载弹窗
    }

    // 是否是设置壁纸
    private var isSetWallpaper = false

    // 是否已重新请求解锁内容
    private var hasRetriedUnlockUrl = false

    /**
     * The keys below are the extras contract between start and the lazy properties above.
     */
    companion object {
        private const val PACKAGE_PRICE_BEAN = "PACKAGE_PRICE_BEAN"
        private const val WORK_ID = "WORK_ID"
        private const val IS_USER_ADVANCE_CONTENT = "IS_USER_ADVANCE_CONTENT"
        const val DATA = "DATA"
        private const val ADVANCE_CONTENTS_BEAN_LIST = "ADVANCE_CONTENTS_BEAN_LIST"
        /**
         * 启动方法
         *
         * @param context 上下文
         * @param data 当前作品的高级内容数据
         * @param packagePriceBean 作品高级内容打包购买数据
         * @param list 高级内容列表
         * @param workId 作品id
         * @param isUserAdvanceContent 是否是用户高级内容
         */
        fun start(
            context: Context,
            data: AdvanceContentsBean,
            packagePriceBean: PackagePriceBean?,
            list: ArrayList<AdvanceContentsBean>?,
            workId: Long,
            isUserAdvanceContent: Boolean
        ) {
            val bundle = Bundle()
            bundle.putSerializable(DATA, data)
            bundle.putBoolean(IS_USER_ADVANCE_CONTENT, isUserAdvanceContent)
            bundle.putSerializable(PACKAGE_PRICE_BEAN, packagePriceBean)
            bundle.putSerializable(ADVANCE_CONTENTS_BEAN_LIST, list)
            bundle.putLong(WORK_ID, workId)
            // The extras go through ActivityNavigator, so every value read by the lazy properties
            // must be put into this bundle.
            ActivityNavigator.startActivityWithExtras(context, PreviewActivity::class.java, false, bundle)
        }
    }

    // 检查是否已下载
    private fun checkIsDownLoad(): Boolean {
        // Scans every recorded download task and returns on the first one whose id matches and
        // whose state is DOWNLOADED; tasks still waiting or in progress are skipped.
        val allList = DatabaseManager.getInstance().waitDownloadList // 获取所有下载任务
        for (item in allList) {
            // The id is taken from the same field that getUnlockContentUrl sends for this kind of
            // content, so user content and works content are never compared against each other.
            val id = if (isUserAdvanceContent) item.userAdvanceContentId else item.worksAdvanceContentId  // 获取Id
            if (id == data.id && item.downloadState == DownloadManager2.DOWNLOADED) { // 下载成功
                data.downloadState = item.downloadState
                data.progress = item.progress
                data.file.name = item.filename
                data.userAdvanceContentId = item.userAdvanceContentId
                data.worksAdvanceContentId = item.worksAdvanceContentId
                data.downloadPath = item.downloadPath
                // Pointing smallFilePath at the local file makes setPreview show the downloaded
                // copy and not a remote URL.
                data.file.smallFilePath = "${item.downloadPath}/${item.filename}"  // 路径
                return true
            }
        }
        return false
    }

    private fun checkPermissionAndSavePhoto() {
        // The download starts only when every requested permission is granted; a denial does
        // nothing here.
        PermissionHelper.requestStoragePermission(this) { allGranted ->
            if (allGranted) {
                downloadFile()
            }
        }
    }

    // 创建一个新的文件名
    private fun getFileName(): String {
        // The name is the current time in milliseconds plus an extension mapped from the MIME
        // type, e.g. "image/png" at 1700000000000 gives "1700000000000.png"; any other format maps
        // to an empty name.
        return when (data.file.format) {
            "image/jpeg" -> {
                "${System.currentTimeMillis()}.jpeg"
            }

            "image/png" -> {
                "${System.currentTimeMillis()}.png"
            }

            "image/gif" -> {
                "${System.currentTimeMillis()}.gif"
            }

            "video/mp4" -> {
                "${System.currentTimeMillis()}.mp4"
            }

            "image/vnd.adobe.photoshop" -> {
                "${System.currentTimeMillis()}.psd"
            }

            else -> {
                ""
            }
        }
    }

    // 获取解锁之后的图片信息
    private fun getUnlockContentUrl(dataId: Long) {
        val userAdvanceContentId: Long
        val worksAdvanceContentId: Long
        // The server takes both ids and gets -1 in the slot that does not apply, so only one id
        // carries a real value.
        if (isUserAdvanceContent) {
            userAdvanceContentId = dataId // 用户作品
            worksAdvanceContentId = -1
        } else {
            userAdvanceContentId = -1
            worksAdvanceContentId = dataId  // 普通作品
        }
        ApiRequest.getInstance().downloadAdvanceContent(
            userAdvanceContentId,
            worksAdvanceContentId,
            object : ResponseListener<String> {
                override fun onMessage(message: String) {
                    // A message containing "401" requests the same id again, once only.
                    if (message.contains("401") && !hasRetriedUnlockUrl) {
                        // The flag is never reset, so at most one retry happens for the whole life
                        // of this activity, whatever id is asked for.
                        hasRetriedUnlockUrl = true
                        getUnlockContentUrl(dataId)
                    }
                }

                override fun onSuccess(result: String) {
                    // The local name hides the activity's data property, which is why the writes
                    // below use this@PreviewActivity; a result that fails to parse stops here with
                    // no preview.
                    val data = JsonUtils.fromJson(result, UnlockContentUrlBean::class.java)
                        ?: return
                    this@PreviewActivity.data.userAdvanceContentId =
                        data.userAdvanceContentId  // 获取用户作品id
                    this@PreviewActivity.data.worksAdvanceContentId =
                        data.worksAdvanceContentId  // 获取普通作品id
                    this@PreviewActivity.data.file.smallFilePath = data.url  // 获取文件路径
                    // smallFilePath now holds the unlocked URL, so setPreview loads the remote
                    // content.
                    setPreview()
                }
            })
    }

    // 检查所有权限是否已授予
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        // Counts as granted when no entry is DENIED, so an empty result array also returns true.
        return grantResults.none { it == PackageManager.PERMISSION_DENIED }
    }

    // 打开授权弹窗
    private fun powerWindow() {
        // Explains that storage permission is needed; confirming opens the app's system settings
        // page, and cancelling does nothing.
        val builder = CommonDialog.DialogBuilder(this)
        builder.setMessage(
            "应用需要读写存储权限，请打开所需要的权限。")
        builder.setTextColor(R.color.color_6233f2)
        builder.setCancelText("取消")
        builder.setConfirmText("前往授权")
        builder.showNegative()
        showNormalDialog(builder, object : ViewClickListener {
            override fun onPositiveClick(view: View) {
                AppUtils.openAppSettings(this@PreviewActivity)
            }

            override fun onNegativeClick(view: View) {
            }

        })
    }

    // 设置分辨率
    private fun setDefinition(width: Int, height: Int, textView: TextView) {
        // Orientation is ignored by comparing the long and short sides, e.g. 1080x1920 becomes
        // long 1920, short 1080.
        val longSide = width.coerceAtLeast(height)
        val shortSide = width.coerceAtMost(height)
        // Anything under 2560x1440 shows no tag, e.g. 1920x1080 hides the label.
        if (longSide < 2560 || shortSide < 1440) {
            textView.visibility = View.GONE
        } else if (longSide >= 2560 && shortSide >= 1440 && longSide < 3840 || shortSide < 2160) {
            textView.visibility = View.VISIBLE
            textView.text = "2K高清"
            textView.setTextColor(ContextCompat.getColor(this,
                R.color.color_3539CA))
            textView.background = ContextCompat.getDrawable(this,
                R.drawable.shape_ca35388_stroke2)
        } else if (longSide >= 3840 && shortSide >= 2160 && longSide < 7680 || shortSide < 4320) {
            textView.visibility = View.VISIBLE
            textView.text = "4K超清"
            textView.setTextColor(ContextCompat.getColor(this,
                R.color.colorF49203))
            textView.background = ContextCompat.getDrawable(this,
                R.drawable.shape_f49203_stroke2)
        } else if (longSide >= 7680 && shortSide >= 4320) {
            textView.visibility = View.VISIBLE
            textView.text = "8K极清"
            textView.setTextColor(ContextCompat.getColor(this,
                R.color.colorD51145))
            textView.background = ContextCompat.getDrawable(this,
                R.drawable.shape_d51145_stroke2)
        }
    }

    // 如果文件已经下载，直接执行设置壁纸方法
    // 如果文件尚未下载，检查文件是否存在
    private fun setWallpaper() {
        // The path is rebuilt from downloadPath and file.name, which checkIsDownLoad or
        // onDownloadSuccess fill in.
        val file = File("${data.downloadPath}/${data.file.name}")
        if (!file.exists()) {
            // The flag tells onDownloadSuccess to come back here once the file has been
            // downloaded.
            isSetWallpaper = true
            checkPermissionAndSavePhoto()  // 文件不存在，执行下载模块
        } else {
            // 文件存在，执行设置壁纸模块
            when (data.file.format) {
                // 视频壁纸数据
                "video/mp4" -> {
                    WallpaperUtils.setVideoWallpaper(this, file.path)
                }
                // 图片壁纸数据
                "image/jpeg", "image/gif", "image/png" -> {
                    WallpaperUtils.setImageWallpaper(this, file.absolutePath, "com.pellerex.ai.provider")
                }
            }
        }
    }

    // 解锁高级内容
    private fun unlockAdvanceContent() {
        // With no logged-in account, the user is sent to login and this screen closes before any
        // purchase path runs.
        if (Env.accountVo == null) {
            EventBus.getDefault().post(DefaultVisibleFlag(false))
            com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity::class.java)
            finish()
            return
        }
        val bean = packagePriceBean
        // The bundle window is used only when the item allows bundle purchase and bundle data with
        // contents was passed in; otherwise the single-item order page is opened.
        if (data.isCanPackage && bean != null && bean.contents != null) {  // 可以打包购买
            UnlockAllWindow.showUnlockAllDialog(this, true, data, bean, bean.contents, workId)
        } else {
            // The "{id}" placeholder in the configured URL is replaced with the item id, e.g. id
            // 42 turns ".../{id}" into ".../42".
            CommonWebActivity.goWeb(Env.configBean.url.worksAdvanceContentOrderUrl.replace("{id}", data.id.toString()))  // 跳转到高级内容订单页面
            EventBus.getDefault().post(DefaultVisibleFlag(false))
            finish()
        }
    }

    // 下载文件
    fun downloadFile() {
        // The dialog message and progress are reset to 0 so that onDownloading can update them
        // from a clean state.
        progressDialog.setMessage("文件下载中")
        progressDialog.updateProgress(0)
        DownloadManager2.getInstance().addTask(
            WaitDownloadBean(
                data.worksAdvanceContentId,
                data.userAdvanceContentId,
                data.file.smallFilePath,
                getFileName(),
                DownloadManager2.DOWNLOAD_WAIT,
                data.file.format
            )
        )
    }

    override fun initData() {
        super.initData()
        binding?.let {
            // Unlocked items get a prefixed title and a wallpaper button; locked items show the
            // server-provided unlock text on the button.
            if (data.isUserUnlocked) {
                it.tvTitle.text = "【已解锁】${data.name}"  // 设置title的内容
                it.button.text = "设为壁纸"  // 已经解锁
            } else {
                it.tvTitle.text = data.name.toString()  // 设置title的内容
                if (data.firstOrderDiscount > 0) {
                    it.button.text = data.unlockText.toString()  // 满减活动文字
                } else {
                    it.button.text = data.unlockText
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        if (data == null) {
            finish()
        }
        // 设置状态栏颜色
        ImmersionBar.with(this).statusBarColor(R.color.colorF3f3f3).init()

        // 转场动画
        val transitionSet = TransitionSet()
        transitionSet.addTransition(ChangeClipBounds())
        transitionSet.addTransition(ChangeTransform())
        transitionSet.addTransition(ChangeBounds())
        transitionSet.addTransition(Fade())
        transitionSet.duration = 300
        window.enterTransition = transitionSet
        window.exitTransition = transitionSet
        // 是否已解锁
        if (data.isUserUnlocked) {
            binding?.let { it.tvLockTip.visibility = View.INVISIBLE }
            if (checkIsDownLoad()) setPreview()  // 查看本地资源
            else getUnlockContentUrl(data.id)  // 查看服务器资源
        } else {
            binding?.let { it.tvLockTip.visibility = View.VISIBLE }  // 没有用户解锁完成的数据
            setPreview()
        }
        binding?.let { binding ->
            // 关闭返回
            binding.ivReturn.setThrottledClickListener {
                // The video is paused and released before finishing so playback stops at once.
                binding.videoView.pause()
                binding.videoView.release()
                finish()
            }
            // 解锁或设为壁纸操作
            binding.button.setThrottledClickListener {
                // For unlocked items a finished download sets the wallpaper directly; otherwise
                // the wallpaper flag is set and the download path starts, which ends in
                // setWallpaper through onDownloadSuccess.
                if (data.isUserUnlocked) {
                    if (checkIsDownLoad()) setWallpaper()
                    else {
                        isSetWallpaper = true
                        checkPermissionAndSavePhoto()
                    }
                } else {
                    unlockAdvanceContent()
                }
            }
            // Items with type 2 show the type tag and hide the resolution and size labels; all
            // other types show the resolution tag and the width x height text.
            if (data.type == 2) {
                binding.typeTag.visibility = View.VISIBLE
                binding.tvDefinition.visibility = View.GONE  // 是否需要展示清晰度标签
                binding.tvSize.visibility = View.INVISIBLE  // 是否显示尺寸信息

            } else {
                binding.typeTag.visibility = View.GONE
                binding.tvDefinition.visibility = View.VISIBLE  // 显示清晰度标签
                binding.tvSize.visibility = View.VISIBLE  // 显示尺寸信息
                // 设置清晰度
                setDefinition(data.file.width, data.file.height, binding.tvDefinition)
                binding.tvSize.text = "尺寸 ${data.file.width}x${data.file.height}"  // 设置尺寸
            }
        }
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_preview
    }

    // 下载失败
    override fun onDownloadFailed(bean: WaitDownloadBean) {
        // Any failed download is reported with the wallpaper-failure text, whether or not a
        // wallpaper was requested.
        ToastUtils.showShort("设置壁纸失败")
        // 处理 UI 更新
        Handler(Looper.getMainLooper()).post {
            // 修改 UI
            progressDialog.dismiss()
        }
    }

    // 更新文件信息
    override fun onDownloadSuccess(bean: WaitDownloadBean) {
        // Saving the path and name lets setWallpaper rebuild the file path and find the new file.
        data.downloadPath = bean.downloadPath
        data.file.name = bean.filename
        // 处理 UI 更新
        Handler(Looper.getMainLooper()).post {
            // 修改 UI
            progressDialog.dismiss()
        }
        // The flag is cleared before setWallpaper runs, so one requested wallpaper leads to at
        // most one automatic set per download.
        if (isSetWallpaper) {
            isSetWallpaper = false
            setWallpaper()
        }
    }

    // 更新下载进度
    override fun onDownloading(item: WaitDownloadBean) {
        // 处理 UI 更新
        Handler(Looper.getMainLooper()).post {
            // 修改 UI
            progressDialog.updateProgress(item.progress)
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.let {
            it.videoView.pause()  // 暂停视频
        }
        // Announces through EventBus that this screen has paused, after the video is paused.
        EventBus.getDefault().post(PausedEvent())
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode,
            permissions,
            grantResults)
        // For request code 1, a full grant starts the download and any denial opens the settings
        // dialog.
        if (requestCode == 1) {
            if (hasAllPermissionsGranted(grantResults)) {
                downloadFile()
            } else {
                powerWindow()
            }
        } else {
            downloadFile()
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            it.videoView.resume() // 恢复播放
        }
        // 设置下载监听类
        DownloadManager2.getInstance().setListener(this)
    }

    override fun onBackPressed() {
        // The video view gets the back press first, and the activity handles it only when the
        // video view returns false.
        if (!binding?.videoView?.onBackPressed()!!) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the video player when the activity is destroyed.
        binding?.videoView?.release()
    }

    // 设置图片和视频预览
    fun setPreview() {
        binding?.let { binding ->
            if (data.file.format == "image/png" || data.file.format == "image/jpeg" || data.file.format == "image/gif") { // 图片 png jpeg gif
                if (!StringUtils2.isEmpty(data.file.smallFilePath)) {
                    // Locked items show a plain scaled preview and hide the big-image container
                    // and the video.
                    if (!data.isUserUnlocked) {  // 未解锁
                        binding.ivPreview.resetImage()
                        binding.ivPreview.setBackPressed(false)
                        binding.ivPreview.visibility = View.VISIBLE
                        binding.videoView.visibility = View.GONE
                        binding.flContainer.visibility = View.GONE
                        ImageLoader.getInstance()
                            .loadSimple(this, binding.ivPreview, data.file.smallFilePath)
                    } else {
                        binding.ivPreview.visibility = View.GONE
                        binding.videoView.visibility = View.GONE
                        binding.flContainer.visibility = View.VISIBLE
                        // 加载大图
                        val item = data.file
                        // BigImageFragment takes a list, so the one file is wrapped as a single
                        // ImagesBean shown at position 0.
                        val downloadList: MutableList<ImagesBean> = ArrayList()
                        downloadList.add(ImagesBean(item.ave,
                            item.height,
                            item.id,
                            item.smallFilePath,
                            item.width,
                            item.originalPath,
                            item.format))
                        val bundle = Bundle()
                        bundle.putInt("position", 0)
                        // A path with no http or https scheme is a local file, so the fragment's
                        // download option is turned off for it.
                        if (!data.file.smallFilePath.contains("http://") && !data.file.smallFilePath.contains("https://")) {
                            bundle.putBoolean("showDownload", false)
                        }
                        val mBigImageFragment =
                            BigImageFragment.newInstance(bundle, downloadList)
                        // The fragment's download and wallpaper actions are routed back to
                        // downloadFile and setWallpaper in this activity.
                        mBigImageFragment.setOnItemDownloadListener(object :
                            BigImageFragment.ItemDownloadListener {
                            override fun onDownload(index: Int) {
                                downloadFile()
                            }
                        })
                        mBigImageFragment.setOnWallpaperListener(object :
                            BigImageFragment.WallpaperListener {
                            override fun onWallpaper(index: Int) {
                                setWallpaper()
                            }
                        })
                        // The tag is the current time, so each call adds a new fragment, and
                        // commitAllowingStateLoss lets the commit go ahead even after the state
                        // has been saved.
                        supportFragmentManager.beginTransaction()
                            .add(binding.flContainer.id,
                                mBigImageFragment,
                                System.currentTimeMillis().toString())
                            .show(mBigImageFragment)
                            .commitAllowingStateLoss()
                    }
                }
            } else if (data.file.format == "video/mp4") {

                binding.ivPreview.visibility = View.GONE
                binding.flContainer.visibility = View.GONE
                binding.videoView.visibility = View.VISIBLE
                if (!StringUtils2.isEmpty(data.file.smallFilePath)) {
                    // The video loops and is given a controller whose single tap pauses playback,
                    // then starts playing from smallFilePath.
                    binding.videoView.setLooping(true)
                    binding.videoView.setUrl(data.file.smallFilePath)
                    val controller = VideoPlayController(this)
                    controller.initControlComponents("", false)
                    controller.setSingleTapConfirmedPause(true)
                    binding.videoView.setVideoController(controller)
                    binding.videoView.start()
                }
            } else {
                finish()
            }
        }
    }
}
