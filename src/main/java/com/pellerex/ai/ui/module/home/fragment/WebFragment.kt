/*
 * Hosts a web page inside a pull-to-refresh layout and links the page to native features through a
 * JavaScript bridge. The page URL comes from the fragment arguments or saved state and is loaded
 * in initEvent. Pull-to-refresh, CountHolder events for tab 3, login and logout events, and
 * becoming visible (for the market tab only) all reload it. Page script calls back through the
 * JsBridgeListener methods to open login, share, view images, pick images and save images. Picked
 * images are uploaded one at a time, and their URLs go back to the page through a JavaScript
 * function named in the pick request; selectImagesBean carries that request from selectImages
 * through upload to callbackSelectedImages, which clears it.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView.HitTestResult
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.application.BaseWebView
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.data.event.CountHolder
import com.pellerex.ai.data.event.LoginSuccessEvent
import com.pellerex.ai.data.event.LogoutSuccessEvent
import com.pellerex.ai.databinding.FragmentWebBinding
import com.pellerex.ai.ui.common.activity.BigImageActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.bean.ViewLargeImagesBean
import com.pellerex.ai.ui.common.bean.WebImgsBean
import com.pellerex.ai.ui.common.bean.WebSelectImagesBean
import com.pellerex.ai.ui.common.present.JsBridge
import com.pellerex.ai.ui.common.present.JsBridgeListener
import com.pellerex.ai.util.DownloadHelper
import com.pellerex.ai.util.FileNameResolver
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LoadingDialogManager
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.share.ShareHelper
import com.lib.picture_selector.basic.PictureSelector
import com.lib.picture_selector.entity.LocalMedia
import com.qiniu.android.http.ResponseInfo
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class WebFragment : BaseFragments<FragmentWebBinding, BaseViewModel<*>>(), JsBridgeListener {

    /**
     * Pending image-pick request from the page: maxCount limits the picker, tokenType is passed to
     * the uploader and callback names the JavaScript function that receives the URLs. It is reset
     * to null once results are sent back.
     */
    private var selectImagesBean: WebSelectImagesBean? = null
    /**
     * Epoch milliseconds of the last load request; updateVisibility compares it with the current
     * time to decide whether the market tab page is stale.
     */
    var lastLoadTime: Long = 0
    /**
     * Current page URL, changed here only through loadUrl; compared against the configured market
     * tab URL to decide which instance reacts to tab events and visibility.
     */
    var url = ""
        private set
    /**
     * Color resource id; zero means none was set, which is why initEvent only applies it when it
     * is above zero.
     */
    @ColorRes
    private var backgroundColor = 0
    private var views: MutableMap<Int, View> = LinkedHashMap()

    /**
     * 是否可以下拉刷新
     */
    var isRefreshEnabled = true
    companion object {
        /**
         * Stores the URL under "url" and the page name under "PAGE_NAME"; initEvent reads "url"
         * back through string interpolation and loads it.
         */
        fun newInstance(url: String?, pageName: String): WebFragment {
            val fragment = WebFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("PAGE_NAME", pageName)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Runs on the main thread; the count is read as a tab id, and only when it is 3 does the
     * instance whose url equals the configured market tab URL scroll to top and auto-refresh.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    fun doubleClick(doubleClick: CountHolder) {
        val tabId: Int = doubleClick.getCount()
        if (null != binding && tabId == 3) {
            if (Env.configBean.url.tabMarket == url) {
                lazyLoad()
            }
        }
    }
    /**
     * Bridge request to save an image; after the base handling, saveImage downloads and stores it
     * off the UI thread.
     */
    override fun downloadImage(url: String?) {
        super.downloadImage(url)
        saveImage(url)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Scrolling the inner WebView to the top first means autoRefresh reloads url from the top.
        // The refresh listener set in initData does the actual reload.
        binding.webView.getWebView().scrollTo(0, 0)
        binding.refreshLayout.autoRefresh()
    }

    /**
     * Keeps the color id for initEvent and applies it to the layout at once when the binding
     * already exists.
     */
    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
        binding?.refreshLayout?.setBackgroundColor(color)
    }

    override fun initData() {
         super.initData()
         // Each refresh records the load time and reloads the current url; finishRefresh is called
         // right away, so the header does not wait for the page to finish loading.
         binding.refreshLayout.setOnRefreshListener {
             lastLoadTime = System.currentTimeMillis()
             binding.webView.loadUrl(url)
             binding.refreshLayout.finishRefresh()
         }
         // A long press on an image, or on a link wrapping an image, shows a one-item dialog;
         // choosing that item saves the image whose URL is in hitTestResult.extra.
         binding.webView.setMyOnLongClickListener { v: View? ->
             val hitTestResult = binding.webView.getHitTestResult()
             //如果是图片类型或者是带有图片链接的类型
             if (hitTestResult.type == HitTestResult.IMAGE_TYPE ||
                 hitTestResult.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE
             ) {
                 // 弹出保存图片的对话框
                 val builder = AlertDialog.Builder(activity)
                 builder.setItems(arrayOf("保存图片")) { dialog: DialogInterface?, i: Int ->
                     val picUrl = hitTestResult.extra
                     if (i == 0) {
                         // saveImage moves its own work onto an RxJava IO scheduler; this thread
                         // only starts that chain away from the dialog callback.
                         object : Thread() {
                             override fun run() {
                                 //下载图片到本地
                                 saveImage(picUrl)
                             }
                         }.start()
                     }
                 }.show()
             }
         }
         // Ties header dragging to the web view's refresh flag; see RefreshListener.
         binding.refreshLayout.setOnMultiListener(RefreshListener(binding))
        // While the inner WebView reports top as true, pull-to-refresh is switched off; otherwise
        // it goes back to whatever isRefreshEnabled says.
        binding.webView.getWebView().setNestedScrollListener({ top: Boolean ->
            if (top){
                binding.refreshLayout.setEnableRefresh(false)
            }else{
                binding.refreshLayout.setEnableRefresh(isRefreshEnabled)
            }
        })
     }

    override fun initEvent() {
        super.initEvent()
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (arguments != null) {
            // loadUrl sets url and starts a load; the load further down then requests the same url
            // again and stamps lastLoadTime.
            loadUrl("${arguments?.getString("url")}")
            if (backgroundColor > 0 && context != null){
                binding.refreshLayout.setBackgroundColor(ContextCompat.getColor(context!!,backgroundColor))
            }
        }
        lastLoadTime = System.currentTimeMillis()
        // Without arguments, this loads whatever url already holds, which is only non-empty if
        // loadUrl was called before.
        binding.webView.loadUrl(url)
        binding.refreshLayout.setEnableRefresh(isRefreshEnabled)
        // Only the header refresh is used; load-more is disabled for the page.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.webView.setActivity(activity)
        // Exposes a JsBridge built with this fragment as its listener under the name "mhuashi6",
        // so page script can reach the overridden bridge methods below.
        binding.webView.getWebView().addJavascriptInterface(JsBridge(this), "mhuashi6")
    }

    /**
     * Updates url and lastLoadTime even when the binding is absent, so a later refresh or
     * initEvent picks up the new URL.
     */
    fun loadUrl(url: String) {
        this.url = url
        lastLoadTime = System.currentTimeMillis()
        binding?.webView?.loadUrl(url)
    }

    /**
     * 登录成功后滑动到顶部并重新加载页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(eventBean: LoginSuccessEvent) {
        if (binding.webView != null) {
            binding.webView.getWebView().scrollTo(0,0)
            binding.webView.reload()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logoutSuccess(eventBean: LogoutSuccessEvent) {
        // Mirrors loginSuccess: after a logout the page is scrolled to top and reloaded so it
        // shows the logged-out state.
        if (binding.webView != null) {
            binding.webView.getWebView().scrollTo(0,0)
            binding.webView.reload()
        }
    }

    /**
     * Handles two results: media from the picture selector for the bridge's pick-and-upload flow,
     * and the file chooser opened by a file input in the page.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when {
            requestCode == BaseWebView.SELECT_IMAGES_RESULTCODE && resultCode == Activity.RESULT_OK -> {
                val selectList = PictureSelector.obtainSelectorList(intent)
                val resultUris: MutableList<Uri> = ArrayList()
                for (media in selectList) {
                    if (!com.blankj.utilcode.util.StringUtils.isEmpty(media.getAvailablePath())) {
                        var path: String =  media.getAvailablePath()?:""
                        if (path.startsWith("content://")) {
                            val uri = Uri.parse(path)
                            path = com.blankj.utilcode.util.UriUtils.uri2File(uri)?.path ?: path
                        }
                        val resultUri = Uri.fromFile(File(path))
                        resultUris.add(resultUri)
                    }
                }
                uploadSelectedImages(resultUris)
            }
            // A cancelled or empty result still answers the pending callback with null, so the
            // page's file input is released. Only one callback is answered, filePathCallback
            // first, then the older uploadMessage.
            requestCode == BaseWebView.FILECHOOSER_RESULTCODE && binding != null -> {
                var results: Uri? = null
                if (intent != null && resultCode == Activity.RESULT_OK) {
                    results = intent.data
                }
                if(results == null){
                    if(binding != null){
                        if (binding.webView.getFilePathCallback() != null) {
                            binding.webView.getFilePathCallback()!!.onReceiveValue(null)
                        } else if (binding.webView.getUploadMessage() != null) {
                            binding.webView.getUploadMessage()!!.onReceiveValue(null)
                        }
                    }
                    return
                }
                if(binding != null){
                    // The chosen Uri is resolved to a file; if that yields no path, the page
                    // receives null instead of a file.
                    var path: String = com.blankj.utilcode.util.UriUtils.uri2File(results)?.path ?: ""
                    if (!com.blankj.utilcode.util.StringUtils.isEmpty(path)) {
                        //选择好文件之后，需要将文件的路径转化为uri再上传到网页
                        val res: Array<Uri>? =arrayOf(Uri.fromFile(File(path)))
                        if(res != null){
                            if (binding.webView.getFilePathCallback() != null) {
                                binding.webView.getFilePathCallback()!!.onReceiveValue(res)
                            } else if (binding.webView.getUploadMessage() != null) {
                                binding.webView.getUploadMessage()!!.onReceiveValue(res[0])
                            }
                        }
                    } else if (binding.webView.getFilePathCallback() != null) {
                        binding.webView.getFilePathCallback()!!.onReceiveValue(null)
                    } else if (binding.webView.getUploadMessage() != null) {
                        binding.webView.getUploadMessage()!!.onReceiveValue(null)
                    }
                    // Both callbacks are cleared after answering, so the next chooser starts
                    // without a stale receiver.
                    binding.webView.setFilePathCallback(null)
                    binding.webView.setUploadMessage(null)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded registration in initEvent.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same "url" key as the arguments so onViewStateRestored can reload the page that
        // was showing.
        outState.putString("url", url)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // A missing key gives an empty string; the page is loaded before the base class
            // restores the rest of the view state.
            val url = savedInstanceState.getString("url","")
            loadUrl(url)
        }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun getLayoutId(inflater: LayoutInflater, parentView: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_web
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    fun clearViews() {
        views.clear()
    }

    override fun openLoginReg(params: String?) {
        // A non-blank message from the page is shown as a toast before LoginActivity opens.
        if (!StringUtils2.isBlank(params)) {
            ToastUtils.showShort(params)
        }
        com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity::class.java)
    }

    override fun openShare(param: String) {
        // Bridge calls arrive on the WebView's JavaScript thread, so the share UI is built on the
        // UI thread. Only text starting with "{" is parsed, and a parse error is printed and
        // dropped.
        activity?.runOnUiThread{
            if (!StringUtils2.isBlank(param) && param.startsWith("{")) {
                try {
                    val jsonObject = JSONObject(param)
                    val shareImgUrl = jsonObject.optString("shareImageUrl")
                    val url = jsonObject.optString("url")
                    val title = jsonObject.optString("title")
                    val desc = jsonObject.optString("desc")
                    val imageUrl = jsonObject.optString("imageUrl")
                    val mMap: HashMap<Int, Any> = HashMap()
                    mMap[3] = imageUrl
                    mMap[5] = 1
                    mMap[0] = title
                    mMap[1] = desc
                    mMap[9] = 0
                    mMap[10] = 0
                    mMap[2] = url
                    mMap[6] = false
                    mMap[11] = 1
                    // A non-empty shareImageUrl selects the link share with that image; otherwise
                    // the plain share dialog opens with the same integer-keyed map.
                    if (StringUtils2.isNotEmpty(shareImgUrl)) {
                        (ShareHelper(mMap)).showLinkShare(shareImgUrl)
                    } else {
                        (ShareHelper(mMap)).showShareDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun updateVisibility(fragmentVisible: Boolean) {
        super.updateVisibility(fragmentVisible)
        // On becoming visible, only the market tab page is reloaded, and only when the web view
        // shows its error state or more than 7200000 ms (two hours) have passed. Example: loaded
        // at t=0 and shown at 7200001 ms, it reloads; shown at 7000000 ms with no error, it does
        // not.
        if (null != binding  && fragmentVisible) {
            //fragment可见的时候，刷新页面
            val configBean = Env.configBean
            if (configBean != null && configBean.url.tabMarket == url &&
                (binding.webView.isErrorShowing() || (System.currentTimeMillis() - lastLoadTime) > 7200000L) // 超过两小时加载一次
            ) {
                lazyLoad()
            }
        }
    }

    /**
     * 选择图片上传
     */
    override fun selectImages(param: String) {
        // The parsed request is kept for the upload and callback steps; if parsing gives null, no
        // picker opens.
        selectImagesBean = JsonUtils.fromJson(param, WebSelectImagesBean::class.java)
        selectImagesBean?.let {
            binding.webView.chooseImages(it.maxCount)
        }
    }


    private fun startBigImageActivity(imgs: List<ImagesBean>?, imgPosition: Int) {
        // Null or empty lists open nothing. Otherwise the list is copied into an ArrayList and
        // BigImageActivity starts from the activity ActivityStackManager reports as current, at
        // imgPosition.
        if (imgs != null && imgs.isNotEmpty()) {
            val imgList:ArrayList<ImagesBean> = ArrayList(imgs)
            BigImageActivity.startMyActivity(ActivityStackManager.getInstance().currentActivity(), imgList, imgPosition, null)
        }
    }


    /**
     * 查看图片
     */
    override fun viewImage(imageUrl: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val url = if(imageUrl.startsWith("//")) "http:$imageUrl" else imageUrl
            val imgs = ArrayList<ImagesBean>(1)
            imgs.add(ImagesBean(url))
            startBigImageActivity(imgs,0)
        }
    }

    /**
     * 查看图片
     */
    override fun viewImages(params: String?) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (StringUtils2.isEmpty(params)) return@launch
            val webImgsBean = JsonUtils.fromJson(params, WebImgsBean::class.java)
            val imgs = ArrayList<ImagesBean>()
            // Every URL shares the one upscale flag of the request, and position chooses the image
            // shown first.
            for (img in webImgsBean.imgs) {
                imgs.add(ImagesBean(img, webImgsBean.upscale))
            }
            startBigImageActivity(imgs,webImgsBean.position)
        }
    }

    /**
     * 查看原图
     */
    override fun viewLargeImages(params: String?) {
        super.viewLargeImages(params)
        LogUtils.logVerbose("viewLargeImages=$params")
        // Uses the activity's lifecycleScope rather than the fragment's; unlike viewImages, each
        // entry carries its own upscale, pid, audit message and inpaint flags.
        activity?.lifecycleScope?.launch(Dispatchers.Main) {
            if (StringUtils2.isEmpty(params)) return@launch
            val webImgsBean = JsonUtils.fromJson(params, ViewLargeImagesBean::class.java)
            val imgs = ArrayList<ImagesBean>()
            for (img in webImgsBean.imgs) {
                imgs.add(
                    ImagesBean(
                        img.url, img.upscale, img.pid,
                        img.auditMsg, img.showInpaint, img.disabledInpaint
                    )
                )
            }
            startBigImageActivity(imgs,webImgsBean.position)
        }
    }


    /**
     * 上传选择的图片
     */
    private fun uploadSelectedImages(resultUris: MutableList<Uri>) {
        // The outer try covers only setup; the upload loop runs in a MainScope coroutine on the IO
        // dispatcher with its own catch. count starts at the number of URIs, and each success or
        // onError decrements it; at zero the collected URLs go back to the page. Example: three
        // images with one onError reach zero holding two URLs.
        try {
            val imgUrls:MutableList<String> = ArrayList()
            var count = resultUris.size
            LoadingDialogManager.getInstance().showLoadingDialog(activity)
            MainScope().launch(Dispatchers.IO) {
                try {
                for (imgUri in resultUris) {
                    // Resolves the real path and reads the whole file into memory in chunks; those
                    // bytes and the file's own display name are what the uploader receives.
                    val imgPath = ImageUtils.getRealPath(activity!!, imgUri)
                    val imgFile = FileInputStream(imgPath)
                    val out = ByteArrayOutputStream()
                    val buf = ByteArray(5)
                    var len = imgFile.read(buf)
                    while (len != -1) {
                        out.write(buf, 0, len)
                        len = imgFile.read(buf)
                    }
                    val bytes: ByteArray = out.toByteArray()
                    //使用原图的文件名上传
                    val retName = FileNameResolver.getFileName(activity, imgUri)
                    QiniuUploader.getInstance()
                        .uploadFaceImage(
                            bytes,
                            retName,
                            selectImagesBean?.tokenType,
                            false,
                            object : QiniuUploader.UploadCallback {
                                override fun onError(errMsg: String?) {
                                    super.onError(errMsg)
                                    // A failed upload still counts toward completion, so the page
                                    // is called back with the URLs that did succeed.
                                    count--
                                    ToastUtils.showShort(errMsg)
                                    if(count == 0){
                                        callbackSelectedImages(imgUrls)
                                    }
                                }
                                override fun onSuccess(url: String, info: ResponseInfo, response: JSONObject) {
                                    count--
                                    imgUrls.add(url)
                                    if(count == 0){
                                        callbackSelectedImages(imgUrls)
                                    }
                                }
                                override fun onErrorCode(httpCode: Int) {
                                    super.onErrorCode(httpCode)
                                }
                            })

                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On an exception the loading dialog is hidden and a toast is shown on the
                    // main thread; the page's callback is not invoked.
                    launch(Dispatchers.Main) {
                        LoadingDialogManager.getInstance().hideLoadingDialog()
                        ToastUtils.showShort("上传图片，重新尝试")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort("上传图片，重新尝试")
        }
    }

    private fun callbackSelectedImages(imgUrls: MutableList<String>) {
        // Builds a call such as cb({"imgs":["u1","u2"]}) from the callback name, evaluates it in
        // the page, hides the loading dialog, then clears the request so its callback is not
        // reused.
        val map = mapOf<String, Any>("imgs" to imgUrls)
        val callbackStr = "${selectImagesBean?.callback}(${JsonUtils.toJson(map)})"
        binding.webView.getWebView().evaluateJavascript(callbackStr) { }
        LoadingDialogManager.getInstance().hideLoadingDialog()
        selectImagesBean = null
    }

    private fun saveImage(url: String?) {
        // Downloads the image at original size through Glide and copies it into either the picture
        // folder under the external download path or the configured download path. In album mode
        // it is also inserted into MediaStore, and a media scan broadcast is sent.
        Observable.create{ emitter: ObservableEmitter<File> ->
            try {
                val downloadedFile = Glide.with(context!!).downloadOnly().load(url).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get()
                val saveDir: File = if (AppPreferences.getInstance().isPhotoAlbum()) {
                    File(DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/picture")
                } else {
                    File(AppPreferences.getInstance().getDownloadPath())
                }
                if (!saveDir.exists()) {
                    // If the directory cannot be created, the chain ends without emitting a file
                    // and no toast is shown.
                    if (!saveDir.mkdirs()) return@create
                }
                // The name is the current millisecond count plus .jpg; a save at 1700000000000 ms
                // becomes 1700000000000.jpg.
                val fileName = System.currentTimeMillis().toString() + ".jpg"
                val savedFile = File(saveDir, fileName)
                FileUtils.copyFile(downloadedFile.absolutePath, savedFile.absolutePath)
                if (AppPreferences.getInstance().isPhotoAlbum()) {
                    MediaStore.Images.Media.insertImage(activity?.contentResolver, savedFile.absolutePath, fileName, null)
                    activity?.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(savedFile.path))
                        )
                    )
                }
                // The saved file is delivered on the main thread, where the success toast is
                // shown; an exception is only printed, so nothing is emitted.
                emitter.onNext(savedFile)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { file: File? ->
                if (file != null) {
                    ToastUtils.showShortCenter("保存成功!")
                } else {
                    ToastUtils.showShort("保存失败!")
                }
            }
    }

    /**
     * Connects refresh-layout gestures to the web view's refresh flag; only onHeaderMoving and
     * onFooterMoving act, and the other callbacks are empty.
     */
    class RefreshListener(private val binding: FragmentWebBinding) : com.scwang.smart.refresh.layout.listener.OnMultiListener {
        override fun onHeaderMoving(
            header: RefreshHeader,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            headerHeight: Int,
            maxDragHeight: Int
        ) {
            // 拖动头部时标记webview处于刷新状态
            if (isDragging) {
                // The flag stays true after the drag ends; only onFooterMoving sets it back to
                // false here.
                binding.webView.setRefresh(true)
            }
        }

        override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) {}
        override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) {}
        override fun onFooterMoving(
            footer: RefreshFooter,
            isDragging: Boolean,
            percent: Float,
            offset: Int,
            footerHeight: Int,
            maxDragHeight: Int
        ) {
            // 底部移动时清除webview的刷新状态
            binding.webView.setRefresh(false)
        }

        override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) {}
        override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) {}
        override fun onRefresh(refreshLayout: RefreshLayout) {}
        override fun onLoadMore(refreshLayout: RefreshLayout) {}
        override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {}
        override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {}
        override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
    }

}
