/*
 * Hands the loaded preference options, which may be null, to DislikeWorkWindow.notifyOptionsLoaded
 * along with the window it was built for.
 */
package com.pellerex.ai.ui.common.window

import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.ui.common.bean.PreferenceOptionsBean

class DislikeOptionsCallback(private val window: DislikeWorkWindow) : ResponseListener<PreferenceOptionsBean?> {
    override fun onSuccess(data: PreferenceOptionsBean?) {
        DislikeWorkWindow.notifyOptionsLoaded(window, data)
    }
}
