/*
 * Shows a full-screen popup where the user picks reasons for disliking one work and submits them.
 * Construction inflates the layout, wires the two-column grid adapter and at once requests the
 * options for workId. The response comes back through notifyOptionsLoaded and fills the options
 * list that the adapter also reads. Check changes reported by the adapter turn the confirm button
 * on or off. Confirm sends the checked codes, and notifySubmitSuccess then informs the listener
 * and dismisses.
 */
package com.pellerex.ai.ui.common.window

import android.app.ActionBar
import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.DislikeWorkWindowBinding
import com.pellerex.ai.ui.common.adapter.PreferenceWindowAdapter
import com.pellerex.ai.ui.common.bean.Option1
import com.pellerex.ai.ui.common.bean.PreferenceOptionsBean
import com.pellerex.ai.ui.module.home.fragment.recommend.RecommendWorksManager
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

class DislikeWorkWindow(
    mContext: Context,
    private val workId: Long,
    mDislikeWorkListener: DislikeWorkListener
) : PopupWindow(), PreferenceWindowAdapter.OnItemCheckListener {
    val context: Context = mContext
    private val listener: DislikeWorkListener = mDislikeWorkListener
    private var rootView: View? = null
    private var binding: DislikeWorkWindowBinding? = null
    /**
     * The adapter is given this same list instance, so items added here appear after
     * notifyDataSetChanged without being handed over again.
     */
    val options: MutableList<Option1> = mutableListOf()
    val adapter by lazy {
        PreferenceWindowAdapter(context, options, true)
    }
    /**
     * initView must run first because it assigns binding; if initListener ran first, its
     * binding?.apply would do nothing and no click would be wired.
     */
    init {
        initView()
        initListener()
    }

    private fun initListener() {
        binding?.apply {
            ivClose.setThrottledClickListener {
                dismiss()
            }
            clParent.setThrottledClickListener {
                dismiss()
            }
            // Consumes clicks on the panel so they don't reach clParent and dismiss the window
            clCenter.setThrottledClickListener {

            }
            tvConfirm.setThrottledClickListener {
                submit()
            }
        }
    }

    private fun initView() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.dislike_work_window, null)
        binding = DataBindingUtil.bind(rootView!!)
        // Full width and height plus the half-transparent black background dim the whole screen
        // behind the panel; with clipping disabled the popup may also extend over the system bar
        // areas.
        isOutsideTouchable = true
        contentView = rootView
        height = ActionBar.LayoutParams.MATCH_PARENT
        width = ActionBar.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.color_black_alpha_50)))
        isClippingEnabled = false
        animationStyle = R.style.menu_popup_anim_style
        binding?.apply {
            // The listener is attached before loadOptions runs, so every check change is routed to
            // onCheckChanged.
            adapter.listener = this@DislikeWorkWindow
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = adapter
        }
        loadOptions()
    }
    /**
     * A check can only enable confirm, but an uncheck needs a rescan because another option may
     * still be checked. For example, with two checked and one unchecked, the scan finds the other
     * one and confirm stays enabled. return@forEach only ends the current iteration.
     */
    override fun onCheckChanged(position: Int, isChecked: Boolean) {
        if (isChecked) {
            binding?.tvConfirm?.isEnabled = true
        } else {
            var isHas = false
            options.forEach {
                if (it.isChecked) {
                    isHas = true
                    return@forEach
                }
            }
            binding?.tvConfirm?.isEnabled = isHas
        }
    }
    /**
     * Codes are gathered in list order. With nothing checked it returns without sending a request.
     * The callback holds this window and reaches it through notifySubmitSuccess.
     */
    fun submit() {
        val codes = mutableListOf<String>()
        options.forEach {
            if (it.isChecked) {
                codes.add(it.code)
            }
        }
        if (codes.isEmpty()) {
            return
        }
        ApiRequest.getInstance().submitPreferenceNotLike(codes.toTypedArray(), DislikeNameCallback(this))
    }
    fun loadOptions() {
        ApiRequest.getInstance().getPreferenceOptions(workId, DislikeOptionsCallback(this))

    }
    /**
     * The popup is anchored on the first child of the activity content view at bottom centre with
     * no offset; because it is full size, it covers the screen.
     */
    fun show(activity: Activity) {
        (activity.findViewById<View>(android.R.id.content) as ViewGroup).let {
            showAtLocation(it.getChildAt(0), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    interface DislikeWorkListener {
        fun onSubmitted()
    }

    /**
     * A null bean is ignored and leaves the list unchanged. Otherwise the options are appended to
     * what is already there.
     */
    private fun onOptionsLoaded(bean: PreferenceOptionsBean?) {
        if (bean != null) {
            options.addAll(bean.options)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The listener is notified before dismiss, and the recommend manager's supportLocalLoad flag
     * is cleared on every successful submit.
     */
    private fun onSubmitSuccess(msg: String?) {
        ToastUtils.showShortCenter("提交成功，我们将会为您减少相关数据推荐")
        listener.onSubmitted()
        RecommendWorksManager.supportLocalLoad = false
        dismiss()
    }

    companion object {
        // Entry points used by the request callbacks
        internal fun notifyOptionsLoaded(window: DislikeWorkWindow, bean: PreferenceOptionsBean?) {
            window.onOptionsLoaded(bean)
        }

        internal fun notifySubmitSuccess(window: DislikeWorkWindow, msg: String?) {
            window.onSubmitSuccess(msg)
        }
    }

}
