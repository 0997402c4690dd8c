/*
 * Lets the user choose between works layout 1 and 2 and saves the choice to the server. initData
 * loads the saved value into preWorksLayoutType and checks the matching preview button. Both radio
 * groups write their choice into worksLayoutType. Save sends a request only when the choice
 * differs from the saved value; after a successful save it posts WorksLayoutChangedEvent so
 * listeners can react, then closes.
 */
package com.pellerex.ai.ui.common.activity

import android.os.Bundle
import android.widget.TextView
import com.pellerex.ai.R
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.data.event.WorksLayoutChangedEvent
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.databinding.ActivitySettingLayoutWorksBinding
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.clickedWithDoubleClick
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SettingLayoutWorksActivity : BasesActivity<ActivitySettingLayoutWorksBinding, BaseViewModel<*>>() {

    /** 当前选中的作品布局方式 */
    private var worksLayoutType: Int = 1

    /** 服务端已保存的作品布局方式 */
    private var preWorksLayoutType: Int = 1

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_setting_layout_works
    }

    override fun initView() {
        super.initView()
        binding?.apply {
            root.findViewById<TextView>(R.id.base_title_txt)?.text = "设置作品布局"

        }
    }

    override fun initData() {
        super.initData()
        getWorksLayout()
    }

    override fun initEvent() {
        super.initEvent()
        binding?.let {
            it.root.findViewById<TextView>(R.id.iv_app_com_back)?.clickedWithDoubleClick {
                finish()
            }

            // Both groups write the same field, so whichever group was changed last decides the
            // value that is saved.
            it.layoutTypeGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.layout_type_one -> {
                        worksLayoutType = 1
                        it.layoutTypeOne.isChecked = true
                    }
                    R.id.layout_type_two -> {
                        worksLayoutType = 2
                        it.layoutTypeTwo.isChecked = true
                    }
                    else -> {}
                }
            }
            it.previewTypeGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.preview_type_one -> {
                        worksLayoutType = 1
                        it.previewTypeOne.isChecked = true
                    }
                    R.id.preview_type_two -> {
                        worksLayoutType = 2
                        it.previewTypeTwo.isChecked = true
                    }
                    else -> {}
                }
            }

            it.btnSave.clickedWithDoubleClick {
                updateWorksLayout()
            }
        }

    }

    private fun getWorksLayout() {
        ApiRequest.getInstance().getWorksLayout { obj: JSONObject -> handleWorksLayout(this, obj) }
    }

    private fun updateWorksLayout() {
        // When nothing changed, no request is made, but the user still gets the same success toast
        // and the screen closes.
        if (preWorksLayoutType == worksLayoutType) {
            ToastUtils.showShortCenter("保存成功")
            close()
            return
        }

        ApiRequest.getInstance().updateWorksLayout(worksLayoutType) { handleWorksLayoutUpdate(this, it) }
    }


    companion object {
        @JvmStatic
        fun handleWorksLayout(activity: SettingLayoutWorksActivity, obj: JSONObject) = with(activity) {
            if (obj.has("worksLayoutType")) {
                // Any value other than 1 selects the second preview button. Checking a button in
                // the group fires the previewTypeGroup listener, which copies the loaded value
                // into worksLayoutType.
                val layoutType = obj.optInt("worksLayoutType")
                preWorksLayoutType = layoutType
                if (layoutType == 1) {
                    binding?.previewTypeOne?.isChecked = true
                } else {
                    binding?.previewTypeTwo?.isChecked = true
                }
            }
        }

        @JvmStatic
        fun handleWorksLayoutUpdate(activity: SettingLayoutWorksActivity, result: JSONObject?) = with(activity) {
            ToastUtils.showShortCenter("保存成功")
            // Recording the saved value makes a later save with no change skip the request.
            preWorksLayoutType = worksLayoutType

            // Posted only after the server call returns, so listeners see the new layout only once
            // it is stored.
            EventBus.getDefault().post(WorksLayoutChangedEvent())

            close()
        }
    }
}
