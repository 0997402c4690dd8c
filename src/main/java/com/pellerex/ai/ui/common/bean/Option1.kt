/*
 * Serializable code, name and checked flag, defaulting to empty strings and false.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Option1(
    var code: String = "",
    var name: String = "",
    var isChecked: Boolean = false,
) : Serializable
