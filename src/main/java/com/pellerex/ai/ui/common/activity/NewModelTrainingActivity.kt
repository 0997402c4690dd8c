/*
 * Builds a custom training model from user-picked images. Picked images that are exactly 512×512
 * are uploaded to Qiniu storage, and when every upload in a batch has finished, the collected URLs
 * are sent for audit; the audit response decides which images join the list. Images of any other
 * size go into the list at once and can be opened in the crop screen, whose result is uploaded and
 * audited the same way and then replaces the entry at its index. The header adapter and the image
 * adapter share the datas list, while pendingUploadCount, batchImage and activityResultdatas tie
 * an upload batch to its audit. Starting training checks login, the model name, at least nine
 * usable image URLs, and the spirit balance against the cost loaded at start-up.
 */
package com.pellerex.ai.ui.common.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.UriUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.constant.AppConstants
import com.pellerex.ai.data.event.LoginSuccessEvent
import com.pellerex.ai.api.request.ModelApi
import com.pellerex.ai.databinding.ActivityNewModelTrainingBinding
import com.pellerex.ai.ui.common.adapter.NewModelHeaderAdapter
import com.pellerex.ai.ui.common.adapter.NewModelTrainingAdapter
import com.pellerex.ai.ui.common.bean.NewModelTrainingBean
import com.pellerex.ai.util.CustomAliLayoutManager
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ImageUtils
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.LogUtils
import com.pellerex.ai.util.QiniuUploader
import com.pellerex.ai.util.RxTimer
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.setThrottledClickListener
import com.lib.picture_selector.basic.PictureSelector
import com.qiniu.android.http.ResponseInfo
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class NewModelTrainingActivity :
    BasesActivity<ActivityNewModelTrainingBinding?, BaseViewModel<*>>() {
    /**
     * Images shown by both adapters. Entries are appended by picking or by a passed audit, updated
     * in place after a crop, and removed when their upload fails.
     */
    private val datas = ArrayList<NewModelTrainingBean>()
    /**
     * Spirit cost of one training run, set by onExpendSpiritLoaded. While it is still -1, the
     * balance check in modelTrainStart passes for any balance of at least -1.
     */
    private var expendSpirit = -1
    private val manager by lazy { CustomAliLayoutManager(this) }
    /**
     * Uploads still in flight for the current batch. The audit request goes out only when this
     * reaches zero or below.
     */
    private var pendingUploadCount = 0
    /**
     * Clicking an item opens the crop screen with that item's bitmap and its position, which comes
     * back in the crop result as the index extra.
     */
    val adapter: NewModelTrainingAdapter by lazy {
        NewModelTrainingAdapter(this, datas) { position ->
            CropModelTrainingActivity.start(
                this,
                datas[position].bitmap,
                position
            )
        }
    }

    private val headerAdapter: NewModelHeaderAdapter by lazy {
        NewModelHeaderAdapter(this, datas)
    }

    /**
     * Beans from the latest pick or crop. They are matched by URL against the audit response and
     * cleared when the audit answers.
     */
    val activityResultdatas = ArrayList<NewModelTrainingBean>()
    /**
     * URLs uploaded so far in the current batch; this is the list passed to auditImages.
     */
    val batchImage = ArrayList<String>()

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_new_model_training
    }

    override fun initView() {
        super.initView()
        binding?.let {
            // Paired with the unregister in onDestroy so that LoginSuccessEvent is delivered only
            // while the screen exists.
            EventBus.getDefault().register(this)
            it.root.findViewById<TextView>(R.id.head_text)?.text = "自制模型"
            it.rlEmpty.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            val delegateAdapter = DelegateAdapter(manager, false)
            it.recyclerView.layoutManager = manager
            it.recyclerView.adapter = delegateAdapter
            // The header adapter is added first, so it renders above the image items in the same
            // layout manager.
            val adapters = LinkedList<DelegateAdapter.Adapter<*>>()
            adapters.add(headerAdapter)
            adapters.add(adapter)
            delegateAdapter.setAdapters(adapters)

            // Loads the training cost so the start button can show it and modelTrainStart can
            // compare it with the balance.
            getHomemadeExpendSpirit()
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.let {
            it.root.findViewById<TextView>(R.id.iv_app_com_back)?.setThrottledClickListener {
                finish()
            }

            it.tvStartTraining.setThrottledClickListener {
                modelTrainStart()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Only warns when a training task is already running; the screen stays usable either way.
        isTraining()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun loginSuccessEvent(event: LoginSuccessEvent)
    {
        // Forwards the login to the header adapter through subscribeSpirit.
        headerAdapter.subscribeSpirit()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SELECT_IMAGES_RESULT_CODE && resultCode == RESULT_OK) {
            activityResultdatas.clear()
            val localMedia = PictureSelector.obtainSelectorList(data)
            for (i in localMedia.indices) {
                val media = localMedia[i]
                if (!StringUtils.isEmpty(media.availablePath)) {
                    var path = media.availablePath
                    if (path.startsWith("content://")) {
                        val file = UriUtils.uri2File(Uri.parse(path))
                        if (file != null) {
                            path = file.path
                        }
                    }
                    val imageUri = Uri.fromFile(File(path))
                    val bitmap = uriToBitmap(imageUri)
                    // Images whose bitmap cannot be decoded are skipped, but the path is still
                    // logged.
                    if (bitmap != null) {
                        activityResultdatas.add(NewModelTrainingBean(bitmap))
                    }
                    LogUtils.logVerbose("onActivityResult path=$path")
                }
            }
            batchImage.clear()
            for (item in activityResultdatas) {
                val bitmap = item.bitmap
                if (bitmap != null) {
                    // Images that are not 512×512, such as 1024×768, are listed at once without
                    // upload. A 512×512 image is uploaded and reaches the list only after its
                    // audit passes.
                    if (bitmap.width != 512 || bitmap.height != 512) {
                        datas.add(item)
                    } else {
                        uploadImage(item)
                    }
                }
            }
            notifyDataSetChanged()
        } else if (requestCode == CropModelTrainingActivity.RESULT_CODE &&
            resultCode == RESULT_OK
        ) {
            // After a 700 ms delay, the cropped bitmap is wrapped in a new bean and uploaded
            // alone, and its audit updates datas[index]. A missing or negative index drops the
            // result.
            RxTimer().startTimer(700) {
                if (data != null) {
                    val index = data.getIntExtra("index", -1)
                    if (index < 0) {
                        return@startTimer
                    }
                    batchImage.clear()
                    val bean = NewModelTrainingBean(CropModelTrainingActivity.getBitmap())
                    activityResultdatas.add(bean)
                    uploadImage(bean, index)
                }
            }
        }
    }

    private fun isTraining() {
        ModelApi.getInstance().queryTrainingStatus { json -> onTrainingStatus(json) }
    }

    private fun modelTrainStart() {
        // Logged-out users are sent to the login screen instead of starting training.
        if (Env.noLogin()) {
            ActivityNavigator.startActivity(
                this, LoginActivity::class.java,
                false
            )
            return
        }
        if (StringUtils2.isEmpty(headerAdapter.inputText)) {
            ToastUtils.showShort("模型名不能为空")
            return
        }

        val imageList: MutableList<Map<String, String>> = ArrayList()
        var modelCover = ""
        for (item in datas) {
            // If several items are flagged isCover, the last one wins. Its URL is used even when
            // that item would not count toward imageList.
            if (item.isCover) {
                modelCover = item.url
            }
            // Only items that are not off-size and already have an uploaded URL are sent for
            // training.
            if (!item.isOffSize && StringUtils2.isNotEmpty(item.url)) {
                val results: MutableMap<String, String> = LinkedHashMap()
                results["imageUrl"] = item.url
                imageList.add(results)
            }
        }

        // Fewer than nine qualifying URLs blocks training. For example, eight audited images plus
        // any number of off-size ones still fail this check.
        if (imageList.size < 9) {
            ToastUtils.showShort("尺寸符合的图片不可低于9张")
            return
        }

        // When the cost exceeds the balance, a toast is shown and, 3 s later, the spirit page from
        // the loaded config opens; nothing opens if the config is null.
        if (expendSpirit > headerAdapter.spirit) {
            ToastUtils.showShort("灵力值不足，无法训练模型")
            RxTimer().startTimer(3000) {
                Env.configBean?.let {
                    CommonWebActivity.goWeb(it.url.aiSpirit)
                }
            }
            return
        }

        ModelApi.getInstance().startTrain(
            headerAdapter.inputText,
            headerAdapter.selectedTypeId,
            modelCover, imageList
        ) { json -> onSubmitSuccess(this, json) }
    }

    private fun notifyDataSetChanged() {
        // The empty view is hidden once the list has items; this method never shows it again.
        if (!datas.isEmpty()) {
            binding?.rlEmpty?.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    private fun getHomemadeExpendSpirit() {
        ModelApi.getInstance().getExpendSpirit { json -> onExpendSpiritLoaded(this, json) }
    }

    private fun uploadImage(item: NewModelTrainingBean, position: Int = -1) {
        showDialog()
        // The counter is raised before the bitmap check, so the null branch must lower it again
        // and hide the dialog if no other upload is pending.
        pendingUploadCount++
        val bitmap = item.bitmap
        if (bitmap == null) {
            pendingUploadCount--
            if (pendingUploadCount <= 0) {
                hideDialog()
            }
            return
        }
        bitmap?.let {
            val baos = ByteArrayOutputStream()
            // Encoded as JPEG at quality 100 and uploaded under a millisecond-timestamp name with
            // homemadeKey. The callback carries the bean and the target index so the audit can
            // place the image.
            it.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            QiniuUploader.getInstance().uploadFaceImage(
                baos.toByteArray(),
                System.currentTimeMillis().toString() + ".png",
                AppConstants.homemadeKey,
                false,
                UploadCallback(item, this, position)
            )
        }
    }

    private fun uriToBitmap(uri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        // The rotation flag is read from the file path before decoding. If it is set, the decoded
        // bitmap is turned 90 degrees; null is returned when loading fails.
        val isRotated90 = ImageUtils.isRotated90(ImageUtils.getRealPath(this, uri))
        bitmap = ImageUtils.loadBitmap(this, uri)
        bitmap?.let {
            if (isRotated90) {
                bitmap = ImageUtils.rotateBitmap(it, 90f)
            }
        }
        return bitmap
    }

    /**
     * Per-upload callback. Success records the URL, and either outcome lowers the pending count
     * and retries the batch audit; on success the dialog is left for the audit callback to hide.
     */
    private class UploadCallback(
        private val bean: NewModelTrainingBean,
        private val activity: NewModelTrainingActivity,
        private val index: Int
    ) : QiniuUploader.UploadCallback {
        override fun onSuccess(url: String, info: ResponseInfo, response: JSONObject) {
            bean.url = url
            activity.batchImage.add(bean.url)
            activity.pendingUploadCount--
            activity.batchImageAuditPass(activity.batchImage, index)
        }

        override fun onErrorCode(code: Int) {
            ToastUtils.showShort("上传图片失败，重新尝试")
            // Removes the bean from the list in case it was already there, then still triggers the
            // audit so the rest of the batch continues.
            activity.datas.remove(bean)
            activity.pendingUploadCount--
            activity.batchImageAuditPass(activity.batchImage, index)
            if (activity.pendingUploadCount <= 0) {
                activity.hideDialog()
            }
        }
    }

    /**
     * 所有上传完成后提交审核
     * @param index -1:新增，其他下标
     */
    private fun batchImageAuditPass(
        images: List<String>,
        index: Int = -1,
    ) {
        // For example, three 512×512 picks raise the count to 3, and the audit fires only in the
        // third callback, with all uploaded URLs.
        if (pendingUploadCount <= 0) {
            ModelApi.getInstance()
                .auditImages(images, BatchAuditCallback(images, index, this))
        }
    }

    /**
     * Applies the audit result to the list using the batch's uploaded URLs and the crop index (-1
     * for newly picked images).
     */
    private class BatchAuditCallback(
        private val images: List<String>,
        private val index: Int,
        private val activity: NewModelTrainingActivity,
    ) : ResponseListener<JSONObject> {
        override fun onMessage(message: String?) {
            super.onMessage(message)
            // A message response discards the batch, refreshes the list and closes the dialog.
            activity.activityResultdatas.clear()
            activity.notifyDataSetChanged()
            activity.hideDialog()
        }

        override fun onSuccess(json: JSONObject) {
            if (json.has("imageUrls")) {
                val list =
                    JsonUtils.listFromJson(json.getString("imageUrls"), String::class.java)
                for (item in list) {
                    // Each URL the server passed is matched to the first batch bean whose URL it
                    // contains.
                    for (activityResultdata in activity.activityResultdatas) {
                        if (activityResultdata.url.isNotEmpty()) {
                            if (item.contains(activityResultdata.url)) {
                                // Newly picked images are appended; the break stops one returned
                                // URL from adding several beans.
                                if (index == -1) {
                                    activity.datas.add(activityResultdata)
                                    break
                                }
                                // A crop result updates the existing entry's bitmap and URL only
                                // if the index is still inside datas.
                                if (index >= -1 && activity.datas.size - 1 >= index) {
                                    ToastUtils.showShortCenter("裁剪成功")
                                    activity.datas[index].bitmap = activityResultdata.bitmap
                                    activity.datas[index].url = activityResultdata.url
                                }
                                break
                            }
                        }
                    }
                }

                // Rejected images are counted as sent minus passed; for example, 10 sent and 8
                // returned shows that 2 failed the audit. A rejected crop gets its own message.
                if ((images.size - list.size) > 0) {
                    if (index != -1) {
                        ToastUtils.showShortCenter("裁剪图片为违规图，裁剪失败")
                    } else {
                        ToastUtils.showShort(
                            (images.size - list.size).toString() + "张图片审核不通过"
                        )
                    }
                }
                // Clears the batch and refreshes the list only when imageUrls is present in the
                // response.
                activity.activityResultdatas.clear()
                activity.notifyDataSetChanged()
                activity.hideDialog()
            }
        }
    }

    companion object {

        /**
         * 选择文件
         */
        const val SELECT_IMAGES_RESULT_CODE = 10088

        fun start(context: Context) {
            ActivityNavigator.startActivity(context, NewModelTrainingActivity::class.java, false)
        }

        @JvmStatic
        fun onSubmitSuccess(activity: NewModelTrainingActivity, json: JSONObject) {
            // Shows the success toast for 3000 ms and closes the screen.
            ToastUtils.show("提交成功", 3000)
            activity.finish()
        }


        @JvmStatic
        fun onExpendSpiritLoaded(activity: NewModelTrainingActivity, json: JSONObject) {
            // The cost and button text change only when the response contains expendSpirit.
            if (json.has("expendSpirit")) {
                activity.expendSpirit = json.getInt("expendSpirit")

                val str = "开始训练" + " 消耗" + activity.expendSpirit + "灵力值"
                val spannableString = SpannableString(str)
                val absoluteSizeSpan =
                    AbsoluteSizeSpan(DensityUtils.sp2px(activity, 11f))
                // The span starts at 4, just after the four-character start label. With a cost of
                // 50, the " 消耗50灵力值" part is drawn at 11sp, and the label keeps its normal size.
                spannableString.setSpan(
                    absoluteSizeSpan, 4, str.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                activity.binding?.tvStartTraining?.text = spannableString
            }
        }

        @JvmStatic
        fun onTrainingStatus(json: JSONObject) {
            // Shows the warning only when isTraining is present and true.
            if (json.has("isTraining") && json.getBoolean("isTraining")) {
                ToastUtils.showLong("您已经有一个训练任务在进行中了，请等待任务完成后再试")
            }
        }
    }
}
