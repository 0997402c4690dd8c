/*
 * Shows one clickable hint row in a vlayout DelegateAdapter, using a layout helper the caller
 * injects. Each click logs a tracking event first. It then sends the user to LoginActivity when
 * Env.noLogin() is true, or to SettingLayoutWorksActivity otherwise.
 */
package com.pellerex.ai.ui.module.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.databinding.ItemLayoutWorksHintBinding
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.activity.SettingLayoutWorksActivity
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.EventTracker
import com.pellerex.ai.util.setThrottledClickListener

class LayoutWorksHintAdapter(
    private val context: Context,
    private val mHelper: LayoutHelper
) : DelegateAdapter.Adapter<LayoutWorksHintAdapter.MyHolder>() {

    /**
     * The same injected instance is returned on every call, so the caller controls the row's
     * layout.
     */
    override fun onCreateLayoutHelper(): LayoutHelper? {
        return mHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayoutWorksHintAdapter.MyHolder {
        // The view is inflated without a parent and attached later by RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_layout_works_hint, null)
        return MyHolder(view)
    }

    override fun onBindViewHolder(holder: LayoutWorksHintAdapter.MyHolder, position: Int) {
        // The listener is set again on every bind, replacing the previous one.
        holder.binding?.rootLayout?.setThrottledClickListener {
            // The event is logged before the login check, so both destinations are counted.
            EventTracker.trackEvent(context, "my", "set-setlayout")
            if (Env.noLogin()) {
                ActivityNavigator.startActivity(context, LoginActivity::class.java, false)
            } else {
                ActivityNavigator.startActivity(context, SettingLayoutWorksActivity::class.java, false)
            }
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemLayoutWorksHintBinding? = DataBindingUtil.bind(itemView)
    }
}
