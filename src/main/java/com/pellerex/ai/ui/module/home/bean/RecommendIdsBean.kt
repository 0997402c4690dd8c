/*
 * Serializable recommendation payload holding IdsItem entries, preloaded WorksBean items,
 * local-load counts and a flag, all defaulted.
 */
package com.pellerex.ai.ui.module.home.bean

import com.pellerex.ai.api.bean.WorksBean

import java.io.Serializable

data class RecommendIdsBean(
    var items: List<IdsItem> = listOf(),
    var localLoadThreshold: Int = 0,
    var preLoadCount: Int = 0,
    var preLoads: List<WorksBean> = listOf(),
    var supportLocalLoad: Boolean = false
) : Serializable
