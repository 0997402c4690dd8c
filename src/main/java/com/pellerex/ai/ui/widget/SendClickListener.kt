package com.pellerex.ai.ui.widget

/**
 * 网页输入框的发送回调
 */
interface SendClickListener {
    fun onCancel()
    fun onSend(content: String)
}
