/*
 * Shows training models as square grid cards, each with a progress bar, training-state widgets, a
 * cover image, a name and a selection mark. onBindingCreated sizes each card from the screen width
 * and stores the widths in fields that onBindViewItem later reads to size the progress bar. The
 * click handlers set in onViewHolderCreated read the row position that onBindViewItem writes into
 * binding.parent.tag. In select mode a tap toggles model.select and reports it through
 * ItemCallback. Otherwise a tap on a state-2 model opens a web page, and the more button opens a
 * popup that reports the model id.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ItemModelTrainingBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.common.activity.CommonWebActivity
import com.pellerex.ai.ui.common.bean.ModelListBean
import com.pellerex.ai.ui.common.window.PopMenuWindow
import com.pellerex.ai.util.AppUtils
import com.pellerex.ai.util.DensityUtils
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 模型训练
 */
class ModelTrainingAdapter(
    val context: Context,
    val models: MutableList<ModelListBean>,
    val callback: ItemCallback
) : AbsAdapter<ItemModelTrainingBinding>(context) {

    /**
     * These sizes are shared by every row. They are set again each time onBindingCreated runs and
     * are 0 until then.
     */
    private var itemWidth: Int = 0
    private var itemHeight: Int = 0
    private var contentWidth: Int = 0
    /**
     * When true, ivMore is hidden in states 2 and 3, and taps toggle selection instead of
     * navigating.
     */
    private var selectMode: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.item_model_training
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindingCreated(binding: ItemModelTrainingBinding?) {
        super.onBindingCreated(binding)
        binding?.let {
            // Two columns fill the screen minus 41dp of margins. For example, a 1080px screen at
            // density 3 gives (1080 - 123) / 2 = 478px, using integer division.
            itemWidth = (AppUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 41F)) / 2
            itemHeight = itemWidth

            var params = binding.cardView.layoutParams
            params.width = itemWidth
            params.height = itemHeight
            binding.cardView.layoutParams = params

            params = binding.coverImage.layoutParams
            params.width = itemWidth
            params.height = itemHeight
            binding.coverImage.layoutParams = params

            params = binding.infoLayout.layoutParams
            val paramsTitle = binding.titleBar.layoutParams

            var paramsText = binding.nameLayout.layoutParams

            // Continuing the example, 478 - 150 = 328px. This width is also the full length of the
            // progress bar.
            contentWidth = itemWidth - DensityUtils.dpToPx(context, 50F)
            paramsText.width = contentWidth
            binding.nameLayout.layoutParams = paramsText

            paramsTitle.width = contentWidth
            binding.titleBar.layoutParams = paramsTitle

            // The info layout is 10dp wider than its text rows, so 358px in the example.
            params.width = contentWidth + DensityUtils.dpToPx(context, 10F)
            binding.infoLayout.layoutParams = params
        }
    }

    override fun onBindViewItem(binding: ItemModelTrainingBinding?, itemPosition: Int) {
        binding?.let {
            val model = models[itemPosition]
            // The click handlers read this tag, because a recycled holder moves between positions.
            binding.parent.tag = itemPosition

            // The bar width scales with contentWidth, which is only set in onBindingCreated. While
            // contentWidth is still 0, or the product truncates to 0, the bar is hidden.
            val progressValue: Int = (contentWidth * model.progress).toInt()
            if (progressValue == 0) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
                val params = binding.progressBar.layoutParams as ConstraintLayout.LayoutParams
                params.width = progressValue
                binding.progressBar.layoutParams = params
            }

            // States 2 and 3 show the same widgets. Every other value is treated as still training
            // and shows the remaining-time text instead of the more button.
            when (model.aiTrainingState) {
                2 -> { // 训练成功
                    binding.stateLabel.visibility = View.GONE
                    binding.timeText.visibility = View.GONE
                    binding.timeIcon.visibility = View.GONE
                    binding.ivMore.visibility = if (!selectMode) View.VISIBLE else View.GONE
                }
                3 -> {
                    binding.stateLabel.visibility = View.GONE
                    binding.timeIcon.visibility = View.GONE
                    binding.timeText.visibility = View.GONE
                    binding.ivMore.visibility = if (!selectMode) View.VISIBLE else View.GONE
                }
                else -> { // 训练中
                    binding.stateLabel.visibility = View.VISIBLE
                    binding.ivMore.visibility = View.GONE

                    // 剩余训练时间
                    if (model.seconds == 0L) {
                        // A value of 0 seconds shows a fixed one-hour estimate.
                        binding.timeText.text = "预计还需1个小时"
                    } else if (model.seconds >= 60 * 60) {
                        // The hours are rounded up. For example, 5400s gives 1.5, which shows as 2
                        // hours.
                        binding.timeText.text = "预计还需${Math.ceil((model.seconds / 60.0f / 60.0f).toDouble()).toInt()}个小时"
                    } else {
                        // The minutes are rounded up. For example, 90s gives 1.5, which shows as 2
                        // minutes.
                        binding.timeText.text = "预计还需${Math.ceil((model.seconds / 60.0f).toDouble()).toInt()}分钟"
                    }
                    binding.timeIcon.visibility = View.VISIBLE
                    binding.timeText.visibility = View.VISIBLE
                }
            }

            // 封面图
            ImageLoader.getInstance().loadSimple(context, binding.coverImage, model.coverImageUrl)

            // 模型名称
            binding.nameText.text = model.modelName

            if (model.select) {
                binding.selectIcon.setImageResource(R.mipmap.ic_collection_select)
            } else {
                // Resource 0 clears the icon, so a recycled row does not keep a previous selection
                // mark.
                binding.selectIcon.setImageResource(0)
            }
        }
    }

    override fun onViewHolderCreated(binding: ItemModelTrainingBinding?) {
        binding?.let {
            // The handlers capture the binding, not a position, so each click looks up the row's
            // current tag.
            binding.parent.setThrottledClickListener { view ->
                onItemClick(binding, this, view)
            }

            binding.ivMore.setThrottledClickListener {
                onMoreClick(binding, this, it)
            }
        }
    }

    // 获取选择模式状态
    fun isSelectMode(): Boolean {
        return selectMode
    }

    // 设置选择模式状态
    fun setSelectMode(mode: Boolean) {
        // This only stores the flag. Rows show the new mode when they are next bound.
        selectMode = mode
    }

    fun setEditEnabled(enabled: Boolean) {
    }

    // 全选/取消全选，训练中(状态1)的模型不可选
    fun setSelectAll(selectAll: Boolean) {
        for (model in models) {
            // This changes the data only. The caller must refresh the list to show the change.
            if (model.aiTrainingState != 1) model.select = selectAll
        }
    }

    /**
     * The host receives selection toggles and the model id chosen from the popup menu.
     */
    interface ItemCallback {
        fun onSelectChanged(selected: Boolean)
        fun onModelClick(id: Long)
    }

    companion object {
        // 条目点击
        private fun onItemClick(
            binding: ItemModelTrainingBinding,
            adapter: ModelTrainingAdapter,
            view: View
        ) {
            // If the row has not been bound yet, the tag is null and the click is ignored.
            val position = binding.parent.tag ?: return
            position as Int
            val model = adapter.models[position]

            // Without config the click cannot build a URL. It starts a reload, shows a toast and
            // drops the tap, so the user must tap again.
            if (Env.configBean == null) {
                HstApplication.loadConfig()
                ToastUtils.showShort("配置错误,请重试")
                return
            }

            if (adapter.isSelectMode()) {
                // State-1 models cannot be selected, which matches setSelectAll.
                if (model.aiTrainingState == 1) {
                    return
                }
                model.select = !model.select
                // Only this row is redrawn before the host is told the new value.
                adapter.notifyItemChanged(position)
                adapter.callback.onSelectChanged(model.select)
            } else {
                // Only state 2 leads anywhere. States 1 and 3, and any other value, do nothing.
                when (model.aiTrainingState) {
                    1 -> return
                    2 -> {
                        // The "{cmid}" placeholder in the configured URL is replaced with the
                        // model's modeConfigId.
                        val url: String = Env.configBean.url.modelDraw.replace("{cmid}", "${adapter.models[position].modeConfigId}")
                        CommonWebActivity.goWeb(url)
                    }
                    3 -> return
                }
            }
        }

        // 更多点击
        private fun onMoreClick(
            binding: ItemModelTrainingBinding,
            adapter: ModelTrainingAdapter,
            view: View
        ) {
            // A missing tag ends the click before the popup is built.
            val position: Int = binding.parent.tag as Int? ?: return
            // The position is captured when the popup opens, and its action reports that model's
            // id.
            val menuWindow = PopMenuWindow(adapter.context) {
                adapter.callback.onModelClick(adapter.models[position].id)
            }
            // The popup is shifted 90dp left and 5dp up from the more button.
            menuWindow.showAsDropDown(
                binding.ivMore,
                DensityUtils.dpToPx(adapter.context, -90F),
                DensityUtils.dpToPx(adapter.context, -5F),
                Gravity.BOTTOM
            )
        }
    }
}
