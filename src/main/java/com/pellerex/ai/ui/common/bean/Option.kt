/*
 * Holds a key and a name, with a checked flag that starts false.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Option(
    var key: String = "",
    var name: String = "",
    var isChecked:Boolean = false
) : Serializable
