/*
 * Handles one page of followed works for ObserverFragment: it parses the "datas" array, replaces
 * worksBeans on page 1 and appends otherwise, and tells the refresh layout whether more pages
 * remain.
 */
package com.pellerex.ai.ui.module.home.fragment

import android.view.View
import com.google.gson.reflect.TypeToken
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.databinding.FragmentObserveBinding
import com.pellerex.ai.util.AppHelper
import com.pellerex.ai.util.JsonUtils
import org.json.JSONObject

// Fills the followed works list of the fragment with one loaded page.
class WorksLoadCallback(private val binding: FragmentObserveBinding, private val fragment: ObserverFragment) :
    ResponseListener<JSONObject> {

    override fun onMessage(message: String) {
        binding.listView.hideShimmerAdapter()
        AppHelper.finishLoading(binding.refreshLayout, true)
        // On failure, the error view shows only when no works are held; loading-more is cleared
        // either way.
        if (fragment.worksBeans.isEmpty()) {
            binding.exceptionView.showError()
        }
        fragment.recommendAdapter?.setLoadingMore(false)
    }

    override fun onSuccess(res: JSONObject?) {
        binding.listView.hideShimmerAdapter()
        res?.let {
            val newDatas: List<WorksBean?>? = JsonUtils.fromJsonType(it.optString("datas"), object : TypeToken<ArrayList<WorksBean?>?>() {}.type)
            fragment.setLastLoadTime(System.currentTimeMillis())
            // More pages remain only while pageCount is greater than index; for example, pageCount
            // 5 and index 5 gives false.
            AppHelper.finishLoading(fragment.currentBinding.refreshLayout, it.optInt("pageCount") > it.optInt("index"))
            // On page 1, removal is announced on the adapter before the shared worksBeans list is
            // cleared.
            if (fragment.worksPage == 1) {
                fragment.recommendAdapter?.let { adapter ->
                    adapter.notifyItemRangeRemoved(0, adapter.itemCount)
                    fragment.worksBeans.clear()
                }
            }
            fragment.worksBeans.addAll(newDatas!! as Collection<WorksBean>)
            // The empty view depends on the whole list, not on this page, so an empty later page
            // keeps the list that is already shown.
            if (fragment.worksBeans.isEmpty()) {
                binding.exceptionView.showEmpty()
            } else {
                binding.exceptionView.visibility = View.GONE
            }
            fragment.recommendAdapter?.setLoadingMore(false)
            // Announces only the appended range as inserted; e.g. 20 existing plus 10 new gives positions 20
            // to 29.
            fragment.recommendAdapter?.notifyItemRangeInserted(
                fragment.worksBeans.size - newDatas.size,
                newDatas.size
            )
        }
    }
}
