/*
 * Lets a user pick preference options. loadOptions fires three independent requests: the option
 * groups, the user's current preferences and the allowed maximum; each fills its own list or
 * value. markSelected runs after either of the first two succeeds and checks candidates only once
 * both lists are filled, so the outcome does not depend on which answer arrives first. save sends
 * the keys in options unless their number exceeds maxCount, and searchTags fills tags separately.
 */
package com.pellerex.ai.ui.common.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.base.BaseRepository
import com.pellerex.ai.base.BaseViewModel
import com.pellerex.ai.api.request.ApiRequest
import com.pellerex.ai.ui.common.bean.Option
import com.pellerex.ai.ui.common.bean.PreferenceGroup
import com.pellerex.ai.ui.common.bean.PreferenceOptionListBean
import com.pellerex.ai.ui.common.bean.Tag
import com.pellerex.ai.ui.common.bean.TagSearchBean
import com.pellerex.ai.ui.common.bean.UserPreferences
import com.pellerex.ai.util.ToastUtils
import com.pellerex.ai.util.binding.Action
import com.pellerex.ai.util.binding.ReplyCommand
import org.json.JSONObject

class LabelViewModel(application: Application) :
    BaseViewModel<BaseRepository?>(application) {
    /**
     * Holds the user's chosen preferences as returned by the server; save submits exactly these
     * keys, not the checked state of the group candidates.
     */
    val options = ObservableArrayList<Option?>()
    val groups = ObservableArrayList<PreferenceGroup?>()
    val tags = ObservableArrayList<Tag?>()
    val hasSelection = ObservableBoolean()
    val showMaxWarning = ObservableBoolean()
    /**
     * Starts at 5 and is replaced by onCountLoaded once the count request answers.
     */
    val maxCount = ObservableInt(5)

    val saveCommand = ReplyCommand<Any?>(Action { save(true) })

    fun loadOptions() {
        loadingVisible.set(true)
        ApiRequest.getInstance().getPreferenceOptionList(
            object : ResponseListener<PreferenceOptionListBean?> {
                override fun onSuccess(data: PreferenceOptionListBean?) {
                    if (data == null || data.preferenceGroup == null) return
                    groups.clear()
                    groups.addAll(data.preferenceGroup.filterNotNull())
                    markSelected()
                }

                override fun onMessage(message: String) {
                    ResponseDispatcher.dispatchMessage(this, message)
                    loadingVisible.set(false)
                }

                override fun onError(throwable: Exception) {
                    ResponseDispatcher.dispatchError(this, throwable)
                }
            },
        )
        ApiRequest.getInstance().getUserPreferences(
            object : ResponseListener<UserPreferences?> {
                override fun onSuccess(data: UserPreferences?) {
                    if (data == null) return
                    options.clear()
                    options.addAll(data.preferences)
                    markSelected()
                }

                override fun onMessage(message: String) {
                    ResponseDispatcher.dispatchMessage(this, message)
                    loadingVisible.set(false)
                }

                override fun onError(throwable: Exception) {
                    ResponseDispatcher.dispatchError(this, throwable)
                }
            },
        )
        ApiRequest.getInstance()
            .getPreferenceCount { onCountLoaded(it) }
    }

    fun onCountLoaded(result: JSONObject?) {
        if (result != null) {
            // optInt yields 0 when the count key is missing, which makes any non-empty selection
            // exceed the limit in save.
            maxCount.set(result.optInt("count"))
        }
    }

    fun save(showSuccess: Boolean) {
        if (options.size == 0) {
            return
        }
        // More selected options than maxCount shows a warning instead of submitting; for example 6
        // options with a count of 5 is rejected.
        if (maxCount.get() < options.size) {
            showMaxWarning.set(true)
            return
        }
        val keys: MutableList<String?> = ArrayList<String?>()
        for (option in options) {
            keys.add(option!!.key)
        }
        ApiRequest.getInstance()
            .submitPreference(-1, keys.toTypedArray<String?>()) { showSaveSuccess(showSuccess, it) }
    }

    companion object {
        @JvmStatic
        fun showSaveSuccess(showSuccess: Boolean, message: String) {
            if (showSuccess) {
                ToastUtils.showShortCenter("修改成功")
            }
        }
    }

    fun searchTags(keyword: String) {
        // An empty keyword sends nothing and leaves the previous tag results in place.
        if (keyword.isEmpty()) {
            return
        }
        ApiRequest.getInstance()
            .searchTag(keyword) { onTagsLoaded(it) }
    }

    fun onTagsLoaded(result: TagSearchBean?) {
        if (result != null) {
            tags.clear()
            tags.addAll(result.tags)
        }
    }

    /**
     * Matching is by key across every candidate of every group: a stored option with key a checks
     * each candidate keyed a in any group. Candidates are only ever set to checked here, never
     * cleared. hasSelection becomes true whenever both lists are non-empty, even if no key
     * matched. loadingVisible is cleared first, so an early return still hides the spinner.
     */
    fun markSelected() {
        loadingVisible.set(false)
        if (options.size == 0 || groups.size == 0) {
            return
        }
        for (option in options) {
            for (group in groups) {
                for (candidate in group!!.optionList) {
                    if (candidate.key == option!!.key) {
                        candidate.isChecked = true
                    }
                }
            }
        }
        hasSelection.set(true)
    }
}
