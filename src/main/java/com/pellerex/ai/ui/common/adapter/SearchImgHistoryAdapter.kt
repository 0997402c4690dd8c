/*
 * Lays out image-search history as one flat grid of thumbnails built from date groups, and the
 * first cell of each group carries the group title. A flat position is mapped back to a group and
 * an index inside it by summing group sizes, both when binding and when the grid asks for span
 * sizes. Cells are sized from itemWidth, which is set when the layout id is requested. Each bind
 * also reports its position to loaderMoreListener. Tapping a thumbnail opens the result screen for
 * the history entry stored in the cell's tag.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemSearchImgHistoryBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.SearchPictureResultActivity
import com.pellerex.ai.ui.common.bean.DateSearchImgHistoriesBean
import com.pellerex.ai.ui.common.bean.SearchImgHistoriesBean
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 以图搜图搜索图片历史记录
 *
 */
class SearchImgHistoryAdapter(
    val context: Context,
    val data: List<DateSearchImgHistoriesBean>,
    val loaderMoreListener: (position: Int) -> Unit
) :
    AbsAdapter<ItemSearchImgHistoryBinding>(context) {
    /**
     * Cell side in pixels is half of the screen width left after taking off 36dp. For a 1080px
     * screen at density 3, (1080 - 108) / 2 = 486. It stays 0 until getLayoutId runs.
     */
    var itemWidth = 0
        private set

    override fun getLayoutId(): Int {
        itemWidth = (AppUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 36f)) / 2
        return R.layout.item_search_img_history
    }

    /**
     * Counts every image of every group, so positions run across group boundaries.
     */
    override fun getItemCount(): Int = data.sumOf { it.imgHistories.size }

    override fun onBindingCreated(binding: ItemSearchImgHistoryBinding?) {
        super.onBindingCreated(binding)
        binding?.apply {
            // Makes the image square, itemWidth on each side, using itemWidth as it stands when
            // the binding is created.
            val layoutParams = ivImg.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = itemWidth
            layoutParams.width = itemWidth
        }
    }

    override fun onBindViewItem(binding: ItemSearchImgHistoryBinding?, position: Int) {
        binding?.apply {
            // Called for every bound position; the caller decides whether to load more.
            loaderMoreListener.invoke(position)
            var positionSum = 0
            // Add up group sizes until the total passes position; indexInGroup is the offset inside
            // that group. With sizes [3, 2] and position 4: 3 is not > 4, 5 is, and 4 - (5 - 2) =
            // 1.
            for ((index, dateSearchImgHistoriesBean) in data.withIndex()) {
                positionSum += dateSearchImgHistoriesBean.imgHistories.size
                if (positionSum > position) {
                    val indexInGroup =
                        position - (positionSum - dateSearchImgHistoriesBean.imgHistories.size)

                    if (indexInGroup == 0) {
                        firstTextView.text = dateSearchImgHistoriesBean.title
                        firstTextView.visibility = View.VISIBLE
                    } else if (indexInGroup == 1) {
                        // INVISIBLE keeps the title's space, so the second cell lines up with the
                        // titled first cell in the same row. Later cells drop that space with
                        // GONE.
                        firstTextView.visibility = View.INVISIBLE
                    } else {
                        firstTextView.visibility = View.GONE
                    }
                    val imgHistoriesBean =
                        dateSearchImgHistoriesBean.imgHistories[indexInGroup]
                    // Stores the whole entry so the click handler can read its url and id without
                    // finding the group again.
                    binding.constraintLayout.tag = imgHistoriesBean
                    ImageLoader.getInstance().loadSimple(
                        context,
                        ivImg,
                        imgHistoriesBean.imageUrl
                    )
                    if (imgHistoriesBean.deduct) {
                        secondTextView.visibility = View.GONE
                    } else {
                        secondTextView.visibility = View.VISIBLE
                    }
                    break
                }
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemSearchImgHistoryBinding?) {
        binding?.ivImg?.setThrottledClickListener(onClick = {
            val tag = binding.constraintLayout.tag
            tag?.apply {
                tag as SearchImgHistoriesBean
                SearchPictureResultActivity.start(
                    context,
                    tag.imageUrl,
                    tag.id
                )
            }
        })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        // The span rule applies only to a GridLayoutManager; other layout managers keep their own
        // sizing.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    var group: DateSearchImgHistoriesBean? = null
                    var positionSum = 0
                    for (dateSearchImgHistoriesBean in data) {
                        positionSum += dateSearchImgHistoriesBean.imgHistories.size
                        if (positionSum > position) {
                            group = dateSearchImgHistoriesBean
                            break
                        }
                    }
                    group?.apply {
                        val indexInGroup =
                            position - (positionSum - this.imgHistories.size)
                        // The last cell of an odd-sized group takes two spans, so the next group
                        // starts on a new row. With group sizes [3, 2], position 2 is index 2 of
                        // the group of 3 and gets 2. Position 4 is index 1 of the group of 2 and
                        // gets 1.
                        if (indexInGroup == this.imgHistories.size - 1 && this.imgHistories.size % 2 != 0) {
                            return 2
                        }
                    }
                    // A position past the last group finds no group and also gets 1.
                    return 1
                }
            }
        }
    }

}
