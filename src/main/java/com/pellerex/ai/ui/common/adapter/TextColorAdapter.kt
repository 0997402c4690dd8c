/*
 * Binds a list of gradient colour options into item views. Each item picks its dark or light
 * colour set from the current theme, shows a check icon and highlight paint when selected, and
 * shows a lock image or else its title. Clicks find their bean through the position stored in the
 * view's tag. An unlocked, unselected choice is passed to the callback, and the isSelect flags in
 * the shared list are rewritten in place, so the caller's list holds the selection state.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemTextColorBinding
import com.pellerex.ai.ui.common.bean.TextGradientColorBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.setThrottledClickListener

class TextColorAdapter(
    val context: Context,
    val colors: List<TextGradientColorBean>,
    val callbacks: ((Int) -> Unit)
) : AbsAdapter<ItemTextColorBinding>(context) {

    override fun onBindViewItem(binding: ItemTextColorBinding?, position: Int) {
        binding ?: return
        // The tag must be refreshed on every bind because holders are reused, and the click
        // listener reads it at click time.
        binding.viewColor.tag = position
        val bean = colors[position]
        val gradationColorsList: ArrayList<Int> = ArrayList<Int>()
        val isDarkMode = AppUtils.isDarkMode(context)
        if (isDarkMode) {
            if (!bean.darkColors.isNullOrEmpty()) {
                bean.darkColors.forEach {
                    // Color.parseColor throws IllegalArgumentException on a string it can't parse,
                    // so one bad entry makes the whole bind fail.
                    gradationColorsList.add(Color.parseColor(it))
                }
            }
        } else {
            if (!colors[position].colors.isNullOrEmpty()) {
                bean.colors.forEach {
                    gradationColorsList.add(Color.parseColor(it))
                }
            }
        }
        binding.viewColor.setGradientColors(gradationColorsList.toIntArray(), DensityUtils.dp2px(context, 29f))
        if (colors[position].isSelect) {
            binding.iconView.visibility = View.VISIBLE
            binding.viewColor.setPaintColor(ContextCompat.getColor(context, R.color.gradIientColorTv))
        } else {
            binding.iconView.visibility = View.GONE
            binding.viewColor.setPaintColor(ContextCompat.getColor(context, R.color.c_393A49))
        }
        //判断是否是锁定的
        if (bean.isLock) {
            binding.imageView.visibility = View.VISIBLE
            binding.textView.visibility = View.GONE
        } else {
            binding.imageView.visibility = View.GONE
            if (bean.title.isNullOrEmpty()) {
                binding.textView.visibility = View.GONE
            } else {
                binding.textView.visibility = View.VISIBLE
                binding.textView.text = bean.title
            }
        }

    }

    override fun onViewHolderCreated(binding: ItemTextColorBinding?) {
        binding ?: return
        // The listener is attached once per holder, and the position is resolved from the tag when
        // the click happens.
        binding.viewColor.setThrottledClickListener(0L) {
            onColorClick(binding, this, it)
        }
    }

    //颜色点击事件
    private fun onColorClick(
        binding: ItemTextColorBinding,
        adapter: TextColorAdapter,
        view: View?,
    ) {
        // A view that has not been bound yet has no tag, so the click is ignored.
        val position = binding.viewColor.tag ?: return
        //如果已经选择了，就不在执行点击事件
        if (adapter.colors[position as Int].isSelect) {
            return
        }
        val eventData = mutableMapOf<String, String>().apply {
            put("lock", colors[position].isLock.toString())
            put("id", colors[position].id.toString())
        }
        //埋点
        EventTracker.trackEventWithData(adapter.context, "plus", "comment-vipcolor", eventData)
        // Locked entries are still tracked above, but they are never selected and never reach the
        // callback.
        if (adapter.colors[position].isLock) {
            return
        }
        // The callback runs before the flags change, so at that moment the list still shows the
        // old selection.
        adapter.callbacks.invoke(position)
        for (i in adapter.colors.indices) {
            // After the loop, exactly one bean is selected: the clicked one.
            adapter.colors[i].isSelect = position == i
            notifyDataSetChanged()
        }
    }

    override
    fun getLayoutId(): Int = R.layout.item_text_color

    override fun getItemCount(): Int {
        return colors.size
    }
}
