/*
 * Serializable wrapper around a list of Style entries, empty by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class AIFilterGroupsBean(
        var styles: List<Style> = listOf()
) : Serializable
