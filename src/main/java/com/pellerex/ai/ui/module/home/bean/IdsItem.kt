/*
 * Serializable pair of an id and an int type, both defaulting to zero.
 */
package com.pellerex.ai.ui.module.home.bean

import java.io.Serializable

data class IdsItem(
    var id: Long = 0,
    var type: Int = 0
) : Serializable
