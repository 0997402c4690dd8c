/*
 * Handles the response that lists recommended work ids. It stores the server's local-load
 * settings, merges the ids into the ordered id sets in RecommendWorksManager, and appends
 * preloaded works to the shared works list. On page 0 it rebuilds the pending queue and may call
 * loadNextPage; on later pages it queues only ids not seen before. Message responses only fire
 * loadDoneEvent, and errors go to ResponseDispatcher.
 */
package com.pellerex.ai.ui.module.home.fragment.recommend

import android.os.Build
import com.pellerex.ai.api.ResponseDispatcher
import com.pellerex.ai.api.ResponseListener
import com.pellerex.ai.ui.module.home.bean.IdsItem
import com.pellerex.ai.ui.module.home.bean.RecommendIdsBean
import java.util.stream.Collectors

internal class RecommendIdsCallback : ResponseListener<RecommendIdsBean> {
    override fun onMessage(msg: String) {
        RecommendWorksManager.loadDoneEvent.call()
    }

    override fun onSuccess(data: RecommendIdsBean) {
        RecommendWorksManager.localLoadThreshold = data.localLoadThreshold
        RecommendWorksManager.supportLocalLoad = data.supportLocalLoad
        val ids: MutableList<Long> = java.util.ArrayList()
        // Both branches build the same id list in item order; the stream branch needs API 24.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ids.addAll(data.items.stream().map<Long> { obj: IdsItem -> obj.id }
                .collect(
                    Collectors.toList()
                ))
        } else {
            for (item: IdsItem in data.items) {
                ids.add(item.id)
            }
        }
        if (RecommendWorksManager.page == 0) {
            RecommendWorksManager.recommendIds.addAll(ids.toSet())
            RecommendWorksManager.pendingIds.clear()
            RecommendWorksManager.pendingIds.addAll(RecommendWorksManager.recommendIds)
            if (RecommendWorksManager.works.size > 0)
                RecommendWorksManager.works.clear()
            // With fewer than six preloaded works, the next page is requested at once, before the
            // preloads below are appended.
            if (data.preLoads.size < 6)
                RecommendWorksManager.loadNextPage()
        } else {
            val originSize: Int = RecommendWorksManager.pendingIds.size

            // A LinkedHashSet adds only unseen ids, and it adds them at its tail, so the slice
            // from originSize is exactly the new ids: pending [1,2,3] plus [3,4] gives [1,2,3,4]
            // and the slice [4].
            RecommendWorksManager.pendingIds.addAll(ids.toSet())
            // 只把新增的id加入推荐id集合
            RecommendWorksManager.recommendIds.addAll(
                RecommendWorksManager.pendingIds.toList().subList(
                    originSize,
                    RecommendWorksManager.pendingIds.size
                )
            )
        }
        RecommendWorksManager.works.addAll(data.preLoads)
    }

    override fun onError(e: Exception) {
        ResponseDispatcher.dispatchError(this, e)
    }
}
