/*
 * Shows an article in a web view and wraps it with a native top bar and bottom bar for collecting,
 * commenting and sharing. The article id comes from the intent. initData fetches the article
 * detail into mData and reports a view. Every later change to the collect or comment state edits
 * mData and then calls updateView to redraw the icons and counts. The page calls back through the
 * JsBridge registered in initView, which reaches the JsBridgeListener overrides here; the activity
 * calls the page by loading javascript: URLs.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.api.API
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.BaseWebView
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityArticleDetailBinding
import com.pellerex.ai.ui.common.bean.ArticleDetailBean
import com.pellerex.ai.ui.common.bean.CustomizeEmojiBean
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.ui.common.bean.WebAddCommentBean
import com.pellerex.ai.ui.common.bean.WebImgsBean
import com.pellerex.ai.ui.common.present.JsBridge
import com.pellerex.ai.ui.common.present.JsBridgeListener
import com.pellerex.ai.ui.common.window.CollectFolderWindow
import com.pellerex.ai.ui.widget.emoji.EmojiInputView
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DownloadHelper
import com.pellerex.ai.util.FileUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.NumberFormatUtils
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.share.ShareHelper
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class ArticleDetailActivity : BasesActivity<ActivityArticleDetailBinding, BaseViewModel<*>>(), JsBridgeListener {

    /**
     * Falls back to -1 when the intent has no "id" extra, so counter, getArticleDetail and collect
     * all return early on their id <= 0 guard.
     */
    private val id by lazy { intent.getLongExtra("id", -1) }
    /**
     * Read from the intent in initView and cleared after the first delayed scroll, so the jump to
     * comments happens once per activity, not on every later page load.
     */
    private var jumpCommentSection = false
    /**
     * Stays null until applyArticleDetail receives a non-null bean; until then the collect tap,
     * long-press, share dialog and comment-count update do nothing.
     */
    var mData: ArticleDetailBean? = null

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_article_detail
    }

    override fun initView() {
        super.initView()
        // The status bar is transparent and content is not fitted below it, so the page draws
        // under it and setTopBg controls how opaque the top bar looks.
        ImmersionBar.with(this)
            .statusBarColor(R.color.main_bg)
            .statusBarDarkFont(true)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .init()
        binding?.apply {
            jumpCommentSection = intent.getBooleanExtra("jumpCommentSection", false)
            // Calls from page script reach this activity's JsBridgeListener methods through this
            // object; such calls arrive off the main thread, which is why the handlers that touch
            // views launch on lifecycleScope.
            webView.getWebView().addJavascriptInterface(JsBridge(this@ArticleDetailActivity), "mhuashi6")
            ivReturn.setThrottledClickListener {
                close()
            }
            ivShare.setThrottledClickListener {
                getShareLink()
            }
            val configBean = Env.configBean
            // Without a loaded config the page URL is built from the API base URL, and loadConfig
            // is started for later use; with a config the id is put into the articleDetail
            // template in place of "{id}".
            if (configBean == null) {
                HstApplication.loadConfig()
                webView.loadUrl(API.apiBaseUrl + "/article/detail-$id.html")
            } else {
                webView.loadUrl(configBean.url.articleDetail.replace("{id}", id.toString()))
            }
            webView.setWebViewListener(object : BaseWebView.WebViewListener {
                // A finished refresh reloads the page, so the native detail is fetched again to
                // keep counts and the collect icon in step with it.
                override fun onRefreshFinishListener() {
                    getArticleDetail()
                }

                override fun onPageLoadStart() {
                }

                override fun onIsPageLoadingListener(isPageLoading: Boolean) {
                    // Once loading stops, the top bar is redrawn for the current scroll offset,
                    // since the reloaded page may start at a different position.
                    if (!isPageLoading) {
                        setTopBg(webView.getWebView().scrollY)
                    }
                    if (jumpCommentSection && !isPageLoading) {
                        // The 300 ms delay gives the page time to run its script before the bridge
                        // scroll is called; the flag is cleared inside the timer.
                        RxTimer().startTimer(300) {
                            jumpCommentSection = false
                            toCommentScroll()
                        }
                    }
                }
            })
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            ivComment.setThrottledClickListener {
                toCommentScroll()
            }
            ivEmoji.setThrottledClickListener {
                commentWindow(
                    WebAddCommentBean(-1L, "", id, 6),
                    true
                )
            }
            tvComments.setThrottledClickListener {
                commentWindow(
                    WebAddCommentBean(-1L, "", id, 6),
                    false
                )
            }
            ivCollect.setThrottledClickListener {
                collect()
            }
            // Long-press opens the folder picker instead of toggling; logged-out users are sent to
            // login first.
            ivCollect.setOnLongClickListener {
                if (Env.noLogin()) {
                    ActivityNavigator.startActivity(this@ArticleDetailActivity, LoginActivity::class.java, false)
                } else {
                    mData?.apply {
                        val window = CollectFolderWindow(this@ArticleDetailActivity, 1, 6, this.id, true)
                        window.showAtLocation(ivCollect, Gravity.CENTER, 0, 0)
                        window.setMoveMode(false)
                        // The window reports the new state and a count change, which are applied
                        // to mData directly rather than being flipped as onCollectResult does.
                        window.setListener { isCollect, number ->
                            this.userCollect = isCollect
                            this.collectNum += number
                            updateView()
                        }
                    }
                }
                // Returning true marks the long press as handled, so the throttled click listener
                // does not also fire and toggle the collect state.
                true
            }
            webView.getWebView().setScrollChangedListener { _, y, _, _ ->
                setTopBg(y)
            }
            // Any finished touch on the area around the input closes it and brings back the bottom
            // bar; returning true consumes every touch there.
            emojiInput.parentLayout?.setOnTouchListener { view, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    emojiInput.visibility = View.GONE
                    commentBottomBar.visibility = View.VISIBLE
                    emojiInput.hideKeyboard()
                }
                true
            }
        }
    }

    override fun initData() {
        super.initData()
        getArticleDetail()
        counter()
    }

    private fun counter() {
        if (id <= 0) return
        // The literal 6 is passed as the type argument, as in the other requests here; the empty
        // callback ignores the result.
        ApiRequest.getInstance().incrementCounter(id, 6, "view") { }
    }

    private fun getArticleDetail() {
        if (id <= 0) return
        // The callback passes the activity explicitly to the static applyArticleDetail, which
        // ignores a null bean.
        ApiRequest.getInstance().getArticleDetail(id) { applyArticleDetail(this, it) }
    }

    fun updateView() {
        binding?.apply {
            mData?.run {
                val drawable = if (this.userCollect) {
                    ContextCompat.getDrawable(this@ArticleDetailActivity, R.drawable.icon_gif_collect)
                } else {
                    ContextCompat.getDrawable(this@ArticleDetailActivity, R.drawable.icon_gif_uncollect)
                }
                ivCollect.setImageDrawable(drawable)
                // A count of zero or less hides the label instead of showing zero; the same rule
                // applies to the collect count below.
                if (this.commentNum > 0) {
                    tvCommentCount.visibility = View.VISIBLE
                    tvCommentCount.text = NumberFormatUtils.formatCount(this.commentNum)
                } else {
                    tvCommentCount.visibility = View.GONE
                }
                if (this.collectNum > 0) {
                    tvCollectCount.visibility = View.VISIBLE
                    tvCollectCount.text = NumberFormatUtils.formatCount(this.collectNum)
                } else {
                    tvCollectCount.visibility = View.GONE
                }
            }
        }
    }

    private fun collect() {
        if (id <= 0) {
            return
        }
        mData?.run {
            ApiRequest.getInstance()
                .collectWork(this@ArticleDetailActivity.id, !userCollect, 6) {
                    onCollectResult(this, this@ArticleDetailActivity, it)
                }
        }
    }

    override fun handleBlock(params: String) {
    }

    override fun addComment(bean: String) {
        // lifecycleScope runs on the main thread, so the bridge call, which arrives off that
        // thread, can safely change the input views.
        lifecycleScope.launch {
            val data = JsonUtils.fromJson(bean, WebAddCommentBean::class.java)
            commentWindow(data, false)
        }
    }

    override fun openShare(params: String) {
    }

    override fun webPay(params: String) {
    }

    override fun setupInput(params: String) {
    }

    override fun viewImage(imageUrl: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            var url = imageUrl
            // A scheme-relative image address starting with "//" gets "http:" put in front, so the
            // viewer receives a full URL.
            if (url.startsWith("//")) {
                url = "http:$url"
            }
            val all = ArrayList<ImagesBean>(1)
            all.add(ImagesBean(url))
            openBigImg(all, 0)
        }
    }

    override fun viewImages(imgsBean: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // An empty payload is ignored; otherwise every URL is wrapped with the shared upscale
            // flag, and the viewer opens at the given position.
            if (StringUtils2.isEmpty(imgsBean)) {
                return@launch
            }
            val bean = JsonUtils.fromJson(imgsBean, WebImgsBean::class.java)
            val all = ArrayList<ImagesBean>()
            for (s in bean.imgs) {
                all.add(ImagesBean(s, bean.upscale))
            }
            openBigImg(all, bean.position)
        }
    }

    override fun selectImages(params: String) {
    }

    override fun downloadImage(params: String) {
        saveImage(params)
    }

    override fun openLoginReg(params: String) {
    }

    override fun viewLargeImages(params: String) {
    }

    override fun viewWork(params: String) {
    }

    override fun openAuthorize(params: String) {
    }

    override fun getDevicePermissionInfo(params: String) {
    }

    override fun goBack(params: String) {
    }

    override fun openInform(params: String) {
    }

    private fun getShareLink() {
        ApiRequest.getInstance().getShareLink(id, 6, object : ResponseListener<JSONObject> {
            override fun onMessage(message: String) {
                ToastUtils.showShort("获取分享链接失败")

            }

            override fun onSuccess(data: JSONObject) {
                // The share dialog needs a "link" field; a reply without one gets the same failure
                // toast as onMessage.
                if (data.has("link")) {
                    val link = data.get("link") as String
                    // The dialog is built only when the article detail has loaded, because title,
                    // summary, cover and id come from mData.
                    mData?.run {
                        ShareHelper(hashMapOf<Int, Any>(0 to title, 1 to summary, 2 to link, 3 to coverImageUrl, 5 to 1, 12 to this.id, 11 to 6)).showShareDialog()
                    }
                } else {
                    ToastUtils.showShort("获取分享链接失败")
                }
            }

            override fun onError(e: Exception) {
                super.onError(e)

            }
        })
    }

    private fun saveImage(imgUrl: String) {
        Observable.create(ObservableOnSubscribe<File> { emitter ->
            try {
                // Glide's blocking get waits for the download at original size; this is allowed
                // because the whole block runs on the io scheduler set below.
                val file: File = Glide.with(this@ArticleDetailActivity)
                    .downloadOnly()
                    .load(imgUrl)
                    .submit(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
                    .get()
                // The target folder depends on the photo album preference: a picture folder under
                // the external path, or the user's download path.
                val sdCardPath: File = if (AppPreferences.getInstance().isPhotoAlbum) {
                    File("${DownloadHelper.getExternalPath(HstApplication.getAppContext())}/picture")
                } else {
                    File(AppPreferences.getInstance().downloadPath)
                }
                if (!sdCardPath.exists()) {
                    // If the folder cannot be created the block returns without emitting, so the
                    // subscriber below shows nothing.
                    if (!sdCardPath.mkdirs()) {
                        return@ObservableOnSubscribe
                    }
                }
                // The current time in milliseconds plus ".jpg" names the copy, so repeated saves
                // of one image give separate files.
                val pictureFileName: String = System.currentTimeMillis().toString() + ".jpg"
                val pictureFile = File(sdCardPath, pictureFileName)
                FileUtils.copyFile(file.absolutePath, pictureFile.absolutePath)
                // Only album saves are registered with MediaStore and announced through a media
                // scan broadcast; saves to the download path are just copied.
                if (AppPreferences.getInstance().isPhotoAlbum) {
                    //通知图库更新
                    MediaStore.Images.Media.insertImage(this@ArticleDetailActivity.contentResolver, pictureFile.absolutePath, pictureFileName, null)
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(pictureFile.path))
                        )
                    )
                }
                // Only a successful copy reaches the subscriber; an exception is printed and
                // nothing is emitted.
                emitter.onNext(pictureFile)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (null != it) {
                    ToastUtils.showShortCenter("保存成功!")
                } else {
                    ToastUtils.showShort("保存失败!")
                }
            }
    }


    fun toCommentScroll() {
        // Asks the page's own bridge object to scroll to its comment section; nothing happens if
        // binding is gone.
        binding?.webView?.loadUrl("javascript:ARTICLE_DETAIL_BRIDGE.toCommentScroll()")
    }

    fun commentWindow(commentBean: WebAddCommentBean, isEmojiShow: Boolean) {
        binding?.apply {
            val accountVo = Env.accountVo
            // A missing account or an account id of 0 counts as logged out and sends the user to
            // login without opening the input.
            if (accountVo == null || 0L == accountVo.id) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity::class.java)
                return
            }
            emojiInput.visibility = View.VISIBLE
            commentBottomBar.visibility = View.GONE
            emojiInput.setReplierName(commentBean.replyToUserName)
            // The emoji flag decides the starting mode: true unchecks the emoji toggle, false
            // focuses the text input after 300 ms so the keyboard opens once the view is shown.
            if (isEmojiShow) {
                emojiInput.uncheckCbEmoji()
            } else {
                emojiInput.postDelayed({
                    emojiInput.onInputFocused()
                    emojiInput.onInputFocused()
                }, 300)
            }
            // A new listener is set on each open, so a send always uses the bean of the latest
            // opening, such as a reply target passed in from the page.
            emojiInput.sendClickListener = CommentSendListener(commentBean, this@ArticleDetailActivity)
        }
    }

    class CommentSendListener(
        private val commentBean: WebAddCommentBean,
        private val activity: ArticleDetailActivity
    ) : EmojiInputView.SendClickListener {
        /**
         * A missing color or emoji is sent as id 0; the reply id and resource come from the bean
         * captured when the input was opened.
         */
        override fun onSend(text: String, color: TextGradientColorBean?, emoji: CustomizeEmojiBean?) {
            ApiRequest.getInstance().submitComment(
                text,
                commentBean.resourceId,
                commentBean.resourceType,
                commentBean.replyCommentId,
                color?.id ?: 0,
                emoji?.id ?: 0
            ) { notifyCommentSent(activity, it) }
        }

        override fun onDismiss() {

        }

        companion object {
            @JvmStatic
            fun notifyCommentSent(activity: ArticleDetailActivity, data: String) {
                // An empty response is treated as not sent and changes nothing; otherwise the page
                // reloads its comment list and scrolls there, and the local count goes up by one.
                if (com.blankj.utilcode.util.StringUtils.isEmpty(data)) return
                activity.apply {
                    loadCommentInfo()
                    toCommentScroll()
                    mData?.run {
                        commentNum += 1
                        updateView()
                    }
                    ToastUtils.showShortCenter("评论成功")
                }
            }
        }
    }

    // Fades the top bar in over the first 15% of the screen height
    fun setTopBg(y: Int) {
        binding?.apply {
            // A hidden web view also forces the fully opaque bar with the dark icons.
            if (y.toFloat() > 0.15f * AppUtils.getScreenHeight(this@ArticleDetailActivity) || webView.getWebView().visibility == View.GONE) {
                ivReturn.setImageResource(R.drawable.bigimage_return3)
                ivShare.setImageResource(R.drawable.share3)
                topBg.alpha = 1f
            } else {
                // With a screen height of 2000 the limit is 300 px: y = 150 gives alpha 0.5 and
                // the dark icons, y = 20 gives about 0.067, which keeps the light icons because it
                // is not above 0.1.
                topBg.alpha = y.toFloat() / (0.15f * AppUtils.getScreenHeight(this@ArticleDetailActivity))
                if (topBg.alpha > 0.1) {
                    ivReturn.setImageResource(R.drawable.bigimage_return3)
                    ivShare.setImageResource(R.drawable.share3)
                } else {
                    ivReturn.setImageResource(R.drawable.bigimage_return1)
                    ivShare.setImageResource(R.drawable.share1)
                }
            }
        }
    }

    fun loadCommentInfo() {
        // Has the page reload its comment block; used after a comment is sent so the new comment
        // appears.
        binding?.webView?.loadUrl("javascript:ARTICLE_DETAIL_BRIDGE.loadCommentInfo()")
    }

    fun openBigImg(list: List<ImagesBean>?, position: Int) {
        // Null and empty lists are ignored; the viewer is started from whichever activity is on
        // top of the stack manager.
        if (list == null) return
        if (list.isNotEmpty()) {
            BigImageActivity.startMyActivity(ActivityStackManager.getInstance().currentActivity(),
                ArrayList(list), position, null)
        }
    }

    companion object {
        @JvmStatic
        fun applyArticleDetail(activity: ArticleDetailActivity, bean: ArticleDetailBean?) {
            // A null result leaves any earlier mData and the current view as they are.
            if (bean == null) return
            activity.mData = bean
            activity.updateView()
        }

        @JvmStatic
        fun onCollectResult(
            bean: ArticleDetailBean,
            activity: ArticleDetailActivity,
            jsonObject: JSONObject?
        ) {
            // The state is flipped without reading jsonObject, on the basis that the request asked
            // for the opposite of the old state; the count moves by exactly one each way.
            bean.userCollect = !bean.userCollect
            if (bean.userCollect) {
                ToastUtils.showShortCenter("收藏成功，长按可收藏到其他收藏夹")
                bean.collectNum += 1
            } else {
                ToastUtils.showShortCenter("取消收藏")
                bean.collectNum -= 1
            }
            activity.updateView()
        }

        /**
         * The view count report needs no answer.
         */
        @JvmStatic
        fun onCounterResult(result: String?) {
        }
    }
}
