/*
 * Passes a submit answer, which may be null, to DislikeWorkWindow.notifySubmitSuccess along with
 * the window.
 */
package com.pellerex.ai.ui.common.window

import com.pellerex.ai.api.ResponseListener

class DislikeNameCallback(private val window: DislikeWorkWindow) : ResponseListener<String?> {
    override fun onSuccess(data: String?) {
        DislikeWorkWindow.notifySubmitSuccess(window, data)
    }
}
