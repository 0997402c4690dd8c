/*
 * Lists users that can be mentioned on a work, each with a round avatar and a name, and reports
 * the tapped user's index through itemOnClickListener. The index is written into the row's tag on
 * every bind. The single click handler created with the holder reads it back.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemSelectReminderUserBinding
import com.pellerex.ai.glide.ImageLoader
import com.pellerex.ai.ui.module.mine.bean.UserBean
import com.pellerex.ai.util.setThrottledClickListener

/**
 * 选择作品要@的人的适配器
 * @param data 用户列表
 * @param itemOnClickListener 选中条目监听器
 */
class SelectReminderUserAdapter(
    val context: Context,
    val data: List<UserBean>,
    val itemOnClickListener: (position: Int) -> Unit
) : AbsAdapter<ItemSelectReminderUserBinding>(context) {
    override fun getItemCount(): Int {
        return data.size
    }

    override fun getLayoutId(): Int {
        return R.layout.item_select_reminder_user
    }

    override fun onBindViewItem(binding: ItemSelectReminderUserBinding?, position: Int) {
        binding?.apply {
            // The tag is null only before the first bind, and a tap at that point does nothing.
            binding.parent.tag = position
            val user = data[position]
            ImageLoader.getInstance().loadCircle(context, binding.imageView, user.faceUrl)
            binding.textView.text = user.name
        }
    }

    override fun onViewHolderCreated(binding: ItemSelectReminderUserBinding?) {
        binding?.parent?.setThrottledClickListener(onClick = {
            val tag = binding.parent.tag
            tag?.apply {
                itemOnClickListener.invoke(tag as Int)
            }
        })
    }
}
