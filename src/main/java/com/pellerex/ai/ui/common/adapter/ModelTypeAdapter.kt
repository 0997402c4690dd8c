/*
 * Lists model types, each with a radio-style icon and a name, and keeps at most one selected. At
 * bind time the row position goes into ivBtn.tag. Tapping either the icon or the name reads that
 * tag and makes that row the only selected one.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.View
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemModelTypeBinding
import com.pellerex.ai.ui.common.bean.ModelTypeBean
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 模型类型
 */
class ModelTypeAdapter(
    context: Context,
    datas: MutableList<ModelTypeBean>
) : AbsAdapter<ItemModelTypeBinding>(context) {

    val models: MutableList<ModelTypeBean> = datas

    override fun getLayoutId(): Int {
        return R.layout.item_model_type
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun onBindViewItem(binding: ItemModelTypeBinding?, itemPosition: Int) {
        binding?.let {
            binding.ivBtn.tag = itemPosition
            val model = models[itemPosition]
            if (model.select) {
                binding.ivBtn.setImageResource(R.mipmap.ic_model_select)
            } else {
                binding.ivBtn.setImageResource(R.mipmap.ic_model_unselect)
            }

            binding.tvName.text = model.name
        }
    }

    override fun onViewHolderCreated(binding: ItemModelTypeBinding?) {
        binding?.let {
            binding.ivBtn.setThrottledClickListener {
                onIconClick(this, it)
            }

            binding.tvName.setThrottledClickListener {
                onNameClick(binding, this, it)
            }
        }
    }

    companion object {
        // 图标点击
        private fun onIconClick(adapter: ModelTypeAdapter, view: View) {
            val position = view.tag ?: return

            var index = 0
            adapter.models.forEach {
                // Each model's flag is rewritten, so every row except the tapped one is cleared. A
                // non-Int tag clears them all.
                it.select = position is Int && index == position
                index++
            }
            // The whole list is refreshed because the previously selected row could be anywhere.
            adapter.notifyDataSetChanged()
        }

        // 名称点击
        private fun onNameClick(binding: ItemModelTypeBinding, adapter: ModelTypeAdapter, view: View) {
            // tvName carries no tag of its own, so the position is read from the icon's tag.
            val position = binding.ivBtn.tag ?: return

            var index = 0
            adapter.models.forEach {
                it.select = position is Int && index == position
                index++
            }
            adapter.notifyDataSetChanged()
        }
    }
}
