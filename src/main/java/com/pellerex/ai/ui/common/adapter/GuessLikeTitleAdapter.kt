/*
 * Supplies one header row for a single work to a vlayout DelegateAdapter, laid out by a
 * SingleLayoutHelper. Binding exposes the row's cover frame through headView. It shows the comment
 * entry only when the work has comments. Tapping that entry opens CommentActivity with the work's
 * id and resource type 1. When a painter is present, the painter's user id is also passed as
 * authorId.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.blankj.utilcode.util.ActivityUtils
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.databinding.ItemGuessLikeHeadBinding
import com.pellerex.ai.ui.module.comment.CommentActivity

class GuessLikeTitleAdapter(
    private val mContext: Context,
    var work: WorksBean
) : DelegateAdapter.Adapter<GuessLikeTitleAdapter.HeadHolder>() {

    /**
     * Null until the header is first bound, then reset on every bind to the bound row's cover
     * frame.
     */
    var headView: View? = null

    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onBindViewHolder(holder: HeadHolder, position: Int) {
        val binding = holder.binding
        if (binding != null) {
            headView = binding.coverFrame
            val view = binding.rootLayout
            // Hide the comment entry when the work has no comments
            if (work.comments.isEmpty()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The click listener is attached once per created holder. It reads work only when tapped, so
     * assigning a new work changes where the tap leads without any rebind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadHolder {
        val inflate = LayoutInflater.from(mContext).inflate(
            R.layout.item_guess_like_head, parent, false
        )
        val headHolder = HeadHolder(inflate)
        setClickListener(headHolder.binding)
        return headHolder
    }

    override fun getItemCount(): Int = 1

    class HeadHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated view is not a data-binding layout. Both setClickListener and
         * onBindViewHolder allow for that.
         */
        val binding = DataBindingUtil.bind<ItemGuessLikeHeadBinding>(itemView)
    }

    private fun setClickListener(binding: ItemGuessLikeHeadBinding?) {
        binding?.rootLayout?.setOnClickListener { onHeadClick(this@GuessLikeTitleAdapter, it) }
    }


    private fun onHeadClick(adapter: GuessLikeTitleAdapter, it: View) {
        val bundle = Bundle()
        bundle.putLong("resourceId", adapter.work.id)
        bundle.putInt("resourceType", 1)
        adapter.work.painter?.run { bundle.putLong("authorId", this.userId) }
        // The bundle keys are the extras CommentActivity is started with; authorId is absent when
        // the work has no painter.
        ActivityUtils.startActivity(bundle, CommentActivity::class.java)
    }

}
