/*
 * Holds an id and a title, which default to zero and empty.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Next(
    var id: Long = 0,
    var title: String = ""
) : Serializable
