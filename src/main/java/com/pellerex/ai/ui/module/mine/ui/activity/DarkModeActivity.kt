/*
 * Lets the user pick dark, light or system-following night mode and save it. initView loads the
 * stored mode into mode and checks the matching radio button. The radio listener in initEvent only
 * updates mode. The save button then stores mode in AppPreferences and applies it with
 * AppCompatDelegate.
 */
package com.pellerex.ai.ui.module.mine.ui.activity

import android.os.Bundle
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.pellerex.ai.R
import com.pellerex.ai.ad.AppPreferences
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.base.BasesActivity
import com.pellerex.ai.databinding.ActivityDarkModeBinding
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.setThrottledClickListener

class DarkModeActivity: BasesActivity<ActivityDarkModeBinding, BaseViewModel<*>>() {

    /**
     * Holds one of the AppCompatDelegate MODE_NIGHT constants. It starts at 0 and is replaced by
     * the stored value in initView. Radio changes only change this field; nothing is stored until
     * save.
     */
    var mode = 0

    override fun initEvent() {
        super.initEvent()
        binding?.run {
            // A checked id outside the three cases leaves mode unchanged.
            radioGroup.setOnCheckedChangeListener { group, checkedId ->
                when(checkedId) {
                    R.id.rbDarkMode -> {
                        mode = AppCompatDelegate.MODE_NIGHT_YES
                    }
                    R.id.rbNormalMode -> {
                        mode = AppCompatDelegate.MODE_NIGHT_NO
                    }
                    R.id.rbFollowSystem -> {
                        mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                    }

                }
            }
            btnSave.setThrottledClickListener {
                // Stores the value before applying it, so initView reads the same mode back next
                // time. setDefaultNightMode may recreate running activities.
                AppPreferences.getInstance().defaultNightMode = mode
                AppCompatDelegate.setDefaultNightMode(mode)
                ToastUtils.showShortCenter("保存成功")
            }
        }
    }

    override fun initView() {
        super.initView()
        mode = AppPreferences.getInstance().defaultNightMode
        binding?.run {
            findViewById<TextView>(R.id.tv_title)?.text = "黑夜模式调整"
            findViewById<TextView>(R.id.iv_app_com_back)?.setThrottledClickListener {
                finish()
            }
        }
        // A stored value matching none of the three constants leaves the group with no button
        // checked.
        when(mode) {
            AppCompatDelegate.MODE_NIGHT_NO -> findViewById<RadioGroup>(R.id.rg)?.check(R.id.rbNormalMode)
            AppCompatDelegate.MODE_NIGHT_YES -> findViewById<RadioGroup>(R.id.rg)?.check(R.id.rbDarkMode)
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> findViewById<RadioGroup>(R.id.rg)?.check(R.id.rbFollowSystem)
        }
    }

    override fun loadViewLayout(savedInstanceState: Bundle?): Int {
        return R.layout.activity_dark_mode
    }

}
