/*
 * A full-screen popup that offers delete, report and reply actions for one target id, and holds a
 * report form that pairs a reason from the configured list with free text. Construction inflates
 * the layout, loads the reasons from Env.configBean, shows only the permitted action rows and then
 * wires the click handlers. showAtBottom slides the action panel up after a short delay. Tapping
 * report swaps that panel for the notice form. Confirm then either calls the listener's onConfirm
 * (when reportType is 777) or sends the reason and text through ApiRequest. Any dismissal resets
 * the activity window alpha to 1.
 */
package com.pellerex.ai.ui.window

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.WindowDeleteAndReportBinding
import com.pellerex.ai.ui.common.adapter.InformListAdapter
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener
import org.json.JSONObject

class DeleteReportPopup(
    private val activity: Activity?,
    private val targetId: Long,
    private val canDelete: Boolean,
    private val canReport: Boolean,
    private val reportType: Int,
    private val canReply: Boolean,
    private val listener: ReportActionListener?,
) : PopupWindow() {
    /**
     * Null until initViews binds the inflated view. Every later use goes through a safe call, so
     * handlers and animations do nothing when binding is absent.
     */
    private var binding: WindowDeleteAndReportBinding? = null
    private var adapter: InformListAdapter? = null

    /**
     * Filled once from the config's reasons. The adapter's selectedIndex indexes into this list,
     * and the chosen entry becomes the prefix of the submitted text.
     */
    private val reasons: MutableList<String> = ArrayList()

    //region Inner Classes
    private class LengthLimitWatcher(private val binding: WindowDeleteAndReportBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        // Text over 80 characters is cut to its first 80, and the cursor is put at the end. That
        // setText fires this watcher again with exactly 80 characters, so the else branch then
        // updates the counter to "80/80". Shorter text just shows, for example, "12/80".
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s!!.length > MAX_INPUT_LENGTH) {
                binding.etReason.setText(s.toString().substring(0, MAX_INPUT_LENGTH))
                binding.etReason.setSelection(MAX_INPUT_LENGTH)
                ToastUtils.showShort("最大输入数限制80个字")
            } else {
                binding.tvPlaceholder.text = String.format("%s/%s", s.length, MAX_INPUT_LENGTH)
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    interface ReportActionListener {
        fun onConfirm()
        fun onDelete()
    }
    //endregion


    //region Initialization
    init {
        initViews()
        bindClickListeners()
    }
    //endregion

    //region UI Setup
    /**
     * 初始化视图
     */
    fun initViews() {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.window_delete_and_report, null)
        binding = DataBindingUtil.bind(view)

        isOutsideTouchable = true
        contentView = view
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the reason EditText inside the popup can take keyboard input.
        isFocusable = true

        // 恢复透明度
        setOnDismissListener(this::restoreAlpha)

        // 初始化举报项列表
        val configBean = Env.configBean
        // Without loaded config, a config load is started and setup stops here. No reasons are
        // filled, no adapter is created, and the action rows keep their visibility from the layout
        // for this instance.
        if (configBean == null) {
            HstApplication.loadConfig()
            return
        }

        binding?.run {
            val informReasons = configBean.informReasons
            informReasons?.let {
                reasons.addAll(it)
                // The adapter is built only when an activity is present.
                adapter = activity?.let { InformListAdapter(it, reasons) }
                rvInform.layoutManager = LinearLayoutManager(activity)
                rvInform.adapter = adapter
            }

            // Rows are only switched on here. A false flag leaves the row at whatever visibility
            // the layout gives it.
            if (canDelete) {
                tvDelete.visibility = View.VISIBLE
            }
            if (canReport) {
                tvReport.visibility = View.VISIBLE
            }
            if (canReply) {
                tvReply.visibility = View.VISIBLE
            }
        }
    }
    //endregion

    //region Public Methods
    // 提供访问 activity 的方法
    fun getActivity(): Activity? {
        return activity
    }

    // 提供访问 canDelete 的方法
    fun getCanDelete(): Boolean {
        return canDelete
    }

    // 提供访问 canReply 的方法
    fun getCanReply(): Boolean {
        return canReply
    }

    // 提供访问 canReport 的方法
    fun getCanReport(): Boolean {
        return canReport
    }

    /**
     * 在底部显示
     */
    fun showAtBottom(view: View) {
        // 在底部显示
        showAtLocation(view, Gravity.BOTTOM, 0, 0)

        // 从底部滑出的动画
        val screenHeight = ScreenUtils.getScreenHeight()
        // The start offset is the screen height minus 45dp. For example, on a 2000px screen at
        // density 3 the panel starts 2000 − 135 = 1865px below its final spot and animates to 0
        // over 200ms.
        val popupHeight = DensityUtils.dp2px(activity, 45f)
        val translationY = (screenHeight - popupHeight).toFloat()

        // 从屏幕底部滑动到指定位置
        val animator = binding?.let {
            val startY = translationY
            val endY = 0f
            ObjectAnimator.ofFloat(it.viewPanel, "translationY", startY, endY).apply {
                duration = 200L
            }
        }

        // 延迟显示 binding?.viewPanel，并开始动画
        binding?.viewPanel?.postDelayed({
            binding?.run {
                viewPanel.visibility = View.VISIBLE // 确保面板可见
                animator?.start() // 启动动画
            }
        }, 100) // 延迟100ms显示
    }

    /**
     * Writes alpha into the activity window's attributes and assigns them back, which applies the
     * change. With no activity or window, nothing happens.
     */
    fun setWindowAlpha(alpha: Float) {
        val lp = activity?.window?.attributes
        if (lp != null) {
            lp.alpha = alpha
        }
        activity?.window?.attributes = lp
    }

    /**
     * 提交举报
     */
    fun submitReport(content: String) {
        // Sends targetId, reportType and the combined text. The callback only shows the success
        // toast.
        ApiRequest.getInstance()
            .sendInform(targetId, reportType, content) { showReportSuccessToast(it) }
    }
    //endregion

    //region Private Methods
    /**
     * 绑定所有点击事件监听器
     */
    fun bindClickListeners() {
        // Runs after initViews in init. Cancel, close and a tap on the parent background all just
        // dismiss. The length watcher is attached to the reason field.
        binding?.run {
            tvCancel.setThrottledClickListener { onCancelClicked(it) }
            tvDelete.setThrottledClickListener { onDeleteClicked(it) }
            tvComfir.setThrottledClickListener { onConfirmClicked(this, it) }
            tvReport.setThrottledClickListener { onReportClicked(this, it) }
            tvReply.setThrottledClickListener { onReplyClicked(it) }
            ivClose.setThrottledClickListener { onCloseClicked(it) }
            parent.setThrottledClickListener { onParentClicked(it) }
            etReason.addTextChangedListener(LengthLimitWatcher(this))
        }
    }
    //endregion

    //region Event Handlers
    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onDeleteClicked(v: View) {
        // The popup is dismissed at once; the listener's onDelete fires only if the delete dialog
        // is confirmed.
        val builder = CommonDialog.DialogBuilder(activity)
        builder.showNegative()
        builder.setTitle("删除")
        builder.setMessage("是否要删除")
        builder.setClickListener { notifyDelete(it) }
        builder.build().show()
        dismiss()
    }

    // 单独处理删除点击事件的方法
    private fun notifyDelete(v: View?) {
        listener?.onDelete()
    }

    /**
     * Checks run in order: first the selected index, where a value above reasons.size is treated
     * as no reason chosen; then empty text. Either failure toasts and returns with the popup still
     * open.
     */
    private fun onConfirmClicked(binding: WindowDeleteAndReportBinding, view: View?) {
        val selectedIndex = checkNotNull(adapter).selectedIndex
        if (selectedIndex > reasons.size) {
            ToastUtils.showShort("请选择举报理由")
            return
        }

        binding.run {
            val content = etReason.text.toString()
            if (StringUtils2.isEmpty(content)) {
                ToastUtils.showShort("请填写举报内容")
                return
            }

            // reportType 777 hands the confirm to the listener and sends nothing. Otherwise the
            // text is the reason and the content joined by a full-width comma; reason "A" and text
            // "b" give "A，b".
            if (reportType == 777) {
                listener?.onConfirm()
            } else {
                submitReport(reasons[selectedIndex] + "，" + content)
            }
            // Dismisses only once both checks pass.
            dismiss()
        }
    }

    /**
     * Hides the action panel and shows the report form. The popup itself stays open.
     */
    private fun onReportClicked(binding: WindowDeleteAndReportBinding, view: View?) {
        binding.run {
            viewNotice.visibility = View.VISIBLE
            viewPanel.visibility = View.GONE
        }
    }

    /**
     * Reply uses the same onConfirm callback as a 777 confirm, after dismissing.
     */
    private fun onReplyClicked(v: View) {
        dismiss()
        listener?.onConfirm()
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }

    private fun onParentClicked(v: View) {
        dismiss()
    }

    private fun restoreAlpha() {
        setWindowAlpha(1.0F)
    }
    //endregion

    companion object {
        /**
         * Limit for the reason text, used by the watcher both to truncate and for the counter's
         * denominator.
         */
        private const val MAX_INPUT_LENGTH = 80

        /**
         * The response is not read. Every call gives the same toast.
         */
        private fun showReportSuccessToast(response: JSONObject?) {
            ToastUtils.showShortCenter("举报成功")
        }

        /** The report listener's entry (JsonSuccessCallback). */
        @JvmStatic
        fun onReportSuccess(response: JSONObject?) = showReportSuccessToast(response)

        /** The delete dialog's click entry (InformTapListener). */
        @JvmStatic
        fun onDeleteClick(popup: DeleteReportPopup, v: View?) = popup.notifyDelete(v)
    }
}
