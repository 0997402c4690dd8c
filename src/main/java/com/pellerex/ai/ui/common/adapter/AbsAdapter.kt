/*
 * Base for RecyclerView adapters whose rows use data binding. A subclass gives the layout id and
 * fills rows in onBindViewItem. onViewHolderCreated and then onBindingCreated run once per new
 * holder, which suits listeners and sizing, while per-position data goes in onBindViewItem.
 */
package com.pellerex.ai.ui.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class AbsAdapter<T : ViewDataBinding?>(context: Context?) :
    RecyclerView.Adapter<AbsAdapter.Holder<T?>>() {

    private val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }

    override fun onBindViewHolder(holder: Holder<T?>, position: Int) {
        onBindViewItem(holder.binding, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<T?> {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(getLayoutId(), parent, false)
        return Holder<T?>(view).also {
            onViewHolderCreated(it.binding)
            onBindingCreated(it.binding)
        }
    }

    abstract fun getLayoutId(): Int

    abstract fun onBindViewItem(binding: T?, position: Int)

    abstract fun onViewHolderCreated(binding: T?)

    open fun onBindingCreated(binding:T?) {

    }

    class Holder<T : ViewDataBinding?>(itemView: View) : RecyclerView.ViewHolder(
        itemView
    ) {
        /**
         * Bound on first access and then kept, so every later bind of this holder reuses the same
         * binding object.
         */
        val binding: T by lazy { DataBindingUtil.bind<ViewDataBinding>(itemView) as T }
    }
}
