/*
 * Supplies one header row to a vlayout DelegateAdapter. The row is inflated from
 * item_comment_details_title, and its data binding is created inside HeadHolder. bindHeader runs
 * once, when the holder is created; onBindViewHolder does no binding work. So anything written
 * into the header lives for the holder's whole life and is not refreshed on rebinds.
 */
package com.pellerex.ai.ui.module.dynamic.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.databinding.ItemCommentDetailsTitleBinding

class CommentDetailsTitleAdapter(
    private val mContext: Context
) : DelegateAdapter.Adapter<CommentDetailsTitleAdapter.HeadHolder>() {

    /**
     * The single-item layout helper comes from SingleLayoutHelper(), created fresh on each call.
     */
    override fun onCreateLayoutHelper(): LayoutHelper? = SingleLayoutHelper()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadHolder {
        // Passing the parent with attachToRoot false lets the XML layout params resolve against
        // the RecyclerView while leaving attachment to the RecyclerView.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_comment_details_title, parent, false)
        val headHolder = HeadHolder(view)
        bindHeader(headHolder.binding)
        return headHolder
    }

    override fun onBindViewHolder(viewHolder: HeadHolder, position: Int) {
        viewHolder.binding
    }

    /**
     * The count is fixed at 1, matching the single-item layout helper.
     */
    override fun getItemCount(): Int = 1

    private fun bindHeader(binding: ItemCommentDetailsTitleBinding?) {

    }

    class HeadHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, so every use goes through a safe call.
         */
        val binding: ItemCommentDetailsTitleBinding? = DataBindingUtil.bind(itemView)
    }
}
