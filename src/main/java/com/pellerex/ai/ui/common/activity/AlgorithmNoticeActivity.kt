/*
 * Shows a static notice page whose back icon in the shared header closes the activity and whose
 * header title is set in code; initData and initEvent do nothing.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityAlgorithmNoticeBinding
import com.pellerex.ai.util.setThrottledClickListener

class AlgorithmNoticeActivity : BasesActivity<ActivityAlgorithmNoticeBinding, BaseViewModel<*>>() {
    override fun loadViewLayout(bundle: Bundle?): Int = R.layout.activity_algorithm_notice

    override fun initView() {
        binding?.run {
            // Both header views are looked up by id with safe calls, so a layout without one of
            // them just skips that step.
            root.findViewById<ImageView>(R.id.iv_app_com_back)?.setThrottledClickListener {
                finish()
            }
            root.findViewById<TextView>(R.id.title)?.text = "算法备案公示"
        }
    }

    override fun initData() {

    }

    override fun initEvent() {

    }
}
