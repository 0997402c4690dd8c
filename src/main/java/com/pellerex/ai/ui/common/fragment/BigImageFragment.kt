/*
 * A full-screen image viewer that pages through a list held in the companion, which newInstance
 * fills before the fragment is built, so that list must be set before the fragment is shown.
 * initData reads the start position and button flags from the argument bundle and wires a
 * ViewPager to BigImAdapter, whose page changes update the counter, reset zoom and notify a page
 * listener. The toolbar rotates or flips the current PhotoView with a short animation, and a
 * ToggleState event from EventBus fades the tools in or out. Download and wallpaper actions go to
 * optional listeners and otherwise fall back to a permission request followed by ImageDownloader
 * or a Glide download.
 */
package com.pellerex.ai.ui.common.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.Target
import com.pellerex.ai.R
import com.pellerex.ai.ad.PermissionHelper
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.data.event.ToggleState
import com.pellerex.ai.databinding.FragmentBigImageBinding
import com.pellerex.ai.ui.common.adapter.BigImAdapter
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.widget.bigimg.PhotoView
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.ImageDownloader
import com.pellerex.ai.util.ImageSaveUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.pellerex.ai.util.wallpager.WallpaperUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class BigImageFragment : BaseFragments<FragmentBigImageBinding, BaseViewModel<*>>() {
    /**
     * Index into images of the page on screen; the toolbar, wallpaper and download handlers all
     * act on this index.
     */
    private var currentPosition = 0  //当前位置
    /**
     * Zero means no background was set; a positive id stored by setBackgroundRes is applied again
     * in initData once the binding exists.
     */
    private var backgroundResId = 0
    private var showWallpaper = true //设置是否显示壁纸按钮
    private var showDownload = true //设置是否显示保存按钮
    /**
     * Built on first use in initData and reads the shared images list, so that list must already
     * be filled.
     */
    private val adapter by lazy {
        BigImAdapter(context, images)
    }
    private var animDuration = 300L
    /**
     * When set, each of these listeners replaces the built-in download, long-press or wallpaper
     * behaviour.
     */
    private var downloadListener: ItemDownloadListener? = null
    private var downloadLongClickListener: ItemDownloadListener? = null
    private var wallpaperListener: WallpaperListener? = null
    override fun getPageName(): String {
        return "大图查看"
    }

    override fun getLayoutId(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_big_image
    }

    companion object {
        /**
         * Because it lives in the companion, every instance reads the same list, and the latest
         * newInstance call replaces what any older instance shows.
         */
        val images: MutableList<ImagesBean> = ArrayList()

        @JvmStatic
        fun newInstance(bundle: Bundle?, imgs: List<ImagesBean>): BigImageFragment {
            // Clearing first makes the list hold exactly imgs; initData later reads the keys
            // "position", "showWallpaper" and "showDownload" from the bundle.
            images.clear()
            images.addAll(imgs)
            return BigImageFragment().apply { arguments = bundle }
        }
    }

    override fun initData() {
        super.initData()
        lazyLoadEnabled = false
        EventBus.getDefault().register(this)
        // The bundle must not be null, since the !! throws on a missing arguments object.
        currentPosition = arguments?.getInt("position", 0)!!
        showWallpaper = arguments?.getBoolean("showWallpaper", true)!!
        showDownload = arguments?.getBoolean("showDownload", true)!!
        // An empty image list finishes the host activity instead of showing an empty pager.
        if (images.isNotEmpty()) {

            binding?.apply {
                // 更新图片统计文本
                if (images.size > 1) {
                    // The counter is filled only when there is more than one image; position 2 of
                    // 5 images shows "3/5".
                    pictureTotal.text = "${currentPosition + 1}/${images.size}"
                }

                // 设置适配器并添加页面变化监听器
                viewpager.adapter = adapter
                viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    @SuppressLint("SetTextI18n")
                    override fun onPageSelected(position: Int) {
                        // Only a real change notifies the listener, resets the new page's zoom to
                        // 1.0 and refreshes layout and image, so reselecting the same page does
                        // none of this.
                        if (position != currentPosition) {
                            currentPosition = position
                            pageSelectedListener?.onPageSelected(position)
                            adapter.getPhotoView(currentPosition)?.setScale(1.0f)
                            refreshPhoto()
                        }
                        // Assigned again outside the check so the counter text below is updated
                        // even when the page did not change.
                        currentPosition = position
                        // 更新当前位置和页码显示
                        pictureTotal.text = "${position + 1}/${images.size}"
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })

                // 跳转到传入的初始位置
                if (currentPosition > 0 && currentPosition < images.size) {
                    viewpager.currentItem = currentPosition
                }

                // 根据配置显示/隐藏壁纸按钮和保存按钮
                llWallpaper.visibility = if (showWallpaper) View.VISIBLE else View.GONE
                ivDownload.visibility = if (showDownload) View.VISIBLE else View.GONE

                // 更新布局参数
                updateLayoutParams()

                // 设置背景资源
                if (backgroundResId > 0) {
                    // Reapplies a background set through setBackgroundRes before the binding
                    // existed.
                    setBackgroundRes(backgroundResId)
                }
            }
        } else {
            activity?.finish()
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivDownload.setThrottledClickListener {
                // The tools are faded to alpha 0 by updateToolView, so a tap on a hidden control
                // is ignored; this button checks fourAngleLayout rather than its own alpha.
                if(fourAngleLayout.alpha==0F) return@setThrottledClickListener
                // onDownload returns Unit, so the elvis branch runs only when no listener is set,
                // falling back to the permission request and download.
                downloadListener?.onDownload(viewpager.currentItem)?: downloadPicture()
            }
            // A long press goes to its own listener and is not consumed when none is set.
            ivDownload.setOnLongClickListener {
                // Returning whether a listener exists makes the long press consumed only when
                // something handled it.
                downloadLongClickListener?.onDownload(viewpager.currentItem)
                downloadLongClickListener != null
            }
            ivReturn.setThrottledClickListener {
                activity?.finish()
            }
            tvWallpaper.setThrottledClickListener { view ->
                if(view.alpha==0F) return@setThrottledClickListener
                //用户自定义处理
                wallpaperListener?.onWallpaper(currentPosition)?:let {
                    requireActivity().apply {
                        PermissionHelper.requestStoragePermission(this) {
                            if (it) {
                                saveImage(images[currentPosition], true)
                            }
                        }
                    }

                }
            }
            // The rotate and flip buttons pass 0L to setThrottledClickListener, unlike the other
            // buttons, which use its default.
            ivLeft.setThrottledClickListener(0L) {
                if(it.alpha==0F) return@setThrottledClickListener
                adapter.getPhotoView(currentPosition)?.rotateLeft()
            }
            ivRight.setThrottledClickListener(0L) {
                if(it.alpha==0F) return@setThrottledClickListener
                adapter.getPhotoView(currentPosition)?.rotateRight()
            }
            ivUpDownOverturn.setThrottledClickListener(0L) {
                if(it.alpha==0F) return@setThrottledClickListener
                val view = adapter.getPhotoView(currentPosition) ?: return@setThrottledClickListener
                // At a rotation where rotation % 180 is 90 the image lies sideways, so an
                // on-screen vertical flip negates scaleX instead of scaleY; at rotation 90 with
                // scale (1, 1) this gives (-1, 1).
                val newScaleX = if (view.rotation % 180 == 90f) -view.scaleX else view.scaleX
                val newScaleY = if (view.rotation % 180 == 90f) view.scaleY else -view.scaleY
                animateTransform(newScaleX, newScaleY, view.rotation, view)
            }
            ivLeftRightOverturn.setThrottledClickListener(0L) {
                if(it.alpha==0F) return@setThrottledClickListener
                val view = adapter.getPhotoView(currentPosition) ?: return@setThrottledClickListener
                // Mirror of the vertical flip: at rotation 90 with scale (1, 1) the horizontal
                // flip gives (1, -1).
                val newScaleX = if (view.rotation % 180 == 90f) view.scaleX else -view.scaleX
                val newScaleY = if (view.rotation % 180 == 90f) -view.scaleY else view.scaleY
                animateTransform(newScaleX, newScaleY, view.rotation, view)
            }
        }
    }

    /**
     * 设置工具条启用状态
     */
    fun setToolsEnabled(enabled: Boolean) {
        // Called from the animation listener to block the rotate and flip buttons while a
        // transform runs.
        binding?.apply {
            ivLeftRightOverturn.isEnabled = enabled
            ivUpDownOverturn.isEnabled = enabled
            ivLeft.isEnabled = enabled
            ivRight.isEnabled = enabled
        }
    }

    /**
     * Rotation is passed through unchanged by both flip buttons; only the scale sign changes, and
     * tools are disabled on start and re-enabled on end or cancel.
     */
    private fun animateTransform(scaleX: Float, scaleY: Float, rotation: Float, view: PhotoView) {
        view.animate()
            .rotation(rotation)
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(animDuration)?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    setToolsEnabled(true)
                }

                override fun onAnimationEnd(animation: Animator) {
                    setToolsEnabled(true)
                }

                override fun onAnimationStart(animation: Animator) {
                    setToolsEnabled(false)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the register in initData; clearing images also empties the
        // list for any other live instance.
        EventBus.getDefault().unregister(this)
        binding?.viewpager?.adapter = null
        images.clear()
    }


    /**
     * Fades a view only from fully opaque to hidden or the reverse; a view caught mid-fade has an
     * alpha between 0 and 1, so a toggle arriving during the 100 ms animation is ignored.
     */
    fun animateToolView(view: View?, show: Boolean) {
        if (view == null) return

        // 检查当前可见性状态，避免无效操作
        val currentAlpha = view.alpha
        val shouldHide = !show && currentAlpha == 1.0f
        val shouldShow = show && currentAlpha == 0.0f

        // 只有当需要改变状态时才执行动画
        if (shouldHide || shouldShow) {
            // 设置动画起始和结束值
            val startAlpha = if (show) 0.0f else 1.0f
            val endAlpha = if (show) 1.0f else 0.0f

            // 创建并配置ObjectAnimator
            val animation = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha)
            animation.duration = 100L // 设置动画时长

            // 启动动画
            animation.start()
        }
    }


    /**
     * With no binding yet only the id is stored, and initData applies it later; the drawable goes
     * on tvWallpaper.
     */
    fun setBackgroundRes(resId: Int) {
        backgroundResId = resId
        binding?.tvWallpaper?.background = ContextCompat.getDrawable(requireContext(), backgroundResId)
    }

    fun refreshPhoto() {
        updateLayoutParams()
        if(binding!=null){
            // Resets the current page's image only while the view binding exists.
            adapter.getPhotoView(currentPosition)?.resetImage()
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateToolView(event: ToggleState) {
        binding?.apply {
            animateToolView(fourAngleLayout, event.enabled)
            animateToolView(tvWallpaper, event.enabled)
            animateToolView(ivLeft, event.enabled)
            animateToolView(ivRight, event.enabled)
            animateToolView(ivLeftRightOverturn, event.enabled)
            animateToolView(ivUpDownOverturn, event.enabled)
        }
    }

    private fun downloadPicture() {
        requireActivity().apply {
            // The extra true flag is passed to PermissionHelper here but not in the wallpaper
            // path; download runs only when permission is granted.
            PermissionHelper.requestStoragePermission(this,  true) {
                if (it)  download()
            }
        }
    }


    fun download() {
        val imagePath = images[currentPosition].originalPath
        // A bitmap already cached by BigImAdapter under the original path is saved straight to the
        // gallery, skipping the network download.
        if (BigImAdapter.bitmapCache[imagePath] != null) {
            ImageSaveUtils.saveBitmapToGallery(BigImAdapter.bitmapCache[imagePath],  true, null)
        } else {
            // Format is guessed only when empty: a GifDrawable on the current PhotoView gives
            // image/gif, anything else image/jpeg; without a PhotoView for this page the format
            // stays empty.
            if (StringUtils2.isEmpty(images[currentPosition].format)) {
                adapter.getPhotoView(currentPosition)?.let { image ->
                    if (image.drawable is GifDrawable) {
                        images[currentPosition].format = "image/gif"
                    } else {
                        images[currentPosition].format = "image/jpeg"
                    }
                }
            }
            // The longPress view is shown while ImageDownloader runs and hidden again on success
            // or failure.
            binding?.longPress?.visibility = View.VISIBLE

            // 创建图片下载器并开始下载
            val imageDownloader = ImageDownloader(
                activity,
                object : ImageDownloader.DownloadListener {
                    override fun onDownloadFailure() {
                        // The failure callback switches to the main thread before touching the
                        // view, while onSuccess sets visibility directly.
                        GlobalScope.launch(Dispatchers.Main) {
                            binding?.longPress?.visibility = View.GONE
                        }
                    }

                    override fun onSuccess(savePath: String) {
                        binding?.longPress?.visibility = View.GONE
                    }
                })


            imageDownloader.downloadImage(images[currentPosition])
        }
    }

    private fun saveImage(bean: ImagesBean, setWallpaper: Boolean) {
        // The guessed format is written to the item at currentPosition, which is the same bean
        // when called from the wallpaper button.
        if (StringUtils2.isEmpty(images[currentPosition].format)) {
            adapter.getPhotoView(currentPosition)?.let { image ->
                if (image.drawable is GifDrawable) {
                    images[currentPosition].format = "image/gif"
                } else {
                    images[currentPosition].format = "image/jpeg"
                }
            }
        }
        // Runs on the io scheduler because Glide's future get blocks until the file is downloaded,
        // and results are delivered on the main thread.
        Observable.create(object : ObservableOnSubscribe<Any> {
            @Throws(Exception::class)
            override fun subscribe(emitter: ObservableEmitter<Any>) {
                    try {
                        val futureTarget =
                            Glide.with(this@BigImageFragment).downloadOnly().load(bean.originalPath).
                            submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        val imageFile = futureTarget.get()
                        val fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absoluteFile
                        if (setWallpaper) {
                            // For a wallpaper the Glide cache file is emitted as is; nothing is
                            // copied into the gallery.
                            emitter.onNext(imageFile)
                        } else {
                            val file = File(fileDir, "hst")
                            // If the hst directory under Pictures neither exists nor can be
                            // created, nothing is emitted and no toast appears.
                            if (file.exists() || file.mkdirs()) {
                                var fileName: String? = null
                                // The name is the current time in milliseconds plus an extension
                                // picked from the format, so a gif item becomes something like
                                // 123456789.gif.
                                fileName = if ((bean.format == "image/gif")) {
                                    System.currentTimeMillis().toString() + ".gif"
                                } else {
                                    System.currentTimeMillis().toString() + ".jpg"
                                }
                                val newFile = File(file, fileName)
                                FileUtils.copyFile(imageFile.absolutePath, newFile.absolutePath)
                                // The media scanner broadcast makes the copied file visible to
                                // gallery apps.
                                activity?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(newFile.path))))
                                emitter.onNext(newFile)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure is only printed, so the subscriber receives nothing and
                        // shows no message.
                        e.printStackTrace()
                    }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any?) {
                    // A File result either shows a toast with the saved path or is handed to
                    // WallpaperUtils with the app's provider authority.
                    if (o != null) {
                        if (o is File) {
                            if (!setWallpaper) {
                                ToastUtils.showShortCenter("保存成功至:" + o.absolutePath)

                            } else {
                                WallpaperUtils.setWallpaper(context, o.absolutePath,"com.pellerex.ai.provider")
                            }
                        }
                    } else {
                        if (!setWallpaper) {
                            ToastUtils.showShort("保存失败!")
                        }
                    }
                }
            })
    }

    private fun updateLayoutParams() {
        binding?.apply {
            val fiveLayoutParams = (this.fiveLayout.layoutParams as ConstraintLayout.LayoutParams)
            val layoutParams = (this.llWallpaper.layoutParams as ConstraintLayout.LayoutParams)
            // Landscape gives both llWallpaper and fiveLayout half the screen width; portrait
            // gives one third and two thirds, so a 1000-pixel-wide screen yields 333 and 666,
            // since integer division comes before the multiplication.
            if (AppUtils.getScreenWidth(this@BigImageFragment.activity) > AppUtils.getScreenHeight(this@BigImageFragment.activity)) {
                layoutParams.width = AppUtils.getScreenWidth(this@BigImageFragment.activity) / 2
                fiveLayoutParams.width = AppUtils.getScreenWidth(this@BigImageFragment.activity) / 2
            } else {
                layoutParams.width = AppUtils.getScreenWidth(this@BigImageFragment.activity) / 3*1
                fiveLayoutParams.width = AppUtils.getScreenWidth(this@BigImageFragment.activity) / 3*2
            }
            this.fiveLayout.layoutParams = fiveLayoutParams
            this.llWallpaper.layoutParams = layoutParams
        }
    }

    /**
     * A null listener restores the built-in permission request and download.
     */
    fun setOnItemDownloadListener(listener: ItemDownloadListener?) {
        this.downloadListener = listener
    }

    fun setOnDownloadLongClickListener(listener: ItemDownloadListener?) {
        this.downloadLongClickListener = listener
    }

    interface ItemDownloadListener {
        fun onDownload(position: Int)
    }

    /**
     * A null listener restores the built-in permission request and wallpaper setting.
     */
    fun setOnWallpaperListener(listener: WallpaperListener?){
        wallpaperListener=listener
    }
    
    interface WallpaperListener{
        fun onWallpaper(position:Int)
    }


    /**
     * The setter is private, so setOnPageSelectedListener is the way to assign it; it fires only
     * when the selected page actually changes.
     */
    var pageSelectedListener: PageSelectedListener? = null
        private set

    fun setOnPageSelectedListener(listener: PageSelectedListener?) {
        this.pageSelectedListener = listener
    }

    interface PageSelectedListener {
        fun onPageSelected(position: Int)
    }
}
