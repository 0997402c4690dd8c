/*
 * Serializable holder for a list of Option preferences, empty unless one is supplied.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class UserPreferences(
    var preferences: List<Option> = emptyList()
) : Serializable
