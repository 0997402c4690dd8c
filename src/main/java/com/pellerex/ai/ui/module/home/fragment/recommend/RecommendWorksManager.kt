/*
 * Singleton that holds the recommendation paging state both callbacks share. requestRecommendIds
 * fetches ids, and RecommendIdsCallback fills recommendIds, pendingIds and works. loadNextPage
 * then cuts pendingIds into pageSize slices, and WorksLoadCallback receives each slice.
 */
package com.pellerex.ai.ui.module.home.fragment.recommend

import androidx.databinding.ObservableArrayList
import com.pellerex.ai.api.bean.WorksBean
import com.pellerex.ai.base.SingleLiveEvent
import com.pellerex.ai.ui.module.home.recommend.RecommendApi

//推荐作品数据管理
object RecommendWorksManager {
    var supportLocalLoad: Boolean = false
    var page: Int = 0
    var loadedCount: Int = 0
    val recommendIds: LinkedHashSet<Long> = LinkedHashSet<Long>()
    val pendingIds: LinkedHashSet<Long> = LinkedHashSet<Long>()
    var localLoadThreshold: Int = 100

    var requestCount = 20 //只有首次请求时携带每页的条数，加载下一页后置为0

    val pageSize = 20

    // Set from the ad config and by a refresh; nothing here reads them.
    var preloadCount = 0
    var refreshCount = 0
    var startIndex = 0

    val loadDoneEvent = SingleLiveEvent<Unit>()
    val works = ObservableArrayList<WorksBean>()
    val loadResultEvent = SingleLiveEvent<Int>()

    fun requestRecommendIds() {
        RecommendApi.getInstance().fetchRecommendIds(requestCount, RecommendIdsCallback())
    }

    /**
     * Pages are 1-based slices of pendingIds. While requestCount is still set, page goes up twice,
     * so a call at page 0 reaches page 2 and fetches indices 20 to 39. At page 3, 45 pending ids
     * gives indices 40 to 44, and 40 or fewer ids only fires loadResultEvent.
     */
    fun loadNextPage() {
        if (requestCount > 0) {
            page++
        }
        requestCount = 0
        ++page
        if (pendingIds.size <= pageSize * (page - 1)) {
            loadResultEvent.call()
            return
        }

        val ids: MutableList<Long?> = java.util.ArrayList()
        ids.addAll(
            pendingIds.toList().subList(
                pageSize * (page - 1),
                if (pendingIds.size >= pageSize * page) pageSize * page else pendingIds.size
            )
        )

        RecommendApi.getInstance()
            .fetchWorksLoad(WorksLoadCallback(ids), *ids.toTypedArray<Long?>())
    }
}
