/*
 * Renders the single header row (SingleLayoutHelper, item count 1) above the list of training
 * images, covering a name input, model type choices, the user's spirit value and the upload, buy
 * and tutorial buttons. At construction it requests the model config and the user's spirit value
 * through ModelApi. The callbacks applyConfig and applySpirit store instructions, types and
 * spirit, then call notifyItemChanged(0) so that onBindViewHolder redraws the header from those
 * fields. The upload button checks login and the image cap against beans, then opens the picture
 * selector for the remaining slots. The selector's edit intercept routes to startCrop, which runs
 * UCrop into a folder under the public Pictures directory.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ItemNewModelHeaderBinding
import com.pellerex.ai.glide.GlideEngine
import com.pellerex.ai.api.request.ModelApi
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.activity.NewModelTrainingActivity
import com.pellerex.ai.ui.common.bean.ConfigBean
import com.pellerex.ai.ui.common.bean.ModelTypeBean
import com.pellerex.ai.ui.common.bean.NewModelTrainingBean
import com.pellerex.ai.ui.common.window.CommonWebWindow
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.JsonUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import com.lib.picture_editor.UCrop
import com.lib.picture_selector.basic.PictureSelector
import com.lib.picture_selector.config.PictureMimeType
import com.lib.picture_selector.config.SelectMimeType
import com.lib.picture_selector.interfaces.OnMediaEditInterceptListener
import com.lib.picture_selector.entity.LocalMedia
import org.json.JSONObject
import java.io.File

/**
 * 新模型列表头部适配器
 */
class NewModelHeaderAdapter(val context: Context, private val beans: List<NewModelTrainingBean>) : DelegateAdapter.Adapter<NewModelHeaderAdapter.MyHolder?>() {
    /**
     * Lazy, so the adapter is only built at first bind, when types (declared below) is already
     * initialized; it shares that same list, so appending to types and notifying typeAdapter is
     * how new types appear.
     */
    private val typeAdapter: ModelTypeAdapter by lazy { ModelTypeAdapter(context, types) }
    private var binding: ItemNewModelHeaderBinding? = null
    /**
     * Filled only by applyConfig, which appends without clearing; the selection state lives in
     * each bean's select flag.
     */
    private val types: MutableList<ModelTypeBean> = ArrayList()
    private var instructions: String = ""
    /**
     * Cap on the total image count; openPicker is given the remaining room, maxImages minus
     * beans.size.
     */
    private val maxImages: Int = 24
    /**
     * Written only by applySpirit and shown in tvSpirit on each bind; it stays 0 until the fetch
     * answers.
     */
    var spirit: Int = 0 // 用户灵感值
        private set

    /**
     * Both requests start as soon as the adapter is created; their callbacks update fields and
     * rebind position 0.
     */
    init {
        this.subscribeConfig()
        this.subscribeSpirit()
    }

    /**
     * 媒体选择回调接口，主要用于选择完照片之后的回调
     */
    private val mediaCallback = OnMediaEditInterceptListener { fragment, currentLocalMedia, requestCode -> this.startCrop(fragment, currentLocalMedia, requestCode) }

    /**
     * Called by the selector when the user edits a picked image; UCrop is started with the
     * selector's own fragment and requestCode so the crop result returns to the selector, and
     * fragment must be non-null or the !! throws.
     */
    private fun startCrop(fragment: Fragment?, currentLocalMedia: LocalMedia, requestCode: Int) {
        val availablePath: String = currentLocalMedia.getAvailablePath()
        // Paths for which PictureMimeType.isContent is true are parsed as URIs unchanged, and other paths are wrapped as
        // file URIs. The output name uses the current milliseconds, so each crop writes a new
        // file.
        val uCrop: UCrop = UCrop.of(if (PictureMimeType.isContent(availablePath)) Uri.parse(availablePath) else Uri.fromFile(File(availablePath)), Uri.fromFile(File(getCropDir(),
                System.currentTimeMillis().toString() + ".png")))
        uCrop.start(context, fragment!!, requestCode)
    }

    /**
     * Returns the crop folder path ending in a separator, or an empty string when the folder is
     * missing and mkdirs fails.
     */
    private fun getCropDir(): String {
        val directory: String =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/hst/"
        val file = File(directory)
        if (!file.exists()) {
            if (!file.mkdirs()) {
                return ""
            }
        }
        return file.absolutePath + File.separator
    }

    /**
     * Reads the name field from the last bound header; it is null until the header has been bound
     * once.
     */
    val inputText: String?
        get() {
            if (binding != null) {
                return binding!!.etName.getText()?.toString()
            }
            return null
        }

    /**
     * JSON without a "spirit" key is ignored, so no rebind happens; getInt throws if the value is
     * not numeric.
     */
    fun applySpirit(spiritValue: JSONObject) {
        if (spiritValue.has("spirit")) {
            spirit = spiritValue.getInt("spirit")
            notifyItemChanged(0)
        }
    }

    /**
     * Both keys are optional; instructions alone causes no rebind here, and the tutorial button
     * only shows on a later bind, such as the one triggered by types.
     */
    fun applyConfig(config: JSONObject) {
        if (config.has("instructions")) {
            instructions = config.getString("instructions")
        }
        if (config.has("types")) {
            val loadedTypes: MutableList<ModelTypeBean> = JsonUtils.listFromJson(config.getJSONArray("types").toString(),
                    ModelTypeBean::class.java)
            types.addAll(loadedTypes)
            // The first type is marked selected so selectedTypeId has a real id by default; with
            // an empty array nothing is selected.
            if (!types.isEmpty()) {
                types.get(0).select = true
            }
            notifyItemChanged(0)
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper? {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_new_model_header, parent, false)
        return MyHolder(itemView)
    }

    /**
     * The binding is kept in a field for inputText, and click listeners are set again on each
     * bind; the type list adapter and layout manager are attached only once, because
     * notifyItemChanged(0) rebinds the same holder.
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding?.let {
            binding = it
            bindClicks(it)
            if (it.rvType.getAdapter() == null) {
                it.rvType.setAdapter(typeAdapter)
                it.rvType.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            }
            typeAdapter.notifyDataSetChanged()
            binding?.tvSpirit?.text = spirit.toString()
            // The tutorial button is only ever made visible here, never hidden again.
            if (StringUtils2.isNotEmpty(instructions)) binding?.tvUseInstructions?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the id of the first type whose select flag is set, or 0 when there is none, for
     * example before the config has arrived.
     */
    val selectedTypeId: Long
        get() {
            for (bean in types) {
                if (bean.select) return bean.id
            }
            return 0
        }

    private fun bindClicks(binding: ItemNewModelHeaderBinding?) {
        binding?.let {
            it.tvUpload.setThrottledClickListener { this.onUploadClick(it) }
            it.tvBuy.setThrottledClickListener { this.onBuyClick(it) }
            it.tvUseInstructions.setThrottledClickListener { this.onTutorialClick(it) }
        }
    }

    /**
     * 上传图片
     */
    private fun onUploadClick(view: View) {
        // Without login the user is sent to LoginActivity and the picker is not opened.
        if (Env.noLogin()) { //未登录,跳登录
            ActivityNavigator.startActivity(context, LoginActivity::class.java, false)
            return
        }
        // Example: with 20 beans the picker allows 4 more; with 24 or more a toast is shown
        // instead.
        if (beans.size >= maxImages) {
            ToastUtils.showShort("最多上传" + maxImages + "张图片")
            return
        }
        openPicker(maxImages - beans.size)
    }

    private fun onBuyClick(view: View) {
        // A missing config triggers a reload and asks the user to retry; otherwise the aiSpirit
        // URL from the config opens in CommonWebActivity.
        val configBean: ConfigBean? = Env.configBean
        if (configBean == null) {
            //当config为空时,重新请求一次
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
        } else {
            CommonWebActivity.goWeb(configBean.getUrl().aiSpirit)
        }
    }

    private fun onTutorialClick(view: View) {
        // Shows the instructions text from the config in a web window titled "AI教程".
        CommonWebWindow.start(context, instructions, "AI教程")
    }

    private fun subscribeConfig() {
        ModelApi.getInstance().getModelConfig { applyConfig(it) }
    }

    fun subscribeSpirit() {
        ModelApi.getInstance().fetchUserSpirit { applySpirit(it) }
    }

    //打开模型训练选择图片界面
    private fun openPicker(maxImg: Int) {
        // Images only, 1 to maxImg of them, no GIF or WebP, with camera and preview. The edit
        // intercept sends edits to startCrop, and the result comes back under
        // NewModelTrainingActivity.SELECT_IMAGES_RESULT_CODE.
        val selector = PictureSelector.create(context).openGallery(SelectMimeType.ofImage())
        selector.setMaxSelectNum(maxImg) //设置最多选择的数量
        selector.setMinSelectNum(1)
        selector.isDisplayCamera(true)
        selector.isPreviewZoomEffect(true)
        selector.isGif(false)
        selector.isWebp(false)
        selector.setSelectMaxFileSize(20480) //这个表示选择图片或者视频的最大单位
        selector.setImageEngine(GlideEngine)
        selector.isPreviewImage(true)
        selector.setEditMediaInterceptListener(mediaCallback)
        selector.forResult(NewModelTrainingActivity.SELECT_IMAGES_RESULT_CODE)
    }

    /**
     * The header is always exactly one row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    /**
     * binding is null if item_new_model_header is not a data binding layout, and every bind then
     * does nothing.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemNewModelHeaderBinding? = DataBindingUtil.bind(itemView)
    }
}
