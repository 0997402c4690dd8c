/*
 * Shows the personal-information collection list: it titles the shared header, makes the back
 * button finish the screen, and makes each of three rows open a web page whose URL comes from the
 * loaded app config in Env.configBean.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.widget.TextView
import com.pellerex.ai.R
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.base.application.HstApplication
import com.pellerex.ai.databinding.ActivityInformationInventoryBinding
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

class InformationInventoryActivity :BasesActivity<ActivityInformationInventoryBinding, BaseViewModel<*>>(){
    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_information_inventory
    }
    override fun initView() {
        super.initView()
        binding?.apply {
            // The title and back views come from an included header, so they are looked up by id
            // on the root rather than through binding fields; a failed lookup is skipped by the
            // safe call.
            root.findViewById<TextView>(R.id.tv_title)?.setText("个人信息收集清单")
        }
    }

    override fun initEvent() {
        super.initEvent()
        binding?.apply {
            root.findViewById<TextView>(R.id.iv_app_com_back)?.setThrottledClickListener { finish() }
            rlUserInfo.setThrottledClickListener {
                // When configBean is still null, the fallback after ?: asks the application to
                // load the config again and shows a retry toast, so a later tap can open the page
                // once loading succeeds; the other two rows repeat this with their own URL.
                Env.configBean?.let {
                    CommonWebActivity.goWeb(it.url.aiPrivacyUserInfo)
                } ?: apply {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                }
            }
            rlDeviceInfo.setThrottledClickListener{
                Env.configBean?.let {
                    CommonWebActivity.goWeb(it.url.aiPrivacyDeviceInfo)
                } ?: apply {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                }
            }
            rlDevicePermission.setThrottledClickListener{
                Env.configBean?.let {
                    CommonWebActivity.goWeb(it.url.aiPrivacyDeviceAuthority)
                } ?: apply {
                    HstApplication.loadConfig()
                    ToastUtils.showShort("配置错误,请重试")
                }
            }
        }
    }
}
