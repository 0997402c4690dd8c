/*
 * Shows one AI work's details in a panel that slides up from the bottom of the screen, over a
 * background that fades in. The work is looked up by the id passed in the intent. `initData` fires
 * the request, and its callback runs `bindData`. `bindData` stores the reply in `data` and the
 * cost in `drawSameConsumeCount`. It also appends rows to `creativeInfoList`, the same list object
 * the lazy `adapter` wraps, and then refreshes the adapter. Tapping outside the panel or on the
 * close icon runs `finishAnimator`, which closes the activity only after the slide-down ends. The
 * draw-same and go-to-work buttons read the bound state or the global config.
 */
package com.pellerex.ai.ui.common.window

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.ImmersionBar
import com.pellerex.ai.R
import com.pellerex.ai.ad.DrawSameManager
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.WindowAiworkInfoDetailBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.adapter.AIWorkInfoDetailAdapter
import com.pellerex.ai.ui.common.bean.AICreativeInfoBean
import com.pellerex.ai.ui.common.bean.CreativeInfoList
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * @Description: AI作品信息详情的弹窗
 */
class AIWorkInfoDetailWindow : BasesActivity<WindowAiworkInfoDetailBinding, BaseViewModel<*>>() {

    /**
     * Falls back to 0 when the extra is absent, and that 0 is then sent to both the info request
     * and the draw-same dialog.
     */
    private val id: Long by lazy { intent.getLongExtra("id", 0L) }

    /**
     * Rows are only appended, never cleared, so each `bindData` call adds its rows after any
     * already in the list.
     */
    private val creativeInfoList = mutableListOf<CreativeInfoList>()

    /**
     * Stays 0 until a reply is bound, so a draw-same dialog opened earlier would get 0.
     */
    private var drawSameConsumeCount = 0

    /**
     * Stays null until the reply arrives, and the draw-same click does nothing while it is null.
     */
    private var data: AICreativeInfoBean? = null

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.window_aiwork_info_detail
    }

    override fun initData() {
        super.initData()
        getData()
    }

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            parent.setThrottledClickListener {
                finishAnimator()
            }
            // swallows clicks so they don't reach the parent and close the window
            clInfo.setThrottledClickListener {

            }
            ivClose.setThrottledClickListener {
                finishAnimator()
            }
            tvGoWork.setThrottledClickListener {
                // When the global config has not loaded yet, this starts a reload and asks the
                // user to retry instead of opening the page.
                if (Env.configBean == null) {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                } else {
                    val bundle = Bundle()
                    bundle.putString("CommonWebActivity_weburl", Env.configBean.url.aiPainting)
                    ActivityUtils.startActivity(bundle, CommonWebActivity::class.java)
                }
            }
            llDrawSame.setThrottledClickListener {
                EventTracker.trackEvent(
                    this@AIWorkInfoDetailWindow,
                    "drawSame",
                    "popup_button"
                )
                // Runs only when both the bound bean and its works are non-null.
                data?.works?.let {
                    DrawSameManager.showConfirmDialog(
                        this@AIWorkInfoDetailWindow,
                        drawSameConsumeCount, id, it.aiPaintingRecordId
                    ) {
                        // This confirmation callback closes the window directly, without the
                        // slide-down animation.
                        close()
                    }
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .keyboardEnable(false)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()

        startAnimator()

        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
    }

    private fun startAnimator() {
        binding.run {
            // The panel starts a full screen height below its resting place and moves to 0 over
            // 200 ms, while the background alpha goes from 0 to 1 over the same time.
            clInfo.postDelayed({
                val translationY = ObjectAnimator.ofFloat(clInfo, "translationY",
                    ScreenUtils.getScreenHeight().toFloat(), 0f)
                translationY.duration = 200
                val alpha = ObjectAnimator.ofFloat(viewBg, "alpha", 0f, 1f)
                alpha.duration = 200
                alpha.start()
                clInfo.visibility = View.VISIBLE
                translationY.start()
            }, 10)
        }
    }

    private fun finishAnimator() {
        binding?.run {
            // Slides the panel down by its own height, so a 600 px panel ends 600 px below its
            // rest position; the alpha fade runs alongside it for the same 200 ms.
            val translationY = ObjectAnimator.ofFloat(clInfo, "translationY",
                0f, clInfo.height.toFloat())
            val alpha = ObjectAnimator.ofFloat(viewBg, "alpha", 1f, 0f)
            translationY.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // Closing waits for the slide to end, so the panel stays visible until it is
                // off-screen.
                override fun onAnimationEnd(animation: Animator) {
                    close()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            translationY.duration = 200
            translationY.start()
            alpha.duration = 200
            alpha.start()
        }
    }

    private fun getData() {
        // The reply is passed to `bindData` as it comes, so a null reply still reaches it and
        // hides the draw-same button.
        ApiRequest.getInstance().getAiCreativeInfo(id) { data -> bindData(data) }
    }

    private fun bindData(data: AICreativeInfoBean?) {
        binding?.run {
            this@AIWorkInfoDetailWindow.data = data
            // Because `null == false` is false, data whose works is null keeps the draw-same
            // button visible; only a null reply or an explicit `canDrawSame` of false hides it.
            if (data == null || data.works?.canDrawSame == false) {
                llDrawSame.visibility = View.GONE
                tvGoWork.background = ContextCompat.getDrawable(this@AIWorkInfoDetailWindow, R.drawable.bg_000026_15)
            }
            data?.let {
                this@AIWorkInfoDetailWindow.drawSameConsumeCount = it.drawSameConsumeCount
                // A cost of 20 shows "（支付20灵力值）", while 0 or a negative value hides the label.
                if (this@AIWorkInfoDetailWindow.drawSameConsumeCount > 0) {
                    tvLingzhiCount.text = "（支付" + it.drawSameConsumeCount + "灵力值）"
                } else {
                    tvLingzhiCount.visibility = View.GONE
                }
                it.works?.run {
                    tvTitle.text = title
                    coverImage?.let { coverImage ->
                        ImageLoader.getInstance().loadRounded(this@AIWorkInfoDetailWindow, ivImage, coverImage.thumbnailPath, DensityUtils.dpToPx(this@AIWorkInfoDetailWindow, 4f))
                    }
                }
                creativeInfoList.addAll(it.creativeInfoList)
                // Reloads the whole list, since the adapter holds this same mutable list.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Created on first access and wraps `creativeInfoList` itself, so rows added later show up
     * after a refresh.
     */
    val adapter by lazy {
        AIWorkInfoDetailAdapter(this@AIWorkInfoDetailWindow, creativeInfoList)
    }

    companion object {
        /** The creative-info listener's entry (class CreativeInfoListener): binds the reply into the window. */
        @JvmStatic
        fun bindData(window: AIWorkInfoDetailWindow, data: AICreativeInfoBean?) = window.bindData(data)
    }
}
