/*
 * Serializable tag with id, key, name and a Parent that defaults to a fresh Parent instance.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Tag (
    var id: Int=0,
    var key: String="",
    var name: String="",
    var parent: Parent= Parent()
): Serializable
