/*
 * Serializable wrapper around a list of Tag objects, empty by default.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class TagSearchBean (
    var tags : List<Tag> = listOf()
):Serializable
