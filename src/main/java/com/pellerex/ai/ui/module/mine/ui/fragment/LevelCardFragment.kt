/*
 * Renders the member level card from the cardInfoEvent of a MineViewModel. initData observes that
 * event and passes each delivered CardInfoBean to bindLevelInfo. bindLevelInfo fills the level
 * name, rights text, check-in button, experience progress and both images in one pass. Every
 * colour comes from a single hex string chosen by dark mode, and lighter variants are made by
 * putting a fixed alpha byte in front of it.
 */
package com.pellerex.ai.ui.module.mine.ui.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pellerex.ai.BR
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseFragments
import com.pellerex.ai.databinding.FragmentLevelCardBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.module.mine.bean.CardInfoBean
import com.pellerex.ai.ui.module.mine.viewmodel.MineViewModel
import com.pellerex.ai.util.AppUtils

/**
 * 会员等级卡片Fragment
 * 显示用户等级信息、经验值、特权说明等
 */
class LevelCardFragment : BaseFragments<FragmentLevelCardBinding, MineViewModel>() {
    private val viewCache = mutableMapOf<Int, View>()
    // 数据绑定中 ViewModel 变量的 id
    override fun getVariableId(): Int = BR.viewModel

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int = R.layout.fragment_level_card

    /**
     * 提供ViewModel实例
     */
    override fun provideViewModel(): MineViewModel {
        // As in CplusCardFragment, the lookup goes through the parent fragment's store, so this
        // card shares the parent's MineViewModel; it throws if there is no parent fragment.
        return ViewModelProviders.of(parentFragment!!).get(MineViewModel::class.java)
    }

    /**
     * 初始化数据绑定
     */
    override fun initData() {
        super.initData()
        binding?.let { binding ->
            binding.mineViewModel?.let { viewModel ->
                viewModel.cardInfoEvent?.observe(this, Observer {
                    bindLevelInfo(binding, it)
                })
            }
        }
    }

    /**
     * 绑定等级信息
     * 处理等级数据、进度条显示、签到状态等
     *
     * @param binding 布局绑定实例
     * @param data 卡片信息数据
     */
    private fun bindLevelInfo(binding: FragmentLevelCardBinding, data: CardInfoBean?) {
        // Null data, or a bean without levelInfo, leaves the whole card unchanged.
        val levelInfo = data?.levelInfo ?: return
        
        // 根据当前模式设置颜色
        val colorString = if (AppUtils.isDarkMode(requireContext())) levelInfo.darkColor else levelInfo.color
        
        binding.levelIcon.visibility = View.VISIBLE
        binding.valueText.text = levelInfo.fullLevelName
        // 设置等级文字颜色，使用深色模式适配的颜色
        binding.valueText.setTextColor(Color.parseColor(colorString))
        // 设置特权文字颜色，使用带透明度的浅色
        val lightColorString = colorString.replace("#", "#99")
        // Putting an alpha byte in front turns #RRGGBB into #AARRGGBB: for example #FF8800 becomes
        // #99FF8800, about 60 percent opacity. This works only when colorString is in six-digit
        // #RRGGBB form.
        binding.titleText.setTextColor(Color.parseColor(lightColorString))
        // 特权标题使用当前等级的特权
        binding.titleText.text = levelInfo.rightsText
        // 显示经验值进度
        binding.levelText.text = "经验值：${data.currentExp}/${data.nextLevelExp}"
        
        // 根据签到状态设置按钮
        if (data.isCheckIn) {
            // 已签到状态：显示"已签到"
            binding.roundTextView.setTextColor(resources.getColor(R.color.item_3))
            // The checked-in style uses fixed resource colours with a filled paint and does not
            // depend on the level colour.
            binding.roundTextView.setPaint(resources.getColor(R.color.selector_press_false_true_color), Paint.Style.FILL)
            binding.roundTextView.text = "已签到"
        } else {
            // 未签到状态：显示"签到有礼"，使用等级对应的颜色
            binding.roundTextView.setTextColor(Color.parseColor(colorString))
            // 设置按钮背景色，使用带透明度的颜色
            val buttonBgColor = colorString.replace("#", "#80")
            // Uses the same alpha prefix as above with 0x80, about half opacity, as the button
            // background.
            binding.roundTextView.setPaintColor(Color.parseColor(buttonBgColor))
            binding.roundTextView.text = "签到有礼"
        }
        
        // 处理特殊等级的显示
        if (data.isHighestLevel || levelInfo.level == 0) {
            // 最高等级和0级不显示经验值和进度条
            binding.levelText.visibility = View.GONE
            // The highest level and level 0 hide both the experience text and the bar.
            binding.progressBar.visibility = View.GONE
        } else {
            // 其他等级正常显示经验值和进度条
            binding.levelText.visibility = View.VISIBLE
            binding.progressBar.visibility = View.VISIBLE
            
            // 设置进度条颜色，使用当前等级对应的颜色
            binding.progressBar.progressTintList = ColorStateList.valueOf(Color.parseColor(colorString))
            
            if (data.nextLevelExp > 0) {
                // Progress is scaled to parts per ten thousand with integer division. For example,
                // 250 of 1000 gives 2500, and any remainder is dropped. The nextLevelExp > 0 check
                // above keeps this from dividing by zero.
                val progress = data.currentExp * 10000 / data.nextLevelExp
                binding.progressBar.progress = progress
            } else {
                binding.progressBar.progress = 0
            }
            
            // 设置经验值文字颜色，使用带透明度的浅色
            binding.levelText.setTextColor(Color.parseColor(lightColorString))
        }
        
        // 加载等级对应的小图标
        ImageLoader.getInstance().loadSimple(requireContext(), binding.badgeIcon, levelInfo.cardIcon)
        
        // 加载卡片背景图，深色模式使用深色图片
        val bigIconUrl = if (AppUtils.isDarkMode(requireContext())) levelInfo.darkCardImage else levelInfo.cardImage
        // Dark mode picks darkCardImage over cardImage, matching the colour choice made at the
        // top.
        ImageLoader.getInstance().loadRounded(requireContext(), binding.levelIcon, bigIconUrl,4)
    }

    /**
     * 初始化事件处理
     */
    override fun initEvent() {
        super.initEvent()
        binding?.let { }
    }

    /**
     * 清理视图缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    
}
