/*
 * Connects a WebView page to native app features: page scripts call the JsBridgeListener methods
 * here, which log in through Alipay or WeChat, pay, share, report permissions, pick and upload
 * images, show or save images, and drive a comment input bar. Two fields carry state between
 * calls. inputConfig is set by setupInput, read by showInput and sendInputContent, and cleared by
 * hideInput. selectImages is set by selectImages, read while uploadSelectedImages runs, and
 * cleared by callbackSelectedImages. Results go back to the page by evaluating `callback(json)`
 * scripts, and only after isCallbackName accepts the callback name. Payment runs webPay →
 * requestPayOrder, then dispatchPayResult → handlePayResult → payAlipay or payWithWechat.
 */
package com.pellerex.ai.ui.common.present

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.OpenAuthTask
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.API
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.data.event.DefaultVisibleFlag
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ActivityWebviewBinding
import com.pellerex.ai.ui.common.activity.BigImageActivity
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.bean.OrderInfoBean
import com.pellerex.ai.ui.common.bean.PlayBean
import com.pellerex.ai.ui.common.bean.ViewLargeImagesBean
import com.pellerex.ai.ui.common.bean.WebImgsBean
import com.pellerex.ai.ui.common.bean.WebSelectImagesBean
import com.pellerex.ai.ui.common.bean.WebViewCallbackBean
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.ui.window.WebviewInputWindow
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.DownloadHelper
import com.pellerex.ai.util.FileNameResolver
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LoadingDialogManager
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.permission.PermissionManager
import com.pellerex.ai.util.setThrottledClickListener
import com.pellerex.ai.util.share.ShareHelper
import com.qiniu.android.http.ResponseInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Presenter for CommonWebActivity. It holds the activity's view binding and acts as the listener
 * behind the JavaScript bridge.
 */
class CommonWebviewPresent(val binding: ActivityWebviewBinding, val activity: CommonWebActivity) : JsBridgeListener {
    /**
     * Non-null only while the input bar is shown and configured. showInput and sendInputContent do
     * nothing while it is null.
     */
    private var inputConfig: WebviewInputConfigBean? = null
    /**
     * Only dismissed and cleared in hideInput. Nothing in this class assigns it.
     */
    private var inputDialog: WebviewInputWindow? = null
    /**
     * The pending image-selection request. Its tokenType is used for the upload and its callback
     * receives the URLs.
     */
    private var selectImages: WebSelectImagesBean? = null

    init {
        // Page scripts reach this presenter through the object registered under the name mhuashi6.
        binding.webView.getWebView().addJavascriptInterface(JsBridge(this), "mhuashi6");
        // Both buttons open the same input window. The comments button brings up the soft keyboard
        // and the emoji button brings up the emoji keyboard.
        binding.tvComments.setThrottledClickListener { onCommentsClick(it) }
        binding.ivEmoji.setThrottledClickListener { onEmojiClick(it) }

    }

    // 支付宝登录
    private fun openAlipayAuth(){
        // Only the "url" key is filled in. The map is what the Alipay SDK reads the auth URL from.
        val authInfoMap: MutableMap<String?, String?> =
            LinkedHashMap()

        // The release environment uses the release auth URL. Every other environment uses the test
        // URL.
        if (API.env == API.ApiEnv.release) {
            authInfoMap["url"] =
                "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_RELEASE_APP_ID&scope=auth_user&state=init"
        } else {
            authInfoMap["url"] =
                "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=ALIPAY_TEST_APP_ID&scope=auth_user&state=init"
        }
        // Lets the result callback check whether the activity can still be reached before it acts.
        val weakReference: WeakReference<Context> = WeakReference<Context>(activity)
        val authTask = OpenAuthTask(activity)
        authTask.execute(
            "__alipaysdkdemo__",
            OpenAuthTask.BizType.AccountAuth,
            authInfoMap,
            {
                resultCode: Int, resultMsg: String?, result: Bundle ->
                val weakActivity: Context? = weakReference.get()
                if (weakActivity != null) {
                    //支付宝授权成功 授权码
                    activity.createRelation(11, result.get("auth_code").toString())
                }
            }, true
        )
    }

    private fun openBigImages(
        images: List<ImagesBean?>?, position: Int
    ) {
        // A null or empty list opens nothing.
        if (images == null || images.isEmpty()) {
            return
        }
        // Copied into a new mutable list because BigImageActivity.startMyActivity takes a
        // MutableList.
        val modelList: MutableList<ImagesBean?> = ArrayList(images)
        // Starts from the activity on top of ActivityStackManager's stack, not from this
        // presenter's activity.
        BigImageActivity.startMyActivity(
            ActivityStackManager.getInstance().currentActivity(),
            modelList, position, null
        )
    }
    private fun shareFromParam(params: String) {
        // Only text that looks like a JSON object is parsed. For example, "[1]" or "" returns at
        // once.
        if (StringUtils2.isBlank(params) || !params.startsWith("{")) {
            return
        }
        try {
            val data = JSONObject(params)
            val shareImageUrl = data.optString("shareImageUrl")
            // ShareHelper reads its settings from this map by integer slot. Missing JSON keys
            // become empty strings through optString.
            val param = hashMapOf<Int, Any>()
            val shareUrl = data.optString("url")
            val shareTitle = data.optString("title")
            val shareDesc = data.optString("desc")
            val shareIcon = data.optString("imageUrl")
            param[3] = shareIcon
            param[5] = 1
            param[0] = shareTitle
            param[1] = shareDesc
            param[9] = 0
            param[10] = 0
            param[2] = shareUrl
            param[6] = false
            param[11] = 1
            // A non-empty shareImageUrl chooses the image-link share. Otherwise the standard share
            // dialog opens with the link fields.
            if (StringUtils2.isNotEmpty(shareImageUrl)) {
                ShareHelper(param).showLinkShare(shareImageUrl)
            } else {
                ShareHelper(param).showShareDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Uploads each chosen image and reports all resulting URLs to the page at once.
     * postImagesCount counts down on every success or error callback, and the report goes out when
     * it reaches zero. Example: three images with one failure give three callbacks, and the page
     * then receives two URLs, in completion order.
     */
    fun uploadSelectedImages(selectedImgUriList: List<Uri>){
        try {
            val postImageUrls = ArrayList<String>()
            var postImagesCount = selectedImgUriList.size
            // This dialog cannot be cancelled. It is hidden only by callbackSelectedImages or by
            // the inner catch block.
            LoadingDialogManager.getInstance().showNonCancelableLoadingDialog(activity)
            // File reading happens on the IO dispatcher so the UI thread is not blocked.
            MainScope().launch(Dispatchers.IO) {
                try {
                for (uri in selectedImgUriList) {
                    // Each image is read fully into memory before the upload call.
                    val fis = FileInputStream(ImageUtils.getRealPath(activity, uri))
                    val bos = ByteArrayOutputStream()
                    val b = ByteArray(5)
                    var n: Int
                    while (fis.read(b).also { n = it } != -1) {
                        bos.write(b, 0, n)
                    }
                    val buffer = bos.toByteArray()
                    val imageFileName: String = FileNameResolver.getFileName(activity, uri)
                    QiniuUploader.getInstance().uploadFaceImage(buffer,
                        imageFileName,selectImages?.tokenType,false,object : QiniuUploader.UploadCallback {
                            override fun onSuccess(
                                url: String,
                                info: ResponseInfo,
                                response: JSONObject
                            ) {
                                postImagesCount--
                                postImageUrls.add(url)
                                if (postImagesCount == 0) {
                                    callbackSelectedImages(postImageUrls)
                                }
                            }

                            override fun onError(error: String?) {
                                super.onError(error)
                                postImagesCount--
                                ToastUtils.showShort(error)
                                if (postImagesCount == 0) {
                                    callbackSelectedImages(postImageUrls)
                                }
                            }
                        })
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Hiding the dialog and showing the toast are UI work, so they go back to the
                    // main dispatcher.
                    launch(Dispatchers.Main) {
                        LoadingDialogManager.getInstance().hideLoadingDialog()
                        ToastUtils.showShort("上传图片，重新尝试")
                    }
                }
            }
        }catch (e: Exception){
            // Covers failures before the coroutine starts, such as showing the dialog.
            e.printStackTrace()
            ToastUtils.showShort("上传图片，重新尝试")
        }
    }
    /**
     * Downloads the image and copies it to the user's chosen folder, then reports the outcome with
     * a toast on the main thread.
     */
    fun saveImage(url:String?) {
        Observable.create(ObservableOnSubscribe<File?> { emitter ->
            try {
                // get() blocks until Glide has the full-size file in its cache, which is why the
                // stream subscribes on the io scheduler.
                val imageFile = Glide.with(activity)
                    .downloadOnly()
                    .load(url)
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
                // In photo-album mode the file goes to the external download path plus "/picture".
                // Otherwise it goes to the saved downloadPath preference.
                val root: File = if (AppPreferences.getInstance().isPhotoAlbum) {
                    File(DownloadHelper.getExternalPath(HstApplication.getAppContext()) + "/picture")
                } else {
                    File(AppPreferences.getInstance().downloadPath)
                }
                // If the folder is missing and cannot be created, nothing is emitted, so no toast
                // appears.
                if (!root.exists() && !root.mkdirs()) {
                    return@ObservableOnSubscribe
                }
                // File names are the current time in milliseconds plus ".jpg". This keeps
                // successive saves from overwriting each other.
                val child =
                    System.currentTimeMillis().toString() + ".jpg"
                val outFile = File(root, child)
                FileUtils.copyFile(imageFile.absolutePath, outFile.absolutePath)
                // Only album mode registers the copy with MediaStore and asks the media scanner to
                // index it.
                if (AppPreferences.getInstance().isPhotoAlbum) {
                    MediaStore.Images.Media.insertImage(
                        activity.contentResolver,
                        outFile.absolutePath,
                        child,
                        null
                    )
                    activity.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(outFile.path))
                        )
                    )
                }
                // This is the only emission. An exception before this point emits nothing, so the
                // subscriber never runs.
                emitter.onNext(outFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { file ->
                if (file != null) {
                    ToastUtils.showShortCenter("保存成功!")
                } else {
                    ToastUtils.showShort("保存失败!")
                }
            }
    }
    /**
     * Guards every callback name that is joined into script text. Letters, digits, underscore and
     * dollar are allowed. For example, "onImgs" passes, while "a.b" or "x();y" fail.
     */
    private fun isCallbackName(name: String?): Boolean {
        return !name.isNullOrBlank() && Pattern.matches("^[0-9A-Za-z_\$]+$", name)
    }

    /**
     * The page receives `callback({"imgs":[...]})`, for example `onImgs({"imgs":["u1"]})`.
     */
    private fun callbackSelectedImages(postImageUrls: List<String>) {
        val callback = selectImages?.callback
        if (isCallbackName(callback)) {
            val resultMap = mapOf("imgs" to postImageUrls)
            val json = JsonUtils.toJson(resultMap)
            val evaluateJson = "$callback($json)"
            binding.webView.getWebView().evaluateJavascript(evaluateJson) {

            }
        }
        // The dialog is hidden and the request cleared even when the callback name is rejected, so
        // each selection ends here once.
        LoadingDialogManager.getInstance().hideLoadingDialog();

        selectImages = null
    }

    /**
     * Bridge calls can arrive off the UI thread, so the view changes run through runOnUiThread.
     */
    override fun setupInput(config: String?) {
        if (StringUtils2.isEmpty(config)) return
        LogUtils.logVerbose("Webview setupInput - $config")
        val inputConfig =
            JsonUtils.fromJson(config, WebviewInputConfigBean::class.java)
        activity.runOnUiThread {
            if (inputConfig.hidden) {
                hideInput()
            } else {
                // A missing placeholder gets the default text, and the result is cut to characters
                // 0–30. The button text gets the same handling, cut to 0–4, so "发送消息吧" becomes
                // "发送消息".
                inputConfig.placeholder =
                    StringUtils2.safeSubstring(inputConfig.placeholder ?: "点击输入内容", 0, 30)
                inputConfig.actionBtnText =
                    StringUtils2.safeSubstring(inputConfig.actionBtnText ?: "发送", 0, 4)
                binding.inputBar.visibility = View.VISIBLE
                binding.ivEmoji.visibility = if (inputConfig.disableEmoji) View.GONE else View.VISIBLE
                // The config is stored only in the visible case. After a hidden config,
                // inputConfig is left null by hideInput.
                this.inputConfig = inputConfig
            }

        }
    }

    private fun showInput(showEmojiKeyBord: Boolean) {
        // Does nothing until setupInput has configured the bar.
        val config = inputConfig ?: return
        if (config.needLogin) {
            val users: UserBean? = Env.accountVo
            // A missing account or an account id of 0 counts as logged out. The login screen opens
            // instead of the input window.
            if (users == null || users.id == 0L) {
                ActivityUtils.startActivity(LoginActivity::class.java)
                return
            }
        }
        binding.inputWindow.visibility=View.VISIBLE
        binding.inputWindow.setConfig(config)
        // The keyboard is requested 200 ms after the window is made visible and configured.
        RxTimer().startTimer(200) { _ ->
            if (showEmojiKeyBord){
                binding.inputWindow.showEmojiKeyboard()
            }else {
                binding.inputWindow.showSoftKeyboard()
            }
        }
    }

    private fun sendWechatAuth() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state value is "wxChatAuth" followed by the current time in milliseconds.
        req.state = "wxChatAuth" + System.currentTimeMillis()
        AppHelper.wxApi.sendReq(req)
    }

    private fun payWithWechat(body: PlayBean) {
        // Without the server's WeChat payment map there is nothing to sign, so the request is not
        // sent.
        if (body.wxJSAPIMap == null) return

        val payReq = PayReq()
        payReq.appId = "WECHAT_APP_ID"
        payReq.partnerId = body.wxJSAPIMap.mchId
        payReq.prepayId = body.wxJSAPIMap.prepayId
        payReq.nonceStr = body.wxJSAPIMap.nonceStr
        payReq.timeStamp = body.wxJSAPIMap.timeStamp
        // The package value is fixed. Every other signed field is copied from the server's map.
        payReq.packageValue = "Sign=WXPay"
        payReq.sign = body.wxJSAPIMap.paySign

        AppHelper.wxApi.sendReq(payReq)
    }

    private fun onCommentsClick(v: View) {
        showInput(false)
    }

    private fun onEmojiClick(v: View) {
        showInput(true)
    }

    /**
     * 支付宝支付业务
     */
    private fun payAlipay(payData:PlayBean) {
        if (StringUtils2.isEmpty(payData.html)) return
        val finalPayData: String = payData.html
        val payRunnable = Runnable {
            val alipay = PayTask(activity)
            //调用新接口，获取支付结果
            val result = alipay.payV2(finalPayData, true)
            // The payment result is only logged here. Nothing is sent to the page.
            LogUtils.logVerbose("alipay result=$result")
        }
        // 必须异步调用
        Thread(payRunnable).start()
    }

    private fun requestPayOrder(orderId: Long, content: String) {
        // The channel name is sent as the content and also given to CommonWebviewCallback.
        ApiRequest.getInstance().payCharge(orderId, content, CommonWebviewCallback(content, this))
    }

    /**
     * The key chooses the channel, and any key other than alipay_app or wx_app is ignored. The
     * data is parsed into PlayBean before the choice is made.
     */
    private fun handlePayResult(
        key: String, data: String
    ) {
        LogUtils.logVerbose("data=$data")
        val responseBody = JsonUtils.fromJson(data, PlayBean::class.java)
        if ("alipay_app" == key) {
            // 支付宝
            payAlipay(responseBody)
        } else if ("wx_app" == key) {
            // 微信支付
            payWithWechat(responseBody)
        }
    }

    /**
     * The type is accepted with or without surrounding quotes, for example "\"alipay\"" or alipay.
     * showDialog runs even when the type is unknown.
     */
    override fun openAuthorize(type: String) {
        activity.showDialog()
        if ("\"alipay\"" == type || "alipay" == type) {
            openAlipayAuth()
        } else if ("\"wechat\"" == type || "wechat" == type) {
            sendWechatAuth()
        }
    }

    /**
     * Only work_advance, quoted or not, posts DefaultVisibleFlag. The activity finishes in every
     * case.
     */
    override fun goBack(advance: String) {
        if ("\"work_advance\"" == advance || "work_advance" == advance) {
            EventBus.getDefault().post(DefaultVisibleFlag())
        }
        activity.finish()
    }

    override fun openShare(params: String) {
        // Sharing opens dialogs, so it runs on the UI thread.
        activity.runOnUiThread { shareFromParam(params) }
    }
    override fun openInform(params: String?) {
        WebviewEvents.dispatchOpenInform(this,params)
    }

    override fun addComment(params: String?) {
        WebviewEvents.dispatchAddComment(this,params)

    }

    override fun handleBlock(params: String?) {
        WebviewEvents.dispatchHandleBlock(this,params)

    }

    override fun openLoginReg(type: String?) {
        // A non-blank type is shown as a toast before the login screen opens.
        if (!StringUtils2.isBlank(type)) {
            ToastUtils.showShort(type)
        }
        activity.startActivity(LoginActivity::class.java)
    }

    override fun getDevicePermissionInfo(callback: String?) {
        WebviewEvents.dispatchDevicePermissionInfo(this,callback)
            // The callback argument is JSON with a callback field. The page receives
            // `name({"permissionList":[...]})`.
            activity.lifecycleScope.launch(Dispatchers.Main) {
            // 把已授予的权限名回传给页面
            val permissions: MutableList<String> = ArrayList()
            permissions.add("READ_LOGS")
            permissions.add("GET_TASKS")
            // Each of these five permissions is added to the list only when the runtime check
            // reports it granted.
            if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add("ACCESS_COARSE_LOCATION")
            }
            if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add("WRITE_EXTERNAL_STORAGE")
            }
            if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add("READ_EXTERNAL_STORAGE")
            }
            if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.CAMERA)) {
                permissions.add("CAMERA")
            }
            if (PermissionManager.getInstance().hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add("ACCESS_FINE_LOCATION")
            }
            val call = JsonUtils.fromJson(callback, WebViewCallbackBean::class.java)
            if (isCallbackName(call?.callback)) {
                val json = JsonUtils.toJson(permissions)
                val evaluateJson = "${call?.callback}({${"\"permissionList\":"}${json}})"
                binding.webView.getWebView().evaluateJavascript(evaluateJson) {
                }
            }

        }
    }

    override fun webPay(orderInfo: String) {
        LogUtils.logVerbose("webPay orderId=$orderInfo")
        // The channels field chooses the payment path, and any other value does nothing. The
        // channel string is sent to requestPayOrder as the content.
        val body = JsonUtils.fromJson(orderInfo, OrderInfoBean::class.java)
        if ("alipay_app" == body.channels) {
            requestPayOrder(body.orderId, "alipay_app")
        } else if ("wx_app" == body.channels) {
            requestPayOrder(body.orderId, "wx_app")
        }
    }

    override fun selectImages(params: String) {
        val selectImages = JsonUtils.fromJson(params, WebSelectImagesBean::class.java)
        // Stored before the chooser opens so the upload later uses its tokenType and callback. A
        // null parse clears the request and opens no chooser.
        this.selectImages = selectImages
        if (selectImages != null) {
            binding.webView.chooseImages(selectImages.maxCount)
        }
    }

    override fun viewImages(paramStr: String?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            // An empty argument opens nothing.
            if (StringUtils2.isEmpty(paramStr))return@launch
            val body = JsonUtils.fromJson(paramStr, WebImgsBean::class.java)
            val images: MutableList<ImagesBean?> = ArrayList()
            for (url in body.imgs) {
                // Every image gets the request's one upscale flag.
                images.add(ImagesBean(url, body.upscale))
            }
            openBigImages(images, body.position)

        }

    }

    override fun viewImage(paramStr: String) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            var imageUrl = paramStr
            if (imageUrl.startsWith("//")) {
                imageUrl = "http:$imageUrl"
            }
            val images: MutableList<ImagesBean?> = ArrayList(1)
            images.add(ImagesBean(imageUrl))
            openBigImages(images, 0)

        }
    }

    override fun viewWork(paramStr: String?) {
        WebviewEvents.dispatchViewImages(this,paramStr)

    }

    override fun downloadImage(callback: String?) {
        //webview下载图片
        WebviewEvents.dispatchDownloadImage(this,callback)
        // The bridge argument is passed directly to saveImage as the image URL.
        saveImage(callback)
    }

    override fun viewLargeImages(callback: String?) {
        //webview查看大图
        WebviewEvents.dispatchViewImage(this,callback)
        LogUtils.logVerbose("viewLargeImages=$callback")
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (StringUtils2.isEmpty(callback))return@launch
            val body = JsonUtils.fromJson(callback, ViewLargeImagesBean::class.java)
            val images: MutableList<ImagesBean?> = ArrayList()
            // Each work's review and inpaint fields are copied into its ImagesBean so the viewer
            // can use them.
            for (works in body.imgs) {
                images.add(
                    ImagesBean(
                        works.url,
                        works.upscale,
                        works.pid,
                        works.auditMsg,
                        works.showInpaint,
                        works.disabledInpaint
                    )
                )
            }
            openBigImages(images, body.position)

        }

    }

    fun sendInputContent(content: String) {
        // Nothing is sent when the bar is hidden, because inputConfig is then null, or when the
        // callback name is rejected.
        if (isCallbackName(inputConfig?.callback)) {
            val resultMap = mapOf("content" to content)
            val json = JsonUtils.toJson(resultMap)
            // The page receives `callback({"content":...})` with the typed text.
            val evaluateJson = "${inputConfig?.callback}($json)"
            binding.webView.getWebView().evaluateJavascript(evaluateJson) {
            }
        }
    }

    /**
     * After this call, showInput and sendInputContent do nothing until setupInput runs again with
     * a visible config.
     */
    fun hideInput() {
        binding.inputBar.visibility = View.GONE
        inputDialog?.let {
            it.dismiss()
            inputDialog = null
        }
        inputConfig = null
    }

    /**
     * The public entry for payment data. It forwards the channel key and response JSON to
     * handlePayResult.
     */
    fun dispatchPayResult(key: String, data: String) {
        handlePayResult(key, data)
    }
}
