/*
 * Holds a link and a name icon, both empty strings by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class CplusComboBean(
    var link:String = "",
    var nameIcon:String = "",
): Serializable
