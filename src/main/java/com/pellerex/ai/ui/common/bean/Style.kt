/*
 * Serializable style category holding its id, name and a list of Config entries, empty by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Style (
    var categoryId: Long = 0,
    var categoryName: String = "",
    var configs: List<Config> = mutableListOf()
): Serializable
