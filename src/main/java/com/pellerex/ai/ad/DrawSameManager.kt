/*
 * Runs the draw-same flow. queryDrawSameCost fetches the creative info for a task, and
 * showDrawSameFromBean passes its consume count to a confirmation dialog. A click there tracks an
 * event and submits the count check. Submission needs a logged-in user and a loaded config;
 * otherwise it sends the user to login or reloads the config. The result of the check is handled
 * by DrawSameCallback with the task id.
 */
package com.pellerex.ai.ad

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.bean.AICreativeInfoBean
import com.pellerex.ai.ui.widget.CommonDialog
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ToastUtils

object DrawSameManager {

    /**
     * Checks run in order, login first and then config. The creative id goes to the count check,
     * while the task id goes to the callback.
     */
    private fun submitDrawSame(taskId: Long, creativeId: Long) {
        if (Env.noLogin()) {
            ActivityUtils.startActivity(LoginActivity::class.java)
            return
        }
        val configBean = Env.configBean
        if (configBean == null) {
            HstApplication.loadConfig()
            ToastUtils.showShort("配置错误,请重试")
            return
        }
        val request = ApiRequest.getInstance()
        request.checkDrawSameCount(creativeId, DrawSameCallback(taskId))
    }

    @JvmStatic fun showDrawSameFromBean(
            mContext: Activity,
            taskId: Long,
            creativeId: Long,
            bean: AICreativeInfoBean
    ) {
        showConfirmDialog(
                mContext,
                bean.drawSameConsumeCount,
                taskId,
                creativeId,
                null
        )
    }

    /**
     * A count above zero selects the message that states the cost and adds the highlight; zero or
     * a negative count selects the plain message.
     */
    fun showConfirmDialog(
            mContext: Activity,
            count: Int,
            taskId: Long,
            creativeId: Long,
            onConfirmed: (() -> Unit)?
    ) {
        // 高亮“支付”后面的数量和“灵力值”
        val ssb = if (count > 0) {
            SpannableString("支付${count}灵力值画同款，\n并进入AI绘画页再次消耗灵力值生成同款图片，是否使用")
        } else {
            SpannableString("即将进入AI绘画页消耗灵力值生成同款图片，是否使用")
        }
        if (count > 0) {
            // The span runs from index 2, after the two-character prefix, to the digit count plus
            // 5. For count 30 that is [2, 7), covering "30" and the three characters after it.
            ssb.setSpan(
                    ForegroundColorSpan(
                            ContextCompat.getColor(
                                    mContext,
                                    R.color.color_ff5da1
                            )
                    ),
                    2,
                    count.toString().length + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val dialogBuilder = CommonDialog.DialogBuilder(mContext)
                .setMessage(ssb)
                .setLayoutRes(R.layout.layout_drawsame_cost_dialog)
                .setClickListener { view ->
                    onConfirmClick(
                            count,
                            mContext,
                            taskId,
                            creativeId,
                            onConfirmed,
                            view
                    )
                }
        dialogBuilder.build().show()
    }

    fun queryDrawSameCost(
            mContext: Activity,
            taskId: Long,
            creativeId: Long
    ) {
        val request = ApiRequest.getInstance()
        request.getAiCreativeInfo(taskId) { bean ->
            showDrawSameFromBean(mContext, taskId, creativeId, bean)
        }
    }

    /**
     * onConfirmed runs even when submitDrawSame returns early for a missing login or config. The
     * tracked event name depends only on whether count is positive.
     */
    @JvmStatic fun onConfirmClick(
            count: Int,
            mContext: Activity,
            taskId: Long,
            creativeId: Long,
            onConfirmed: (() -> Unit)?,
            v: View?
    ) {
        if (count > 0) {
            EventTracker.trackEvent(mContext, "drawSame", "popup_confirm1")
        } else {
            EventTracker.trackEvent(mContext, "drawSame", "popup_confirm2")
        }
        submitDrawSame(taskId, creativeId)
        onConfirmed?.invoke()
    }
}
