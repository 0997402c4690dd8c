/*
 * Serializable pair of a Long id and a title, defaulting to zero and empty.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Previous(
    var id: Long = 0,
    var title: String = "",
) : Serializable
