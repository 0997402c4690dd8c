/*
 * Binds style configs as cells and tracks the chosen one by id in selectedId, where 0 means no id
 * has been adopted yet. While selectedId is 0, binding the first config flagged isSelected adopts
 * its id, so that flagged default is the one highlighted. A tap on another config stores its id,
 * rebinds all rows and reports the id to the callback. Taps on the current choice are ignored.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemListAiStyleConfigBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.Config
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener

class AIStyleWindowConfigAdapter(val context: Context, var configs: List<Config>, private val itemClickListener: ((configId: Long) -> Unit)):
    AbsAdapter<ItemListAiStyleConfigBinding>(context) {

    /**
     * Starts at 0; the first flagged config bound, or the first tap, replaces it.
     */
    var selectedId: Long = 0

    override fun getItemCount(): Int {
        return configs.size
    }

    override fun onBindingCreated(binding: ItemListAiStyleConfigBinding?) {
        super.onBindingCreated(binding)
        binding?.apply {
            val params = parent.layoutParams
            // A third of the screen minus 9dp; on a 1080px screen at density 3 that is 360 - 27 =
            // 333px wide and 183px high.
            params.width = (AppUtils.getScreenWidth(context) / 3) - DensityUtils.dpToPx(context, 9f)
            params.height = (params.width * 0.55f).toInt()
            parent.layoutParams = params
        }
    }

    override fun onBindViewItem(binding: ItemListAiStyleConfigBinding?, position: Int) {
        binding?.apply {
            parent.tag = position
            configName.text = configs[position].name
            ImageLoader.getInstance().loadSimple(context, configImage, configs[position].coverImageUrl)
            // Once a flagged row sets selectedId, later flagged rows no longer match, so only one
            // row is highlighted.
            if ((configs[position].isSelected && selectedId == 0L) || selectedId == configs[position].id) {
                selectedId = configs[position].id
                parent.background = ContextCompat.getDrawable(context, R.drawable.shape_create_select_bg)
            } else {
                parent.background = null
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemListAiStyleConfigBinding?) {
        binding?.apply {
            parent.setThrottledClickListener {
                val index = it.tag
                if (null != index) {
                    // Covers tapping the flagged default before its id has been adopted through
                    // binding.
                    if (configs[index as Int].isSelected && selectedId == 0L) {
                        return@setThrottledClickListener
                    }
                    if (selectedId == configs[index].id) {
                        return@setThrottledClickListener
                    }
                    selectedId = configs[index].id
                    notifyDataSetChanged()
                    itemClickListener.invoke(selectedId)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_list_ai_style_config
    }
}
