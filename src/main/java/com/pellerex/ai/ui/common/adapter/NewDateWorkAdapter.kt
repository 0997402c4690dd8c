/*
 * Shows dated groups of works as one flat list in a two-column staggered grid, with an optional
 * tip row after the last work. getItemCount adds up the works of every group. onBindViewItem turns
 * a flat position back into a group and an index, then fills the date header, span, cover size,
 * author, like state and markup. Click listeners are set once per holder in onViewHolderCreated
 * and read the bound work back from the container's tags, so they only act after a bind. The
 * companion functions carry out the likes, profile, detail screen and VIP page.
 */
package com.pellerex.ai.ui.common.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ItemNewDateWorkBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.activity.UserActivity
import com.pellerex.ai.ui.common.activity.WorkDetailActivity
import com.pellerex.ai.ui.common.bean.DateWorkBean
import com.pellerex.ai.util.AspectRatioUtil
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * The adapter reads data on every count and bind. loaderMoreListener receives each flat position
 * as it is bound.
 */
class NewDateWorkAdapter(
    val context: Context,
    val data: List<DateWorkBean>,
    val sectionName: String,
    var loadMoreVisible: Boolean = false,
    var tipText: String = "",
    private val loaderMoreListener: (position: Int) -> Unit
) : AbsAdapter<ItemNewDateWorkBinding>(context) {

    /**
     * Sets both the item width and the full-span rule. Only this class can change it, and it stays
     * at 2 here.
     */
    var spanCount = 2 // 列数
        private set
    /**
     * Stays 0 until getLayoutId runs, and binding sizes every cover from it.
     */
    private var itemWidth: Int = 0

    override fun getLayoutId(): Int {
        // Splits the screen width, minus 20dp per column, evenly across the columns. For example,
        // a 1080px screen at density 3 gives (1080 - 120) / 2 = 480px.
        itemWidth =
            (ScreenUtils.getScreenWidth(context) - ScreenUtils.dpToPx(context, spanCount * 20)) / spanCount
        return R.layout.item_new_date_work
    }

    /**
     * Counts the works of all groups plus one tip row when loadMoreVisible is set. For example,
     * groups of 3 and 2 give 5, or 6 with the tip.
     */
    override fun getItemCount(): Int {
        var workCount = 0
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            workCount += item.works.size
        }
        return if (loadMoreVisible) workCount + 1 else workCount
    }

    /**
     * Each position becomes its own view type, so RecyclerView only hands a recycled holder back
     * to the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * `this` here is the adapter; the static handlers need it to reach context and data.
     */
    override fun onViewHolderCreated(binding: ItemNewDateWorkBinding?) {
        if (binding != null) {
            binding.imHead.setThrottledClickListener {
                onAvatarClick(binding, this, it)
            }
            binding.imLike.setThrottledClickListener {
                onLikeClick(binding, this, it)
            }
            binding.ivLike.setThrottledClickListener {
                onLikeIconClick(binding, this, it)
            }

            binding.container.setThrottledClickListener {
                onItemClick(binding, this, it)
            }
            binding.tvGoVip.setThrottledClickListener {
                onVipClick(this, it)
            }
        }
    }

    override fun onBindViewItem(binding: ItemNewDateWorkBinding?, position: Int) {
        if (binding != null) {
            // The tip row takes the extra last position counted by getItemCount. Without staggered
            // layout params it falls through to the work path, finds no work for that position and
            // returns with the content shown.
            if (loadMoreVisible && position == itemCount - 1) {
                if (binding.layoutRoot.layoutParams is StaggeredGridLayoutManager.LayoutParams
                ) {
                    binding.tvTip.text = tipText
                    // The VIP button is only ever hidden here, never shown again.
                    if (Env.isCplus()) {
                        binding.tvGoVip.visibility = View.GONE
                    }

                    binding.tvDate.visibility = View.GONE
                    binding.layoutContent.visibility = View.GONE

                    // The date and content are hidden so the row shows only the tip text.
                    binding.layoutTip.visibility = View.VISIBLE

                    if (binding.layoutRoot.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                        // Full span stretches the tip across both columns.
                        val layoutParams = binding.layoutRoot.layoutParams
                        (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                            true
                    }
                    return
                }
            }
            // The holder may have been showing the tip layout, so the content views are shown
            // again first.
            binding.layoutContent.visibility = View.VISIBLE

            binding.layoutTip.visibility = View.GONE
            var work: WorksBean? = null
            var count = 0
            var realPosition = 0
            // Walks the groups with a running total until it passes position, then takes the
            // offset inside that group. For example, with groups of 3 and 2, position 4 first
            // reaches a total of 5 and gives 4 - (5 - 2) = 1, the second work of the second group.
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                count += item.works.size
                if (count > position) {
                    realPosition = position - (count - item.works.size)
                    // Index 0 shows the group title. Index 1 keeps an invisible header of the same
                    // height so the second column lines up. Later items drop the header.
                    if (realPosition == 0) {
                        binding.tvDate.text = item.title
                        binding.tvDate.visibility = View.VISIBLE
                    } else if (realPosition == 1) {
                        binding.tvDate.visibility = View.INVISIBLE
                    } else {
                        binding.tvDate.visibility = View.GONE
                    }
                    work = item.works[realPosition]
                    // The click handlers read these tags: the work object and the flat position.
                    binding.container.tag = work
                    binding.container.setTag(R.id.view_tag, position)

                    if (
                        binding.layoutRoot.layoutParams is StaggeredGridLayoutManager.LayoutParams
                    ) {
                        // The last work of a group with an odd count spans both columns. For
                        // example, in a group of 3, index 2 is full width, so the next group's
                        // header starts a fresh row.
                        val layoutParams = binding.layoutRoot.layoutParams
                        (layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan =
                            realPosition == item.works.size - 1 && item.works.size % spanCount != 0
                    }
                    break
                }
            }
            if (work == null) {
                return
            }
            //设置作品图片和高度
            binding.container.setTag(R.id.jump_type, 1)
            binding.container.setTag(R.id.jump_obj_id, work.id)
            binding.container.setTag(R.id.position_data, sectionName)
            //添加加载更多监听
            loaderMoreListener.invoke(position)

            val coverImage = work.coverImage
            // Reuses the placeholder already on the background view, and only fetches the drawable
            // on the first bind.
            var background: Drawable? = binding.ivCoverBg.drawable
            if (coverImage != null) {
                // ave is read as hex color digits, with '#' added in front, and tints the
                // placeholder shape shown behind the cover.
                if (!StringUtils2.isBlank(coverImage.ave)) {
                    if (background == null) {
                        background = context.getDrawable(R.drawable.shape_default_place_holder)
                    }
                    if (background != null) {
                        (background as GradientDrawable).setColor(Color.parseColor("#" + coverImage.ave))
                        binding.ivCover.setBackgroundColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_9e9e9e
                            )
                        )
                        binding.ivCoverBg.setImageDrawable(background)
                    }
                }
                //设置作品显示的宽高
                val layoutParams = binding.ivCover.layoutParams
                if (coverImage.height > 0 && coverImage.width > 0) {
                    // The height-to-width ratio times the column width gives the cover height. It
                    // is kept between half and twice that width. For example, at itemWidth 480, a
                    // ratio of 3.0 gives 1440, capped at 960, and a ratio of 0.25 gives 120,
                    // raised to 240.
                    val aspectRatio = AspectRatioUtil.getRatio(coverImage.height, coverImage.width, 2) //高宽比
                    var targetHeight = (itemWidth * aspectRatio).toInt()
                    // 限制高度范围：最小不低于itemWidth的一半，最大不超过itemWidth的2倍
                    val minHeight = itemWidth / 2
                    val maxHeight = itemWidth * 2
                    if (targetHeight > maxHeight) {
                        targetHeight = maxHeight
                    } else if (targetHeight < minHeight) {
                        targetHeight = minHeight
                    }
                    layoutParams.height = targetHeight
                } else {
                    // Without known dimensions the cover is square.
                    layoutParams.height = itemWidth
                }
                layoutParams.width = itemWidth
                binding.ivCover.layoutParams = layoutParams
                // Cover and background share the same params object, so they always have the same
                // size.
                binding.ivCoverBg.layoutParams = layoutParams

                ImageLoader.getInstance().loadWork(
                    context,
                    binding.ivCover, coverImage.path, work
                )
            }

            //设置作品标题
            if (!StringUtils2.isBlank(work.title)) {
                binding.tvTitle.text = work.title
            }
            //设置分享人的信息设置分享人名，查看状态
            if (work.creativeType == 5 && work.shareUser != null) {
                ImageLoader.getInstance()
                    .loadCircle(context, binding.imHead, work.shareUser.faceUrl)
                if (!StringUtils2.isBlank(
                        work.shareUser.name
                    )
                ) {
                    binding.tvName.text =
                        work.shareUser.name
                }
            } else if (work.painter != null) {
                ImageLoader.getInstance()
                    .loadCircle(context, binding.imHead, work.painter?.coverImageUrl)
                if (!StringUtils2.isBlank(
                        work.painter?.name
                    )
                ) {
                    binding.tvName.text =
                        work.painter?.name
                }
            }

            //设置点赞状态,true已点赞 false 未点赞
            binding.imLike.setImageResource(if (work.isLike) R.mipmap.ic_new_user_like else R.mipmap.ic_new_user_unlike)
            binding.ivLike.setImageResource(if (work.isLike) R.mipmap.ic_new_user_like else R.mipmap.ic_new_user_unlike)
            //设置 画手或者分享人的id
            if (work.creativeType == 5) {
                if (work.authorType == 2) {
                    if (work.shareUser != null) {
                        binding.imHead.setTag(R.id.jump_type, 5)
                        binding.imHead.setTag(R.id.jump_obj_id, work.shareUser.id)
                    }
                } else if (work.shareUser != null && work.shareUser.painterId > 0) {
                    binding.imHead.setTag(R.id.jump_type, 2)
                    binding.imHead.setTag(R.id.jump_obj_id, work.shareUser.painterId)
                }
            } else {
                binding.imHead.setTag(R.id.jump_type, 2)
                binding.imHead.setTag(R.id.jump_obj_id, work.painter?.id)
            }
            //设置图片点击打开大图查看
            binding.container.setTag(R.id.jump_type, 1)
            binding.container.setTag(R.id.jump_obj_id, work.id)
            val num = work.imageNum
            // The count badge only appears when the work has more than one image.
            binding.tvImageNum.visibility = if (num > 1) View.VISIBLE else View.GONE
            binding.tvImageNum.text = num.toString() + ""
            // The markup label only appears when advanceContentCount is positive.
            if (work.advanceContentCount > 0) {
                if (work.markup != null) {
                    //显示标签，image优化展示
                    if (StringUtils2.isEmpty(work.markup.imageUrl)) {
                        // GradientDrawable radii come in pairs for top-left, top-right,
                        // bottom-right and bottom-left, so only the top-left and bottom-right
                        // corners get 4dp.
                        val drawable = GradientDrawable()
                        drawable.cornerRadii = floatArrayOf(
                            DensityUtils.dp2px(context, 4f).toFloat(),
                            DensityUtils.dp2px(context, 4f)
                                .toFloat(), 
                            0f, 0f, 
                            DensityUtils.dp2px(context, 4f)
                                .toFloat(),
                            DensityUtils.dp2px(context, 4f)
                                .toFloat(), 
                            0f, 0f
                        )

                        // bgColor and color are parsed as given, without the '#' added for ave.
                        drawable.setColor(Color.parseColor(work.markup.bgColor))
                        binding.tvMarkup.background = drawable
                        binding.tvMarkup.setTextColor(Color.parseColor(work.markup.color))
                        work.markup.text.let {
                            binding.tvMarkup.text = it
                        }
                        binding.tvMarkup.visibility = View.VISIBLE
                        binding.ivMarkup.visibility = View.GONE
                    } else {
                        binding.tvMarkup.visibility = View.GONE
                        binding.ivMarkup.visibility = View.VISIBLE
                        // A markup image replaces the text label.
                        ImageLoader.getInstance()
                            .loadSimple(context, binding.ivMarkup, work.markup.imageUrl)
                    }
                } else {
                    binding.tvMarkup.visibility = View.VISIBLE
                    binding.ivMarkup.visibility = View.GONE
                }
            } else {
                binding.tvMarkup.visibility = View.GONE
                binding.ivMarkup.visibility = View.GONE
            }
        }
    }

    /**
     * These functions are static, so each takes the binding and adapter it works on.
     */
    companion object {
        /**
         * 处理点赞请求
         */
        private fun toggleLike(worksBean: WorksBean, likeImg: ImageView) {
            // Asks for the opposite of the current state. The result is applied in the callback.
            val isLike = !worksBean.isLike
            ApiRequest.getInstance().likeWork(
                worksBean.id,
                isLike
            ) { data ->
                handleLikeResult(isLike, worksBean, likeImg, data)
            }
        }

        /**
         * 处理点赞请求的结果
         */
        @JvmStatic fun handleLikeResult(isLike: Boolean, worksBean: WorksBean, likeImg: ImageView, data: Boolean?) {
            // Only a true result changes the work. For example, likeNum 10 becomes 11 on a like
            // and 9 on an unlike. False or null leaves count, state and icon unchanged.
            if (data == true) {
                if (isLike) {
                    worksBean.likeNum += 1
                } else {
                    worksBean.likeNum = worksBean.likeNum - 1
                }
                worksBean.isLike = isLike
                likeImg.setImageResource(if (isLike) R.mipmap.ic_new_user_like else R.mipmap.ic_new_user_unlike)
            }
        }

        private fun onAvatarClick(
            binding: ItemNewDateWorkBinding,
            adapter: NewDateWorkAdapter,
            view: View
        ) {
            // The tag is null until the holder has been bound once, and then nothing happens.
            val tag = binding.container.tag
            if (tag != null) {
                val worksBean = tag as WorksBean
                // Inside UserActivity the avatar does not open another profile.
                if (adapter.context is UserActivity) {
                    return
                }
                // Opens the share user's profile by id, and does nothing for works with no
                // shareUser.
                worksBean.shareUser?.let { UserActivity.start(it.id) }
            }
        }

        private fun onLikeClick(
            binding: ItemNewDateWorkBinding,
            adapter: NewDateWorkAdapter,
            view: View
        ) {
            val tag = binding.container.tag
            if (tag != null) {
                val worksBean = tag as WorksBean
                // Only the tapped icon is updated when the result arrives.
                toggleLike(worksBean, view as ImageView)
            }
        }

        private fun onLikeIconClick(
            binding: ItemNewDateWorkBinding,
            adapter: NewDateWorkAdapter,
            view: View
        ) {
            val tag = binding.container.tag
            if (tag != null) {
                val worksBean = tag as WorksBean
                // Behaves the same as onLikeClick for the second like icon.
                toggleLike(worksBean, view as ImageView)
            }
        }

        private fun onItemClick(
            binding: ItemNewDateWorkBinding,
            adapter: NewDateWorkAdapter,
            view: View
        ) {
            // The flat position was stored by onBindViewItem under view_tag.
            val tagPosition = binding.container.getTag(R.id.view_tag)
            if (tagPosition != null) {
                val position = tagPosition as Int
                //查看大图
                val tag = binding.container.tag
                if (tag != null) {
                    val worksBean = tag as WorksBean
                    val coverImage = worksBean.coverImage
                    // Without config the click shows a toast, reloads the config and stops.
                    if (Env.configBean == null) {
                        ToastUtils.showShort("配置错误请重试")
                        HstApplication.loadConfig()
                        return
                    }
                    if (coverImage == null) {
                        return
                    }
                    // The detail height is the cover's height-to-width ratio applied to the full
                    // screen width.
                    val workHeight =
                        (AspectRatioUtil.getRatio(
                            coverImage.height, coverImage.width,
                            2
                        ) * ScreenUtils.getScreenWidth(adapter.context)).toInt()
                    // The loop does not stop at the matching group. Every later group also passes
                    // the count check, gets a negative offset clamped to 0 and adds all its works.
                    // For example, with groups of 3 and 2 and position 1, the ids are works 1 and
                    // 2 of the first group, then both works of the second.
                    val ids = ArrayList<Long>()
                    var count = 0
                    var realPosition = 0
                    val iterator = adapter.data.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        count += item.works.size
                        if (count > position) {
                            realPosition = position - (count - item.works.size)
                            if (realPosition <= 0) {
                                realPosition = 0
                            }
                            //收集当前位置及之后所有作品的id
                            var rp = realPosition
                            val size = item.works.size
                            while (rp < size) {
                                ids.add(item.works[rp].id)
                                rp++
                            }
                        }
                    }

                    // Passes the current cover drawable, the id list, painterId, the computed
                    // height and the original image path.
                    val bundle = WorkDetailActivity.getBundle(
                        binding.ivCover.drawable,
                        ids,
                        worksBean.painterId,
                        workHeight, coverImage.originalPath
                    )
                    val intent = Intent(
                        adapter.context,
                        WorkDetailActivity::class.java
                    )
                    intent.putExtras(bundle)
                    // The scene transition needs context to be an Activity. It pairs the cover
                    // with the shared transition name from resources.
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        adapter.context as Activity,
                        Pair.create(
                            binding.ivCover,
                            adapter.context.getString(R.string.portrait_view_work_item_name)
                        )
                    ).toBundle()
                    adapter.context.startActivity(intent, options)
                }
            }

        }

        private fun onVipClick(adapter: NewDateWorkAdapter, view: View) {
            // The event is tracked before the config check, so it is recorded even when the page
            // does not open.
            EventTracker.trackEvent(adapter.context, "plus", "browsers-more")
            if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
                return
            }
            val comBundle = Bundle()
            // Fills the {fromAction} placeholder of the cplus URL with "browsingHistory". A
            // missing URL becomes an empty string.
            var url = Env.configBean.url?.cplus?.replace("{fromAction}", "browsingHistory")
            if (url == null) {
                url = ""
            }
            comBundle.putString("CommonWebActivity_weburl", url)
            ActivityUtils.startActivity(comBundle, CommonWebActivity::class.java)
        }
    }

}
