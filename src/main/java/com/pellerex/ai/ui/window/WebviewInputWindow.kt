/*
 * Dialog that hosts a WebEmojiInputView inflated through the host activity. onViewCreated makes
 * the dialog background transparent, sets adjust-resize input mode, looks up the input view and
 * then calls setupInput. setupInput must follow that lookup, since its steps use inputView. Sent
 * text goes to contentSender with the sendMode fixed at construction. Releasing a touch on the
 * parent view hides the keyboard and closes the dialog. After a 200 delay, the input view is
 * switched to its keyboard-shown or keyboard-hidden state, following keyboardShown.
 */
package com.pellerex.ai.ui.window

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.pellerex.ai.R
import com.pellerex.ai.ui.common.present.WebviewInputConfigBean
import com.pellerex.ai.ui.widget.InputHeightChangeListener
import com.pellerex.ai.ui.widget.SendClickListener
import com.pellerex.ai.ui.widget.WebEmojiInputView
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.RxTimer

class WebviewInputWindow(
    private var config: WebviewInputConfigBean,
    private var hostActivity: Activity?,
    //发布点击回调
    private var contentSender: InputSendListener,
    //获取输入框高度的监听
    private var inputHeightListener: InputHeightChangeListener?,
    //发送模式
    private var sendMode: Int,
    //控制键盘的显隐
    private var keyboardShown: Boolean
) : DialogFragment() {
    //输入框
    private var inputView: WebEmojiInputView? = null

    private fun setupInput() {
        // Returning true consumes every touch on the parent view; only ACTION_UP hides the
        // keyboard and dismisses.
        inputView?.parentView?.setOnTouchListener { v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                AppUtils.hideKeyboard(hostActivity, inputView!!.edtInput)
                dismiss()
            }
            true
        }
        // Applies the constructor config now that inputView exists.
        applyConfig(config)
        inputView?.setInputHeightChangeListener(inputHeightListener)
        inputView?.sendClickListener = object : SendClickListener {
            override fun onCancel() {
            }

            override fun onSend(content: String) {
                // Each send carries the mode passed to the constructor, whatever the content.
                contentSender.onSend(content, sendMode)
            }
        }

        // The delayed callback uses inputView!!, which relies on onViewCreated having assigned it.
        RxTimer().startTimer(200) {
            if (keyboardShown) {
                inputView!!.onKeyboardShown()
            } else {
                inputView!!.onKeyboardHidden()
            }
        }

    }

    //设置输入框config
    fun applyConfig(config: WebviewInputConfigBean) {
        // Does nothing while inputView is null, that is, before onViewCreated.
        inputView?.setConfig(config)
    }

    //标准写法
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies a light, no-action-bar Holo theme to the dialog.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated through hostActivity with no parent, so the dialog takes the layout's own root.
        return LayoutInflater.from(hostActivity).inflate(R.layout.activity_test_communication, null);
    }

    //标准写法
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog

        if (dialog != null) {
            dialog.window?.setBackgroundDrawable(ColorDrawable(
                hostActivity!!.resources.getColor(R.color.color_00000000)))

        }

        // Adjust-resize makes the dialog window shrink when the keyboard opens. dialog!! requires
        // this fragment to be shown as a dialog.
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Assigned before setupInput, which needs the view.
        inputView = view.findViewById<WebEmojiInputView>(R.id.emoji_input_view)
        setupInput() //配置输入框
    }
}
