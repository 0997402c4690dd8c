/*
 * Receives the works for one page of ids and appends them to the shared works list. Ids the server
 * did not return are dropped from recommendIds. It keeps calling loadNextPage until at least 20
 * works have arrived across chained pages, then resets the count.
 */
package com.pellerex.ai.ui.module.home.fragment.recommend

import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.util.JsonUtils
import org.json.JSONObject

internal class WorksLoadCallback(private val ids: MutableList<Long?>) : ResponseListener<JSONObject> {
    override fun onMessage(msg: String) {
        RecommendWorksManager.loadDoneEvent.call()
    }

    override fun onSuccess(data: JSONObject) {
        if (!data.has("worksList")) {
            RecommendWorksManager.loadResultEvent.call()
            return
        }

        val beans: MutableList<WorksBean> =
            JsonUtils.listFromJson<WorksBean>(data.getString("worksList"), WorksBean::class.java)!!
        // After this loop ids holds only the requested ids that got no work back.
        for (bean: WorksBean in beans) {
            if (ids.contains(bean.id)) ids.remove(bean.id)
        }

        RecommendWorksManager.recommendIds.removeAll(ids.toSet())
        RecommendWorksManager.works.addAll(beans)

        RecommendWorksManager.loadedCount += beans.size

        // Example: 15 works and then 8 works gives 23, which ends the chain and resets the count
        // to zero.
        if (RecommendWorksManager.loadedCount >= 20) {
            RecommendWorksManager.loadedCount = 0
        } else RecommendWorksManager.loadNextPage()

        RecommendWorksManager.loadResultEvent.call()
    }

    override fun onError(e: Exception) {
        ResponseDispatcher.dispatchError(this, e)
    }
}
