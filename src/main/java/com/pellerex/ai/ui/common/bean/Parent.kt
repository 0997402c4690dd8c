/*
 * Serializable holder of one name, which defaults to an empty string.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Parent(
    var name: String = "",
) : Serializable
