/*
 * Serializable list of PreferenceGroup entries plus a hasGender flag, empty and false by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class PreferenceOptionListBean(
    var hasGender: Boolean = false,
    var preferenceGroup: List<PreferenceGroup> = listOf()
) : Serializable
