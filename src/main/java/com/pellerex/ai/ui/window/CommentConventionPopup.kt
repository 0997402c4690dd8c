/*
 * Shows a focusable, full-window popup with a WebView that loads the comment-convention page from
 * app assets, choosing a dark page in dark mode. The init block inflates and sizes the view first,
 * then wires the agree and cancel buttons, because the wiring needs the binding. Agree calls
 * onAgree and then dismisses; cancel only dismisses. Every dismissal resets the host activity's
 * window alpha to 1.0f.
 */
package com.pellerex.ai.ui.window

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.pellerex.ai.R
import com.pellerex.ai.databinding.WindowCommentConventionBinding
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener

class CommentConventionPopup(val mContext: Context, private val agreementOnClickListener: AgreementListener) :
    PopupWindow() {
    private var binding: WindowCommentConventionBinding? = null

    init {
        // setupView must run first; bindActions does nothing while binding is still null.
        setupView()
        bindActions()
    }

    fun setupView() {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.window_comment_convention, null)
        // Later uses of binding are null-checked, so the popup still shows if binding fails.
        binding = DataBindingUtil.bind(view)
        isOutsideTouchable = true
        contentView = view
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // Undoes any dimming of the host window, whichever way the popup is closed.
        setOnDismissListener { setWindowAlpha(1.0f) }
        if (binding != null) {
            val params = binding!!.parentLayout.layoutParams as LinearLayout.LayoutParams
            //控制 pop的高度
            params.height =
                AppUtils.getScreenHeight(mContext) * 2 / 3
            params.width = AppUtils.getScreenWidth(mContext) * 3 / 4
            binding!!.parentLayout.layoutParams = params
        }
        if (AppUtils.isDarkMode(mContext)) {
            // In dark mode the WebView is made fully transparent so the dark page sits on the
            // popup's own background.
            binding?.webView?.setBackgroundColor(0x00000000)
            binding?.webView?.background?.alpha = 0
            binding?.webView?.loadUrl("file:///android_asset/comment_convention_dark.html")
        } else {
            binding?.webView?.loadUrl("file:///android_asset/comment_convention.html")
        }
    }

    fun bindActions() {
        if (binding != null) {
            binding!!.tvAgreement.setThrottledClickListener {
                // The listener is called before the dismiss.
                agreementOnClickListener.onAgree()
                dismiss()
            }
            binding!!.tvCancel.setThrottledClickListener{
                dismiss()
            }
        }
    }

    fun showAtBottom(view: View) {
        // For a 1080 px wide screen, 180 is passed to dpToPx, and the result becomes the offset
        // from the bottom edge.
        showAtLocation(view, Gravity.BOTTOM, 0, DensityUtils.dpToPx(mContext,AppUtils.getScreenWidth(mContext)/6f))
    }

    interface AgreementListener {
        fun onAgree()
    }

    fun setWindowAlpha(alpha: Float) {
        // Only an Activity context has a window whose alpha can be set; any other context makes
        // this a no-op.
        if (mContext is Activity) {
            val activity = mContext
            val params = activity.window?.attributes
            params?.alpha = alpha
            activity.window?.attributes = params
        }
    }
}
