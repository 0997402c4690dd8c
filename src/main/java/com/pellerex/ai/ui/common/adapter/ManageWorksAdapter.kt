/*
 * Shows works grouped into date sections as one flat list of cards in a two-column staggered grid,
 * and lets the user open a work, like it, or select works in manage mode. getItemCount and
 * onBindViewItem treat the sections as laid end to end, so a flat adapter position is mapped back
 * to a section and an index inside it by running sums of section sizes; onItemClick repeats the
 * same walk. Click handlers are attached once per holder and find their work through tags that
 * each bind writes onto the a view. Selection lives in selectedIds, which binds, clicks and
 * selectAll read or change, and selection changes from taps are reported through
 * OnSelectionChangedListener.
 */
package com.pellerex.ai.ui.common.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ItemCollectWorkBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.UserActivity
import com.pellerex.ai.ui.common.activity.WorkDetailActivity
import com.pellerex.ai.ui.common.bean.DateWorkBean
import com.pellerex.ai.util.AspectRatioUtil
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ScreenUtils
import com.pellerex.ai.util.StringUtils2
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * data is read on every count, bind and click, so its sections and works lists must match what the
 * RecyclerView was last notified of; loaderMoreListener receives the flat position of every item
 * bound.
 */
class ManageWorksAdapter(
    private val context: Context,
    private val data: List<DateWorkBean>,
    private val sectionName: String,
    private var isManageMode: Boolean,
    private val loaderMoreListener: (Int) -> Unit
) : AbsAdapter<ItemCollectWorkBinding>(context) {

    /**
     * Only affects section titles and full-span layout during binding; setSelectMode changes it
     * without a refresh, so it takes effect on the next bind.
     */
    private var selectMode = false

    /**
     * Ids of selected works; every path that adds an id checks contains first, so an id appears at
     * most once.
     */
    private val selectedIds: MutableList<Long> = mutableListOf()

    private var selectionListener: OnSelectionChangedListener? = null

    private var spanCount = 2
    /**
     * Width of one grid cell in pixels: screen width minus dp2px(spanCount * 20), split across
     * spanCount columns. If the screen is 1080 px wide and dp2px(40) returns 120, each cell is
     * (1080 - 120) / 2 = 480 px. It is computed once at construction.
     */
    private var itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, spanCount * 20)) / spanCount

    /**
     * Called after onItemClick toggles a work in manage mode; selectAll does not call it.
     */
    interface OnSelectionChangedListener {
        fun onSelectionChanged()
    }

    fun setSelectionListener(listener: OnSelectionChangedListener?) {
        this.selectionListener = listener
    }

    fun getSelectionListener(): OnSelectionChangedListener? {
        return selectionListener
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    override fun getLayoutId(): Int {
        return R.layout.item_collect_work
    }

    /**
     * Sum of all section sizes, e.g. sections of 3 and 4 works give 7; no separate header rows are
     * counted, since titles are drawn inside the item views.
     */
    override fun getItemCount(): Int {
        var itemCount = 0
        data.forEach { itemCount += it.works.size }
        return itemCount
    }

    /**
     * Runs once per holder, so the listeners read the current work from a's tag at click time;
     * this here is the adapter, passed on to the static handlers in the companion.
     */
    override fun onViewHolderCreated(binding: ItemCollectWorkBinding?) {
        if (binding == null) {
            return
        }
        binding.c.setThrottledClickListener { onAvatarClick(binding, it) }
        binding.e.setThrottledClickListener { onLikeClick(binding, this, it) }
        binding.g.setThrottledClickListener { onLikeIconClick(binding, this, it) }
        binding.a.setThrottledClickListener { onItemClick(binding, this, binding, it) }
    }

    override fun onBindViewItem(binding: ItemCollectWorkBinding?, position: Int) {
        if (binding == null) {
            return
        }
        // 查找当前position属于哪个section
        var worksBean: WorksBean? = null
        // Running total of section sizes; the first section whose total exceeds position holds the
        // item. With sections of 3 and 4 works, position 5 passes 3, stops at 7, and gives
        // itemPosition 5 - (7 - 4) = 2.
        var count = 0
        // 查找当前position属于哪个section
        for (dateWorkBean in data) {
            count += dateWorkBean.works.size
            if (count > position) {
                val itemPosition = position - (count - dateWorkBean.works.size)
                
                // 设置标题
                when {
                    // The first item of a section shows the title in k; the second sets k
                    // INVISIBLE, which still takes layout space, so it lines up with the first
                    // cell of the row; every other item, and any item in select mode, uses GONE.
                    itemPosition == 0 && !isSelectMode() -> {
                        binding.k.text = dateWorkBean.title
                        binding.k.visibility = View.VISIBLE
                    }
                    itemPosition == 1 && !isSelectMode() -> {
                        binding.k.visibility = View.INVISIBLE
                    }
                    else -> {
                        binding.k.visibility = View.GONE
                    }
                }
                
                worksBean = dateWorkBean.works[itemPosition]
                // The work and its flat position are stored as tags so the handlers registered in
                // onViewHolderCreated can find them for whichever item the holder currently shows.
                binding.a.tag = worksBean
                binding.a.setTag(R.id.tag_is_responding, position) // 🔧 保存当前网格位置

                val layoutParams = binding.i.layoutParams
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    // 非选择模式下，如果是最后一个项目且所在分组的项目总数不是spanCount的倍数，则占满整行
                    if (!isSelectMode()) {
                        // With two columns a section of odd size ends with a lone item; full span
                        // gives it the whole row so the next section starts a new row. A section
                        // of 5 works makes index 4 full span; a section of 4 makes none.
                        layoutParams.isFullSpan = (itemPosition == dateWorkBean.works.size - 1 && 
                                                  dateWorkBean.works.size % spanCount != 0)
                    } else {
                        layoutParams.isFullSpan = false
                    }
                }
                break
            }
        }
        
        // Null only when position is at or beyond the total of all sections, in which case nothing
        // more is bound.
        if (worksBean == null) {
            return
        }
        
        val worksBeanFinal = worksBean
        binding.a.setTag(R.id.tag_is_activity, 1) // 1是作品
        binding.a.setTag(R.id.tag_work, worksBeanFinal.id)
        binding.a.setTag(R.id.tag_find_work_jump, sectionName)

        // Called on every bind with the flat position, so any threshold for loading more has to be
        // applied by the listener.
        loaderMoreListener(position)

        // 加载封面图
        val coverImage = worksBeanFinal.coverImage
        // A drawable already in d is reused, so a recycled holder recolors its existing
        // placeholder instead of loading the shape again.
        var drawable: Drawable? = binding.d.drawable
        if (coverImage != null) {
            if (!StringUtils2.isBlank(coverImage.ave)) {
                if (drawable == null) {
                    drawable = context.getDrawable(R.drawable.shape_rect_solid_alphabet)
                }
                // The placeholder is filled with the color from coverImage.ave prefixed with "#".
                if (drawable != null) {
                    (drawable as GradientDrawable).setColor(Color.parseColor("#" + coverImage.ave))
                    binding.f.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))
                    binding.d.setImageDrawable(drawable)
                }
            }
            
            val layoutParams = binding.f.layoutParams
            // Height follows the cover's ratio from AspectRatioUtil.divide, clamped between half
            // and twice itemWidth: with itemWidth 480, a ratio of 3.0 gives 1440, cut to 960, and
            // 0.25 gives 120, raised to 240. A cover without both dimensions positive gets a
            // square cell.
            if (coverImage.height > 0 && coverImage.width > 0) {
                val ratio = AspectRatioUtil.divide(coverImage.height, coverImage.width, 2)
                val height = (ratio * itemWidth).toInt()
                layoutParams.height = if (height > itemWidth * 2) {
                    itemWidth * 2
                } else if (height < itemWidth / 2) {
                    itemWidth / 2 
                } else {
                    height
                }
            } else {
                layoutParams.height = itemWidth
            }
            layoutParams.width = itemWidth
            binding.f.layoutParams = layoutParams
            // f and d share one LayoutParams object, so both get the same size.
            binding.d.layoutParams = layoutParams
            ImageLoader.getInstance().loadWork(context, binding.f, coverImage.path, worksBeanFinal)
        }
        
        // 加载作者信息
        if (worksBeanFinal.creativeType == 5 && worksBeanFinal.shareUser != null) {
            // For creativeType 5 the avatar and name come from shareUser, otherwise from painter;
            // a blank name leaves l's text as it was.
            ImageLoader.getInstance().loadCircle(context, binding.c, worksBeanFinal.shareUser!!.faceUrl)
            if (!StringUtils2.isBlank(worksBeanFinal.shareUser!!.name)) {
                binding.l.text = worksBeanFinal.shareUser!!.name
            }
        } else if (worksBeanFinal.painter != null) {
            ImageLoader.getInstance().loadCircle(context, binding.c, worksBeanFinal.painter?.coverImageUrl)
            if (!StringUtils2.isBlank(worksBeanFinal.painter?.name)) {
                binding.l.text = worksBeanFinal.painter?.name
            }
        }
        
        // 设置点赞状态
        binding.e.setImageResource(if (worksBeanFinal.isLike) R.mipmap.icon_big_follow_selected else R.mipmap.icon_big_follow_unselected)
        // e and g show the same like icon, and a tap on either goes through toggleLike.
        binding.g.setImageResource(if (worksBeanFinal.isLike) R.mipmap.icon_big_follow_selected else R.mipmap.icon_big_follow_unselected)
        
        // 设置tags
        if (worksBeanFinal.creativeType == 5) {
            if (worksBeanFinal.authorType == 2 && worksBeanFinal.shareUser != null) {
                // These c tags record the target of the avatar: 5 with the user id when authorType
                // is 2, otherwise 2 with the painter id if shareUser has a positive painterId; a
                // creativeType 5 work matching neither gets no new c tags.
                binding.c.setTag(R.id.tag_is_activity, 5) // 5是用户
                binding.c.setTag(R.id.tag_work, worksBeanFinal.shareUser!!.id)
            } else if(worksBeanFinal.shareUser != null && worksBeanFinal.shareUser!!.painterId > 0) {
                binding.c.setTag(R.id.tag_is_activity, 2) // 2是画师
                binding.c.setTag(R.id.tag_work, worksBeanFinal.shareUser!!.painterId)
            }
        } else {
            binding.c.setTag(R.id.tag_is_activity, 2) // 2是画师
            binding.c.setTag(R.id.tag_work, worksBeanFinal.painter?.id)
        }
        
        binding.a.setTag(R.id.tag_is_activity, 1) // 1是作品
        binding.a.setTag(R.id.tag_work, worksBeanFinal.id)
        
        // 处理多图信息
        val imageNumber = worksBeanFinal.imageNum
        // The count in j appears only for works with more than one image.
        binding.j.visibility = if (imageNumber > 1) View.VISIBLE else View.GONE
        binding.j.text = imageNumber.toString() + ""
        
        // 处理标记信息
        if (worksBeanFinal.advanceContentCount > 0) {
            val markup = worksBeanFinal.markup
            if (markup != null) {
                if (StringUtils2.isEmpty(markup.imageUrl)) {
                    val markupBackground = GradientDrawable()
                    // cornerRadii holds x and y radii for top-left, top-right, bottom-right and
                    // bottom-left in that order, so only top-left and bottom-right are rounded, by
                    // DensityUtils.dp2px(4).
                    markupBackground.cornerRadii = floatArrayOf(
                        DensityUtils.dp2px(context, 4f).toFloat(),
                        DensityUtils.dp2px(context, 4f).toFloat(),
                        0f,
                        0f,
                        DensityUtils.dp2px(context, 4f).toFloat(),
                        DensityUtils.dp2px(context, 4f).toFloat(),
                        0f,
                        0f
                    )
                    markupBackground.setColor(Color.parseColor(markup.bgColor))
                    binding.m.background = markupBackground
                    binding.m.setTextColor(Color.parseColor(markup.color))
                    binding.m.text = markup.text
                    binding.m.visibility = View.VISIBLE
                    binding.h.visibility = View.GONE
                } else {
                    binding.m.visibility = View.GONE
                    binding.h.visibility = View.VISIBLE
                    ImageLoader.getInstance().loadSimple(
                        context, binding.h,
                        markup.imageUrl
                    )
                }
            } else {
                binding.m.visibility = View.VISIBLE
                binding.h.visibility = View.GONE
            }
        } else {
            binding.m.visibility = View.GONE
            binding.h.visibility = View.GONE
        }

        // b shows only in manage mode for selected works; this keeps recycled holders in step with
        // selectedIds, since onItemClick changes b directly only for the tapped item.
        if (isManageMode() && getSelectedIds().contains(worksBeanFinal.id)) {
            binding.b.visibility = View.VISIBLE
        } else {
            binding.b.visibility = View.GONE
        }
    }

    fun isManageMode(): Boolean {
        return isManageMode
    }

    /**
     * Only the flag changes; visible items keep their b state until rebound.
     */
    fun setManageMode(manageMode: Boolean) {
        isManageMode = manageMode
    }

    fun isSelectMode(): Boolean {
        return selectMode
    }

    /**
     * Returns the live list, so callers and onItemClick change the selection in place.
     */
    fun getSelectedIds(): MutableList<Long> {
        return selectedIds
    }

    /**
     * true adds every work id of all sections, skipping ids already present; false clears the
     * list. notifyDataSetChanged rebinds so b matches; the selection listener is not called.
     */
    fun selectAll(selectedAll: Boolean) {
        if (selectedAll) {
            for (i in data.indices) {
                for (j in data[i].works.indices) {
                    val id = data[i].works[j].id
                    if (!selectedIds.contains(id)) {
                        selectedIds.add(id)
                    }
                }
            }
        } else {
            selectedIds.clear()
        }
        notifyDataSetChanged()
    }

    /**
     * 处理喜欢操作（点赞/取消点赞）
     */
    private fun toggleLike(workBean: WorksBean, ivLike: ImageView) {
        // The requested state is the inverse of the current flag; the work and icon change only
        // when likeWork's callback runs updateLikeState with its result.
        val targetLike = !workBean.isLike
        ApiRequest.getInstance().likeWork(workBean.id, targetLike,
            { data -> updateLikeState(targetLike, workBean, ivLike, data) })
    }

    companion object {
        /**
         * Position and work come from tags written in onBindViewItem, and the handler returns if
         * either tag is missing.
         */
        private fun onItemClick(itemBinding: ItemCollectWorkBinding, adapter: ManageWorksAdapter, binding: ItemCollectWorkBinding, v: View?) {
            // 获取位置信息
            val tagIsResponding = itemBinding.a.getTag(R.id.tag_is_responding) ?: return
            val itemPosition = tagIsResponding as Int
            val tagWorksBean = itemBinding.a.tag ?: return
            val worksBean = tagWorksBean as WorksBean
            val coverImage = worksBean.coverImage
            
            // 如果是选择模式，则切换选中状态
            if (adapter.isManageMode()) {
                if (adapter.getSelectedIds().contains(worksBean.id)) {
                    adapter.getSelectedIds().remove(worksBean.id)
                    binding.b.visibility = View.GONE
                } else {
                    adapter.getSelectedIds().add(worksBean.id)
                    binding.b.visibility = View.VISIBLE
                }
                
                // 通知选择状态变更
                adapter.getSelectionListener()?.onSelectionChanged()
                return
            }

            // 否则，进入详情页
            if (Env.configBean == null) {
                ToastUtils.showShort("配置错误请重试")
                HstApplication.loadConfig()
                return
            }

            if (coverImage == null) {
                return
            }

            // 计算图片显示高度并收集所有相关作品
            val height = (ScreenUtils.getScreenWidth(adapter.context) * AspectRatioUtil.divide(coverImage.height, coverImage.width, 2)).toInt()
            val ids: MutableList<Long> = ArrayList()
            var totalItems = 0
            
            // 收集所有相关作品ID
            for (dateWorkBean in adapter.data) {
                totalItems += dateWorkBean.works.size
                if (totalItems > itemPosition) {
                    var startIndex = itemPosition - (totalItems - dateWorkBean.works.size)
                    if (startIndex <= 0) {
                        startIndex = 0
                    }
                    for (index in startIndex until dateWorkBean.works.size) {
                        ids.add(dateWorkBean.works[index].id)
                    }
                }
            }
            
            // 创建Bundle并启动详情页
            val bundle = WorkDetailActivity.getBundle(
                itemBinding.f.drawable,
                ids,
                worksBean.painterId,
                height,
                coverImage.originalPath
            )
            val intent = Intent(adapter.context, WorkDetailActivity::class.java)
            intent.putExtras(bundle)
            
            // The cast needs adapter.context to be an Activity; f is shared under the
            // transition_shared name.
            val compat = ActivityOptions.makeSceneTransitionAnimation(
                adapter.context as Activity,
                Pair.create(itemBinding.f, adapter.context.getString(R.string.transition_shared))
            )
            adapter.context.startActivity(intent, compat.toBundle())
        }

        /**
         * Opens the share user's page when the work has one; a work with only a painter does
         * nothing here, whatever tags c holds.
         */
        private fun onAvatarClick(binding: ItemCollectWorkBinding, v: View?) {
            val tag = binding.a.tag ?: return
            val work = tag as WorksBean
            work.shareUser?.let {
                UserActivity.start(it.id)
            }
        }

        /**
         * 处理点赞操作
         */
        private fun onLikeClick(binding: ItemCollectWorkBinding, adapter: ManageWorksAdapter, v: View?) {
            // v is cast to ImageView and only that view is updated by updateLikeState; the other
            // like icon keeps its old image until the item is rebound.
            val tagWorksBeanHome = binding.a.tag ?: return
            adapter.toggleLike(tagWorksBeanHome as WorksBean, v as ImageView)
        }

        /**
         * 处理点赞图标点击操作
         */
        private fun onLikeIconClick(binding: ItemCollectWorkBinding, adapter: ManageWorksAdapter, v: View?) {
            val tagWorksBeanHome = binding.a.tag ?: return
            adapter.toggleLike(tagWorksBeanHome as WorksBean, v as ImageView)
        }

        /**
         * 更新点赞状态UI
         */
        @JvmStatic fun updateLikeState(liked: Boolean, work: WorksBean, ivLike: ImageView, success: Boolean?) {
            // likeNum moves by one only when success is true, but isLike and the icon follow liked
            // either way.
            if (liked) {
                if (success!!) {
                    work.likeNum = work.likeNum + 1
                }
            } else {
                if (success!!) {
                    work.likeNum = work.likeNum - 1
                }
            }
            work.isLike = liked
            ivLike.setImageResource(if (liked) R.mipmap.icon_big_follow_selected else R.mipmap.icon_big_follow_unselected)
        }
    }
}
