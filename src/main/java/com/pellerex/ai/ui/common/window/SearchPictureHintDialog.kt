/*
 * Shows a picture-search hint dialog that fetches the user's search quota after creation and
 * switches between a claim layout and a use/unlock layout to match it. The fetch callback, or the
 * static dispatchInfo entry, feeds the result into applyInfo, which caches it in imgSearchInfo.
 * The button handlers later read that cached value to choose between the use and unlock actions,
 * report through HintCallback, and then dismiss. Env.isCplus changes the labels, which layout is
 * chosen, and whether a zero quota leads to unlock or to use.
 */
package com.pellerex.ai.ui.common.window

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.databinding.DialogSearchPictureHintBinding
import com.pellerex.ai.ui.common.bean.ImgSearchInfoBean
import com.pellerex.ai.ui.module.home.recommend.RecommendApi
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

@SuppressLint("SetTextI18n")
class SearchPictureHintDialog(context: Context, private val callback: HintCallback) :
    Dialog(
        context
    ) {
    /**
     * Each method is called from a click handler that dismisses the dialog right afterwards.
     */
    interface HintCallback {
        fun onUse()
        fun onReceive()
        fun onUnlock()
    }

    /**
     * Null until onCreate binds the layout, so applyInfo ignores results that arrive before then.
     */
    private var binding: DialogSearchPictureHintBinding? = null
    /**
     * Stays null until the quota arrives; until then btnUnlock falls back to unlock (or to use
     * under Cplus) and btnUse only dismisses.
     */
    private var imgSearchInfo: ImgSearchInfoBean? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_search_picture_hint, null)
        binding = DataBindingUtil.bind(view)
        setContentView(view)
        setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawableResource(R.color.transparent_background_common)

        // This label is set before any quota is known, and showUseState may later replace it with
        // one that includes the remaining count.
        binding?.btnUnlock?.let { unlockButton ->
            if (Env.isCplus()) {
                unlockButton.text = "立即使用"
            } else {
                unlockButton.text = "立即解锁"
            }

            binding?.run {
                // Started only after binding is set, so the callback's applyInfo can reach the
                // views.
                loadSearchInfo()

                // Outside Cplus the cached count decides: imgSearchCount 2 leads to use, while 0
                // or no data yet leads to unlock.
                btnUnlock.setThrottledClickListener {
                    if (Env.isCplus()) {
                        onUseAction()
                    } else {
                        val info = imgSearchInfo
                        if (info != null && info.imgSearchCount > 0) {
                            onUseAction()
                        } else {
                            onUnlockAction()
                        }
                    }
                    dismiss()
                }

                btnReceive.setThrottledClickListener {
                    claimReward()
                    dismiss()
                }

                // If no info is cached, nothing is reported and the dialog just closes; a zero
                // count leads to unlock outside Cplus and to use under it.
                btnUse.setThrottledClickListener {
                    imgSearchInfo?.let {
                        if (it.imgSearchCount == 0) {
                            if (Env.isCplus()) {
                                onUseAction()
                            } else {
                                onUnlockAction()
                            }
                        } else {
                            onUseAction()
                        }
                    }
                    dismiss()
                }
            }
        }
    }

    private fun loadSearchInfo() {
        RecommendApi.getInstance().fetchImgSearchInfo { applyInfo(it) }
    }

    /**
     * Static entry that lets outside code push a quota result through the same path as the fetch
     * callback.
     */
    companion object {
        /** The search-info listener's entry (class ImgSearchInfoListener). */
        @JvmStatic
        fun dispatchInfo(dialog: SearchPictureHintDialog, infoBean: ImgSearchInfoBean?) = dialog.applyInfo(infoBean)
    }

    private fun applyInfo(infoBean: ImgSearchInfoBean?) {
        // Results that come before onCreate, or null results, leave the current screen state
        // untouched.
        if (binding == null || infoBean == null) return

        imgSearchInfo = infoBean

        // 当日可领取次数已领完时直接显示使用入口
        if (infoBean.maxReceiveCount > infoBean.receiveCount) {
            if (Env.isCplus()) {
                if (infoBean.cplusImgSearchCount == 0) {
                    showClaimState()
                } else {
                    showUseState()
                }
            } else {
                showClaimState()
            }
        } else {
            showUseState()
        }
    }

    private fun showUseState() {
        binding?.run {
            layoutReceive.visibility = View.GONE
            layoutUnlock.visibility = View.VISIBLE

            // The count row is only ever made visible here, never hidden, so for a count of 0 the
            // layout's default applies; a count of 5 gives a label ending in (5次).
            imgSearchInfo?.let { info ->
                if (info.imgSearchCount > 0) {
                    unlockCountLabel.visibility = View.VISIBLE
                    unlockCountIcon.visibility = View.VISIBLE
                    btnUnlock.text = "立即使用(" + info.imgSearchCount + "次)"
                }
            }
        }
    }

    private fun showClaimState() {
        binding?.run {
            imgSearchInfo?.let { info ->
                tvReceiveLimit.text = "每日可领" + info.maxReceiveCount + "次"

                // With no searches left, the count row is hidden and the button shows the plain
                // Cplus or non-Cplus label; otherwise the button shows the count.
                if (info.imgSearchCount == 0) {
                    if (Env.isCplus()) {
                        btnUse.text = "立即使用"
                    } else {
                        btnUse.text = "立即解锁"
                    }

                    useCountLabel.visibility = View.GONE
                    useCountIcon.visibility = View.GONE
                } else {
                    btnUse.text = "立即使用(" + info.imgSearchCount + "次)"
                    useCountLabel.visibility = View.VISIBLE
                    useCountIcon.visibility = View.VISIBLE
                }

                layoutReceive.visibility = View.VISIBLE
                layoutUnlock.visibility = View.GONE
            }
        }
    }

    private fun claimReward() {
        EventTracker.trackEvent(
            context, "search", "search-number"
        )
        callback.onReceive()
    }

    private fun onUseAction() {
        // Under Cplus, a user with both counts at 0 gets a toast instead of onUse, and the toast
        // shown depends on whether receiveCount has reached maxReceiveCount; outside Cplus this
        // check is skipped.
        if (Env.isCplus()) {
            imgSearchInfo?.let {
                if (it.cplusImgSearchCount == 0 && it.imgSearchCount == 0) {
                    if (it.receiveCount != it.maxReceiveCount) {
                        ToastUtils.showShort("本月会员搜图次数已用完")
                    } else {
                        ToastUtils.showShort("今日搜图次数已用完啦，明天再来吧")
                    }
                    return
                }
            }
        }

        EventTracker.trackEvent(
            context, "plus", "imagepopup-used"
        )
        callback.onUse()
    }

    private fun onUnlockAction() {
        EventTracker.trackEvent(
            context, "plus", "imagepopup-unlock"
        )
        callback.onUnlock()
    }
}
