/*
 * Full-screen picker popup with a left list of styles, one third of the screen wide, and a
 * two-column grid of the configs of the chosen style. Both adapters work off the shared configs
 * list: picking a style refills it and refreshes the grid, and picking a config records its id.
 * Confirm hands the style index and config id to itemClickListener. On show the info panel clInfo
 * slides up while the divider fades in; on close it slides down with the divider fading out, and
 * the window is dismissed only afterwards.
 */
package com.pellerex.ai.ui.common.window

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.databinding.WindowStyleFilterBinding
import com.pellerex.ai.ui.common.adapter.AIStyleWindowAdapter
import com.pellerex.ai.ui.common.adapter.AIStyleWindowConfigAdapter
import com.pellerex.ai.ui.common.bean.Config
import com.pellerex.ai.ui.common.bean.Style
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.setThrottledClickListener

class StyleFilterWindow(
    val mContext: Context,
    val styles: List<Style>,
    var selectedStyleIndex: Int,
    private val itemClickListener: (styleIndex: Int, configId: Long) -> Unit
) : PopupWindow() {

    private val configs: MutableList<Config> = mutableListOf()
    /**
     * Stays 0 until the grid reports a pick, so confirming without one passes 0.
     */
    private var selectedConfigId: Long = 0

    private val styleAdapter: AIStyleWindowAdapter by lazy {
        // Clears and refills configs instead of replacing it, because the grid adapter was given
        // this list object, so notifyDataSetChanged then shows the new style's configs.
        AIStyleWindowAdapter(mContext, styles, selectedStyleIndex) { styleIndex ->
            selectedStyleIndex = styleIndex
            configs.clear()
            configs.addAll(styles[styleIndex].configs)
            configAdapter.notifyDataSetChanged()
        }
    }
    private val configAdapter: AIStyleWindowConfigAdapter by lazy {
        AIStyleWindowConfigAdapter(mContext, configs) {
            selectedConfigId = it
        }
    }

    private var rootView: View? = null
    private var binding: WindowStyleFilterBinding? = null

    /**
     * Runs after configs, the lazy adapters and binding are declared above; moving this block
     * higher would run setupView before configs is initialised.
     */
    init {
        setupView()
        bindClickListeners()
    }

    // 添加消失动画方法
    private fun dismissWithAnimation() {
        binding?.apply {
            // Both animations last 200 ms and run together, and the panel moves down by its own
            // measured height.
            val slideDownAnimation = ObjectAnimator.ofFloat(clInfo, "translationY", 0f, clInfo.height.toFloat())
            val fadeOutAnimation = ObjectAnimator.ofFloat(divider, "alpha", 1f, 0f)
            
            slideDownAnimation.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // dismiss waits for the end of the slide, so the panel is seen leaving; a
                // cancelled animation does not dismiss.
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            
            slideDownAnimation.duration = 200
            slideDownAnimation.start()
            fadeOutAnimation.duration = 200
            fadeOutAnimation.start()
        }
    }

    private fun bindClickListeners() {
        binding?.apply {
            setThrottledClickListener(parent) { dismissWithAnimation() }
            setThrottledClickListener(tvCancel) { dismissWithAnimation() }
            setThrottledClickListener(tvConfirm) {
                // The current selection is reported before the closing animation starts.
                itemClickListener.invoke(selectedStyleIndex, selectedConfigId)
                dismissWithAnimation()
            }
            // 防止点击事件穿透到背景
            setThrottledClickListener(clInfo) { }
        }
    }

    @SuppressLint("InflateParams")
    private fun setupView() {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = inflater.inflate(R.layout.window_style_filter, null)
        binding = DataBindingUtil.bind(rootView!!)

        isOutsideTouchable = true
        contentView = rootView
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(mContext.resources.getColor(R.color.transparent)))

        binding?.let { binding ->
            (binding.categoryList.layoutParams as ConstraintLayout.LayoutParams).apply {
                // For a 1080 px wide screen the style list gets 1080 / 3 = 360 px; the cast
                // requires the list's parent to be a ConstraintLayout.
                width = AppUtils.getScreenWidth(mContext) / 3
            }.also {
                binding.categoryList.layoutParams = it
            }
            (binding.clInfo.layoutParams as FrameLayout.LayoutParams).apply {
                // For a 2400 px tall screen the panel is 2400 * 0.8 = 1920 px tall.
                height = (AppUtils.getScreenHeight(mContext) * 0.8).toInt()
            }.also {
                binding.clInfo.layoutParams = it
            }
            configs.clear()
            // selectedStyleIndex must be a valid index into styles, or this throws during
            // construction.
            configs.addAll(styles[selectedStyleIndex].configs)

            binding.categoryList.adapter = styleAdapter
            binding.categoryList.layoutManager = LinearLayoutManager(mContext)

            binding.styleList.adapter = configAdapter
            binding.styleList.layoutManager = GridLayoutManager(mContext, 2)
        }

        // Called here during construction and again from showAtLocation.
        showWithAnimation()
    }

    private fun scrollToSelectedConfig() {
        // Only the first config marked isSelected is used. With configs 0 to 4 and index 3 the
        // first selected, the grid scrolls to 3 after 500 ms and the loop returns; with none
        // selected nothing scrolls.
        styles[selectedStyleIndex].configs.forEachIndexed { index, config ->
            if (config.isSelected) {
                binding?.styleList?.postDelayed({
                    binding?.styleList?.smoothScrollToPosition(index)
                }, 500)
                return
            }
        }
    }

    private fun showWithAnimation() {
        binding?.clInfo?.postDelayed({
            binding?.apply {
                // The panel starts one full screen height below its place and slides to 0. It
                // becomes visible only as the slide starts.
                val slideUpAnimation = ObjectAnimator.ofFloat(clInfo, "translationY", com.blankj.utilcode.util.ScreenUtils.getScreenHeight().toFloat(), 0f)
                slideUpAnimation.duration = 200
                
                // 添加背景渐显动画
                val backgroundFadeIn = ObjectAnimator.ofFloat(divider, "alpha", 0f, 1f)
                backgroundFadeIn.duration = 200
                
                backgroundFadeIn.start()
                clInfo.visibility = View.VISIBLE
                slideUpAnimation.start()
            }
        }, 10)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        if (binding != null) {
            // Each show resets the style highlight to selectedStyleIndex, which callers may change
            // between shows. It then clears the grid highlight and refills configs from that style
            // before scrolling and animating.
            styleAdapter.selectedIndex = selectedStyleIndex
            configAdapter.selectedId = 0
            configs.clear()
            configs.addAll(styles[selectedStyleIndex].configs)
            styleAdapter.notifyDataSetChanged()
            configAdapter.notifyDataSetChanged()
            scrollToSelectedConfig()
            showWithAnimation()
        }
    }
}
