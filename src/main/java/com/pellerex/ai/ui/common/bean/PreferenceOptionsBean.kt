/*
 * Serializable wrapper around a list of Option1 entries, empty by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class PreferenceOptionsBean(
    var options: List<Option1> = listOf(),
) : Serializable
