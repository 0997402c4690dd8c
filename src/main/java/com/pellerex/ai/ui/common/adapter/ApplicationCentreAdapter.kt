/*
 * Shows the entries of one application-centre category as square tiles, each with a title, a cover
 * image and a badge, and opens the entry's link when a tile is tapped. onBindingCreated sizes each
 * new tile and onBindViewItem fills it and records its row index on the parent view. The click
 * handler, attached once per holder, reads that index back to find the entry in data.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.constant.DeepLinkRouter
import com.pellerex.ai.databinding.ItemApplicationCentreBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.bean.CenterConfigDto
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

class ApplicationCentreAdapter(val context: Context, val data: List<CenterConfigDto>) : AbsAdapter<ItemApplicationCentreBinding>(context) {
    override fun getLayoutId(): Int {
        return R.layout.item_application_centre
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Both sizes are recomputed for each created binding and kept equal, so every tile is square.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    override fun onBindingCreated(binding: ItemApplicationCentreBinding?) {
        super.onBindingCreated(binding)
        if (binding != null) {
            // Two tiles share the screen width less 41dp; at 1080px wide and 3x density that is
            // (1080 - 123) / 2 = 478px after integer division.
            itemWidth = (AppUtils.getScreenWidth(context) -
                    DensityUtils.dpToPx(context, 41f)) / 2
            itemHeight = itemWidth
            var params = binding.rootLayout.layoutParams
            params.width = itemWidth
            params.height = itemHeight
            binding.rootLayout.layoutParams = params
            // The cover image is given the tile's size so that it fills the whole tile.
            params = binding.firstImageView.layoutParams
            params.width = itemWidth
            params.height = itemHeight
            binding.firstImageView.layoutParams = params
        }
    }

    override fun onBindViewItem(binding: ItemApplicationCentreBinding?, position: Int) {
        if (binding != null) {
            val bean = data[position]
            // The row index is stored on the view so the shared click listener set in onViewHolderCreated
            // can find the current entry after the holder is recycled.
            binding.parent.tag = position
            binding.titleText.text = bean.name
            ImageLoader.getInstance().loadSimple(context, binding.firstImageView, bean.coverUrl)
            // The badge shows only for entries that are both flagged new and open.
            if (bean.newAppFlag && bean.openEnable)
                binding.secondImageView.visibility = View.VISIBLE
            else
                binding.secondImageView.visibility = View.GONE

        }
    }

    override fun onViewHolderCreated(binding: ItemApplicationCentreBinding?) {
        if (binding != null) {
            binding.parent.setThrottledClickListener {
                if (binding.parent.tag != null) {
                    val position = binding.parent.tag as Int
                    // An entry that is not open stops here with a long toast, and no link is
                    // tried.
                    if (!data[position].openEnable) {
                        ToastUtils.showLongWithContext(context, "功能正在来的路上，敬请期待")
                        return@setThrottledClickListener
                    }
                    // appSkipUrl is tried first, and skipUrl is opened only when openLink returns
                    // false for it.
                    if (!DeepLinkRouter.openLink(context, data[position].appSkipUrl)) {
                        DeepLinkRouter.openLink(context, data[position].skipUrl)
                    }
                }
            }
        }
    }
}
