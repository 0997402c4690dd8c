/*
 * Receives text from an input window, together with the send mode that window was given.
 */
package com.pellerex.ai.ui.window

interface InputSendListener {
    fun onSend(content: String?, sendMode: Int)
}
