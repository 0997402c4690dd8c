/*
 * Activity that inflates activity_test through data binding and opens LoginSelectActivity when
 * tvLogin is clicked, using a throttled listener. If initEvent ran before loadViewLayout, binding
 * would still be null and the click would not be wired.
 */
package com.pellerex.ai

import androidx.databinding.DataBindingUtil
import com.pellerex.ai.base.BaseActivity
import com.pellerex.ai.databinding.ActivityTestBinding
import com.pellerex.ai.ui.common.activity.LoginSelectActivity
import com.pellerex.ai.util.setThrottledClickListener

class TestActivity : BaseActivity() {
    var binding: ActivityTestBinding ?= null
    override fun loadViewLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_test)
    }

    override fun initEvent() {
        super.initEvent()
        binding?.tvLogin?.setThrottledClickListener {
            startActivity(LoginSelectActivity::class.java)
        }
    }
}
