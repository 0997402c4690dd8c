/*
 * Supplies the category rows of a vlayout DelegateAdapter page, placed one per line by a
 * LinearLayoutHelper. Each row binds the category name as its title and builds a two-column grid
 * backed by ApplicationCentreAdapter over that category's entries, so the nested adapter handles
 * all the tiles. The first row is styled differently from the rest, with a larger top margin and a
 * gradient background.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemApplicationCentreTitleBinding
import com.pellerex.ai.ui.common.bean.ApplicationCentreBean
import com.pellerex.ai.util.DensityUtils

class ApplicationCentreTitleAdapter(val context: Context, val data: List<ApplicationCentreBean>) : DelegateAdapter.Adapter<ApplicationCentreTitleAdapter.MyHolder>()  {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * DataBindingUtil.bind can return null here, and bindTitle then does nothing for that
         * holder.
         */
        val binding: ItemApplicationCentreTitleBinding? = DataBindingUtil.bind(itemView)
    }


    fun bindTitle(binding: ItemApplicationCentreTitleBinding?, position: Int) {
        if (binding != null) {
            val bean = data[position]
            // A new grid adapter and layout manager are set on every bind, so a recycled row never
            // keeps the previous category's tiles.
            val adapter = ApplicationCentreAdapter(context, bean.centerConfigDtos)
            binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
            binding.recyclerView.adapter = adapter
            binding.titleText.text = bean.categoryName
            // The cast requires the title's parent in item_application_centre_title to be a
            // LinearLayout; the margin is changed on the existing params object.
            val params = binding.titleText.layoutParams as LinearLayout.LayoutParams
            // Row 0 gets a 20dp top margin and every other row 9dp.
            if (position == 0)
                params.topMargin = DensityUtils.dpToPx(context, 20f)
            else
                params.topMargin = DensityUtils.dpToPx(context, 9f)
            // Both branches set a background because a recycled row may still carry the other
            // style.
            if (position == 0)
                binding.rootLayout.setBackgroundResource(R.drawable.shape_gradient_blue_white)
            else
                binding.rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.colorF1F9FF))
        }
    }

    /**
     * 创建并返回item页面
     *
     * @param parent   父view
     * @param viewType 类型
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val myHolder = MyHolder(LayoutInflater.from(context).inflate(R.layout.item_application_centre_title
            , parent, false))
        // onHolderCreated is an empty hook, called once for each holder right after inflation.
        onHolderCreated(myHolder.binding)
        return myHolder
    }

    fun onHolderCreated(binding: ItemApplicationCentreTitleBinding?){}

    /**
     * 赋值
     *
     * @param holder   布局
     * @param position position
     */
    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        bindTitle(holder.binding,position)
    }


    /**
     * 获得 ItemView 的数量
     *
     * @return item
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
