/*
 * Handles one page of unfollowed users for ObserverFragment. It parses the reply, replaces the
 * adapter's beans when usersPage is 1 and appends them otherwise, then sets the error or empty
 * view.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.view.View
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.databinding.FragmentObserveBinding
import com.pellerex.ai.ui.module.home.bean.ObserveUserBean
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.JsonUtils

// Fills the fragment's user list with one loaded page.
class UserLoadCallback(private val binding: FragmentObserveBinding, private val fragment: ObserverFragment) :
    ResponseListener<String> {

    /**
     * On failure, the error view replaces the list only when no users are shown, so earlier pages
     * stay visible.
     */
    override fun onMessage(message: String) {
        binding.painterList.hideShimmerAdapter()
        AppHelper.finishLoading(binding.refreshLayout, true)
        if (fragment.userAdapterInstance.getItemCount() == 0) {
            binding.exceptionView.showError()
        }
    }

    override fun onSuccess(res: String) {
        binding.painterList.hideShimmerAdapter()
        val users: ArrayList<ObserveUserBean>? = JsonUtils.fromJsonType(res, object : TypeToken<ArrayList<ObserveUserBean>>() {}.type)
        AppHelper.finishLoading(fragment.currentBinding.refreshLayout, true)
        if (fragment.usersPage == 1) {
            // Removal is announced over the current count before the beans are cleared, and the
            // new page is appended after that.
            fragment.userAdapterInstance.notifyItemRangeRemoved(0, fragment.userAdapterInstance.getItemCount())
            fragment.userAdapterInstance.getBeans().clear()
        }
        fragment.userAdapterInstance.appendBeans(users)
        // An empty or unparsable page shows the empty view only when no users remain in
        // the list.
        if (users != null && !users.isEmpty()) {
            binding.exceptionView.visibility = View.GONE
        } else if (fragment.userAdapterInstance.getItemCount() == 0) {
            binding.exceptionView.showEmpty()
        }
    }
}
