/*
 * Serializable named group of options with a multiple flag; defaults are empty and false.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class PreferenceGroup(
    var multiple: Boolean = false,
    var name: String = "",
    var optionList: List<Option> = listOf(),
) : Serializable
