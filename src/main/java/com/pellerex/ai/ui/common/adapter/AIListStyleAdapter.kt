/*
 * Binds one page of style configs as grid cells, each showing a name and cover image. Each cell is
 * sized once when its holder is created, and a selected config gets a highlight background. The
 * click listener is set once per holder and finds its row through the view tag written during
 * binding. Tapping an unselected cell only reports the config id; this adapter never changes
 * isSelected itself, so the caller has to update configs and rebind.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import androidx.core.content.ContextCompat
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemListAiStyleBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.Config
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener

class AIListStyleAdapter(val context: Context, var configs: List<Config>, private val itemClickListener: ((configId: Long) -> Unit)):
    AbsAdapter<ItemListAiStyleBinding>(context) {

    override fun getItemCount(): Int {
        return configs.size
    }

    override fun onBindingCreated(binding: ItemListAiStyleBinding?) {
        super.onBindingCreated(binding)
        binding?.apply {
            val params = parent.layoutParams
            // Three cells share the width left after 28dp; on a 1080px screen at density 3 that is
            // (1080 - 84) / 3 = 332px wide and 182px high.
            params.width = (AppUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 28f)) / 3
            params.height = (params.width * 0.55f).toInt()
            parent.layoutParams = params
        }
    }

    override fun onBindViewItem(binding: ItemListAiStyleBinding?, position: Int) {
        binding?.apply {
            // The tag tells the single listener set in onViewHolderCreated which row the recycled
            // view currently shows.
            parent.tag = position
            styleName.text = configs[position].name
            ImageLoader.getInstance().loadSimple(context, styleImage, configs[position].coverImageUrl)
            if (configs[position].isSelected) {
                parent.background = ContextCompat.getDrawable(context, R.drawable.shape_create_select_bg)
            } else {
                parent.background = null
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemListAiStyleBinding?) {
        binding?.apply {
            parent.setThrottledClickListener {
                val tag = it.tag
                if (null != tag) {
                    // Taps on the already selected style are ignored, so the callback only fires
                    // when the selection changes.
                    if (configs[tag as Int].isSelected) {
                        return@setThrottledClickListener
                    }
                    itemClickListener.invoke(configs[tag].id)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_list_ai_style
    }
}
