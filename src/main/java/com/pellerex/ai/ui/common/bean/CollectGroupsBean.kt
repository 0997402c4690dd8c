package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 *   des:集合列表实体类
 */
data class CollectGroupsBean(
    var filters: List<Option> = listOf(),
    var multiple: Boolean = false,
    var name: String = ""    // 筛选组名称
) : Serializable {

}
