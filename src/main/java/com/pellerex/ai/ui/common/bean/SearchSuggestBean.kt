package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * One search suggestion: its name, the type it belongs to (1 works, 2 painters, others) with
 * that type's label, an image and the link it opens.
 */
data class SearchSuggestBean(
    var name: String = "",
    var type: Int = 0,
    var typeName: String = "",
    var imageUrl: String = "",
    var appUrl: String = ""
) : Serializable
