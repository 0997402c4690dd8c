/*
 * Handles the result of the draw-same count check. Success opens the configured draw-same page for
 * the task id. A BizException with code 40001 opens the configured ai spirit page after an RxTimer
 * started with 2000.
 */
package com.pellerex.ai.ad

import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.exception.BizException
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.util.RxTimer
import org.json.JSONObject

class DrawSameCallback(private val id: Long) : ResponseListener<JSONObject> {
    override fun onSuccess(json: JSONObject?) {
        val configBean = Env.configBean
        if (configBean != null) {
            val drawSameStyle = configBean.url.drawSameStyle
            // For example, a template "a?t={id}" with id 42 becomes "a?t=42". A missing config
            // skips navigation entirely.
            val loadURL = drawSameStyle.replace("{id}", id.toString())
            CommonWebActivity.goWeb(loadURL)
        }
    }

    override fun onError(e: Exception) {
        super.onError(e)
        if (e is BizException) {
            val code = e.code
            if (code == 40001) {
                val rxTimer = RxTimer()
                rxTimer.startTimer(2000) {
                    openAiSpiritWeb(it)
                }
            }
        }
    }

    override fun onMessage(message: String?) {
        super.onMessage(message)
    }


    /**
     * The timer's value is ignored, and nothing opens when the config is null.
     */
    private fun openAiSpiritWeb(l: Long) {
        val configBean = Env.configBean
        configBean?.let {
            CommonWebActivity.goWeb(it.url.aiSpirit)
        }

    }
}
