/*
 * Holds state for a model screen whose expand toggle is gated on sign-in. toggleCommand opens
 * LoginActivity from the current activity when no account is present, and otherwise flips
 * expanded.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.pellerex.ai.api.bean.Env
import com.pellerex.ai.base.BaseRepository
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.ui.common.activity.LoginActivity
import com.pellerex.ai.ui.common.bean.ModelListBean
import com.pellerex.ai.ui.module.home.bean.BannerBean
import com.pellerex.ai.util.ActivityNavigator
import com.pellerex.ai.util.ActivityStackManager
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand

/**
 * Holds the model screen's banners, models, selected count and the expanded toggle.
 */
class ModelModel(application: Application) : BaseViewModel<BaseRepository?>(application) {
    var selectableCount: Int = 0

    val expanded = ObservableBoolean()
    val loading = ObservableBoolean()
    /**
     * banners and models are plain lists, so changes to them do not notify bindings the way the
     * observable fields here do.
     */
    val banners: MutableList<BannerBean?> = ArrayList<BannerBean?>()
    val models: MutableList<ModelListBean> = ArrayList<ModelListBean>()
    val selectedCount = ObservableInt()

    var bannersLoaded: Boolean = false
    var modelsLoaded: Boolean = false

    val toggleCommand = ReplyCommand<Any?>(Action { toggleExpanded() })

    /**
     * Without a signed-in account, expanded is left unchanged, so the first toggle after login
     * flips it from its last value.
     */
    private fun toggleExpanded() {
        if (Env.accountVo == null) {
            ActivityNavigator.startActivity(
                ActivityStackManager.getInstance().currentActivity(),
                LoginActivity::class.java,
                false,
            )
            return
        }
        expanded.set(!expanded.get())
    }
}
