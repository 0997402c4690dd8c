/*
 * Holds a model type's id and name, plus a select flag that starts false.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class ModelTypeBean(
    var id: Long = 0L,
    var name: String = "",
    var select: Boolean = false
) : Serializable
