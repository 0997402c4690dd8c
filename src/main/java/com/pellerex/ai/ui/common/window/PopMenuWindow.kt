/*
 * Shows a one-action popup menu built from model_pop_menu. The constructor inflates and configures
 * the window, then wires a click on llParent that runs clickCallbacks and closes the popup. The
 * window sizes to its content, takes focus and closes on a touch outside it.
 */
package com.pellerex.ai.ui.common.window

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ModelPopMenuBinding
import com.pellerex.ai.util.setThrottledClickListener

class PopMenuWindow(private val mContext: Context,private val clickCallbacks: () -> Unit) : PopupWindow() {
    private var view: View? = null
    private var binding: ModelPopMenuBinding? = null

    /**
     * inflateView must run first, because bindClickListener reads binding and does nothing while
     * it is null.
     */
    init {
        inflateView()
        bindClickListener()
    }

    private fun bindClickListener() {
        binding?.run {
            setThrottledClickListener(llParent) {
                // The callback runs before dismiss, so it still sees the popup as showing.
                clickCallbacks.invoke()
                dismiss()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun inflateView() {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.model_pop_menu, null)
        binding = DataBindingUtil.bind(view!!)


        isOutsideTouchable = true
        contentView = view
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(mContext.resources.getColor(R.color.shadow)))

        binding?.run {

        }
    }
}
