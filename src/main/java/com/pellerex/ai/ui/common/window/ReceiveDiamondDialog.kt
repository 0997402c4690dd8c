/*
 * Shows a diamond-reward dialog whose range text is filled in by an asynchronous fetch and whose
 * confirm button opens the given url in CommonWebActivity. onCreate builds the view, starts the
 * fetch and wires both buttons. The fetch result comes back through the static onDiamondInfo,
 * which writes into the dialog's binding.
 */
package com.pellerex.ai.ui.common.window

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.pellerex.ai.R
import com.pellerex.ai.databinding.DialogReceiveDiamondBinding
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.bean.ReceiveDiamondInfoBean
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.setThrottledClickListener

open class ReceiveDiamondDialog(context: Context,private val url: String): Dialog(context) {

    private var binding: DialogReceiveDiamondBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_receive_diamond, null)
        binding = DataBindingUtil.bind(view)
        setContentView(view)
        setCanceledOnTouchOutside(true)

        window?.setBackgroundDrawableResource(R.color.shadow)
        // The fetch, the font and the listeners are set up only when the layout bound. With a null
        // binding the dialog shows the bare view and its buttons do nothing.
        binding?.let {
            loadDiamondInfo()
            val typeface = Typeface.createFromAsset(context.assets,"din.ttf")
            it.tertiaryText.typeface = typeface
            binding?.run {
                setThrottledClickListener(btnConfirm){
                    EventTracker.trackEvent(context,"home","diamond-complete")
                    val bundleOf = Bundle().apply {
                        // The url reaches CommonWebActivity under this extra key.
                        putString("CommonWebActivity_weburl",url)
                    }
                    ActivityNavigator.startActivityWithExtras(context,CommonWebActivity::class.java,false,bundleOf)
                    dismiss()
                }
                setThrottledClickListener(btnCancel) {
                    dismiss()
                }
            }
        }
    }

    private fun loadDiamondInfo() {
        // this is the dialog itself, so the callback updates the same instance that started the
        // request.
        RecommendApi.getInstance().fetchReceiveDiamondInfo { data -> onDiamondInfo(this, data) }
    }

    companion object {
        /** The diamond-info listener's entry (class DiamondInfoListener). */
        @JvmStatic
        fun onDiamondInfo(dialog: ReceiveDiamondDialog, data: ReceiveDiamondInfoBean?) {
            // 展示钻石范围
            data?.let {
                // A null result leaves the text as laid out, and a null binding skips the update.
                dialog.binding?.tertiaryText?.text = it.diamondRange
            }
        }
    }
}
