/*
 * Holds one configuration record of URLs, flags, category data and a sort number as a Serializable
 * data class with a default for every property.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class CenterConfigDto(
    var appSkipUrl: String = "",
    var applicationDescribe: String = "",
    var categoryId: Int = 0,
    var categoryName: String = "",
    var coverUrl: String = "",
    var id: Long = 0,
    var name: String = "",
    var newAppFlag: Boolean = false,
    var openEnable: Boolean = false,
    var skipUrl: String = "",
    var sortNum: Int = 0
) : Serializable
