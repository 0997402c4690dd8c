/*
 * Shows the chosen training images in a two-column vlayout grid, with square cells sized from the
 * screen width. Binding decides each image's state: only bitmaps of exactly 512x512 are valid, and
 * the first valid one bound while no cover is set becomes the cover; other sizes are flagged
 * isOffSize and offer a crop. Cover state is kept in two places, the coverSelected flag and each
 * bean's isCover, which the bottom and close buttons update. Every handler finds its row through
 * the position stored as the tag of the view named parent, so after any change to items the whole
 * list is rebound with notifyDataSetChanged to refresh those tags. Crop requests go back to the
 * caller through itemClickListener with the position, and taps open a preview through
 * BigImageActivity.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.MarginLayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemNewModelTrainingBinding
import com.pellerex.ai.ui.common.activity.BigImageActivity
import com.pellerex.ai.ui.common.bean.ImagesBean
import com.pellerex.ai.ui.common.bean.NewModelTrainingBean
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 新模型训练适配器
 */
class NewModelTrainingAdapter(val context: Context, val items: MutableList<NewModelTrainingBean>, private val itemClickListener: (Int) -> Unit) : DelegateAdapter.Adapter<NewModelTrainingAdapter.MyHolder?>() {
    /**
     * 是否已选定封面
     */
    private var coverSelected: Boolean = false

    /**
     * 图片item尺寸
     */
    val itemSize: Int = (AppUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 41f)) / 2

    /**
     * The 41dp subtracted in itemSize is these 10dp and 9dp side margins plus 5dp and 6dp item
     * margins for each of the two columns: 10+9+2*(5+6)=41. Example: a 1080px screen at density 3
     * gives (1080-123)/2 = 478px cells.
     */
    override fun onCreateLayoutHelper(): LayoutHelper? {
        //设置布局的间隙
        val gridLayoutHelper: MarginLayoutHelper = GridLayoutHelper(2)
        gridLayoutHelper.setMarginLeft(DensityUtils.dp2px(context, 10f))
        gridLayoutHelper.setMarginRight(DensityUtils.dp2px(context, 9f))
        return gridLayoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        // Inflated without a parent; the size comes from the layout params of the view named
        // parent, which the bind casts to FrameLayout.LayoutParams, so that view must sit inside a
        // FrameLayout in item_new_model_training.
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_new_model_training, null)
        return MyHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding?.let {
            bindActions(it)

            // 设置item的平均尺寸
            val layoutParams: FrameLayout.LayoutParams = it.parent.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.width = itemSize
            layoutParams.height = itemSize
            // Only the last cell gets a 70dp bottom margin instead of 11dp.
            if (position == items.size - 1) {
                // 如果是最后一个item,设置bottom尺寸
                layoutParams.setMargins(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 6f),
                        DensityUtils.dp2px(context, 70f))
            } else {
                layoutParams.setMargins(DensityUtils.dp2px(context, 5f), 0, DensityUtils.dp2px(context, 6f),
                        DensityUtils.dp2px(context, 11f))
            }
            it.parent.setLayoutParams(layoutParams)
            // The position tag is what all three click handlers read, so it must be refreshed on
            // every bind.
            it.parent.setTag(position)
            val bean: NewModelTrainingBean = items.get(position)
            val bitmap: Bitmap? = bean.bitmap
            // With a null bitmap none of the image, tag or bottom views are updated for this row.
            if (bitmap != null) {
                // 显示图片
                it.ivImage.setImageBitmap(bitmap)
                it.tvBottom.visibility = View.VISIBLE
                if (bitmap.getWidth() == 512 && bitmap.getHeight() == 512) {
                    // 尺寸正确
                    bean.isOffSize = false
                    // Example: with no cover yet and A and B both 512x512, binding A sets
                    // coverSelected and makes A the cover, and B then shows "设为封面"; a bean that
                    // already has isCover keeps the cover label.
                    if (coverSelected && !bean.isCover) {
                        // 封面已设定,且当前图片不是已经被设置为封面的
                        it.tvTag.visibility = View.GONE
                        it.tvBottom.setText("设为封面")
                    } else {
                        // 既没有选择封面,或者当前被选中的图片是已经被设置为封面的
                        coverSelected = true
                        bean.isCover = true
                        it.tvBottom.visibility = View.GONE
                        it.tvTag.visibility = View.VISIBLE
                        it.tvTag.setText("封面")
                        it.tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cornor6_cb704e6d87ff))
                    }
                } else {
                    // 尺寸不正确
                    bean.isOffSize = true
                    it.tvTag.visibility = View.VISIBLE
                    it.tvTag.setText("尺寸不符")
                    it.tvTag.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_cornor6_cb7026))
                    it.tvBottom.setText("裁剪")
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun bindActions(binding: ItemNewModelTrainingBinding?) {
        binding?.let { itemBinding ->
            itemBinding.tvBottom.setThrottledClickListener { this.onBottomClick(itemBinding, it) }
            itemBinding.ivClose.setThrottledClickListener { this.onCloseClick(itemBinding, it) }
            itemBinding.parent.setThrottledClickListener { this.onItemClick(itemBinding, it) }
        }
    }

    private fun onBottomClick(binding: ItemNewModelTrainingBinding, it: View) {
        val tag: Any? = binding.parent.getTag()
        if (tag == null) return
        // An off-size item hands its position to itemClickListener for cropping; otherwise isCover
        // is set only on the tapped index. coverSelected stays true, so the tapped bean keeps the
        // cover on rebind.
        if (items.get(tag as Int).isOffSize) {
            // 裁剪
            itemClickListener.invoke(tag)
        } else {
            // 设为封面
            items.forEachIndexed { index, newModelTrainingBean ->
                newModelTrainingBean.isCover = tag is Int && index == tag
                notifyDataSetChanged()
            }
        }
    }

    private fun onCloseClick(binding: ItemNewModelTrainingBinding, it: View) {
        val tag: Any? = binding.parent.getTag()
        if (tag == null) return
        // Removing the cover clears coverSelected, so the next bind makes the first valid image
        // bound into the new cover.
        if (items.get(tag as Int).isCover) {
            // 关闭当前封面
            coverSelected = false
        }
        // After removeAt the later positions shift down, and the full refresh rewrites their tags.
        items.removeAt(tag)
        notifyDataSetChanged()
    }

    private fun onItemClick(binding: ItemNewModelTrainingBinding, it: View) {
        val tag: Any? = binding.parent.getTag()
        if (tag == null) return
        val bean: NewModelTrainingBean = items.get(tag as Int)
        previewImage(bean)
    }

    private fun previewImage(bean: NewModelTrainingBean) {
        // The bitmap's toString is the cache key; BigImAdapter.bitmapCache must hold the bitmap
        // under that key before BigImageActivity opens the one-entry list.
        val key: String = bean.bitmap.toString()
        BigImAdapter.bitmapCache.put(key, bean.bitmap)
        val list: ArrayList<ImagesBean> = ArrayList<ImagesBean>()
        list.add(ImagesBean(key))
        BigImageActivity.startMyActivity(ActivityStackManager.getInstance().currentActivity(), list, 0, null, false, true)
    }

    /**
     * binding is null if the layout is not a data binding layout, and the row then stays unbound.
     */
    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemNewModelTrainingBinding? = DataBindingUtil.bind(itemView)
    }
}
