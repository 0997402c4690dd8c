/*
 * Serializable named group of Option filters with a multiple flag.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class FilterGroupsBean(
    var filters:List<Option> = listOf(),
    var multiple:Boolean = false,
    var name:String = ""
): Serializable
