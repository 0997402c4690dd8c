/*
 * Serializable category with id, name and a mutable list of CenterConfigDto entries, all empty by
 * default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class ApplicationCentreBean(
    var categoryId: Long = 0,
    var categoryName: String = "",
    var centerConfigDtos: MutableList<CenterConfigDto> = mutableListOf()
) : Serializable
