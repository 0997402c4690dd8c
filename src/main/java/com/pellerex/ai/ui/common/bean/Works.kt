/*
 * Serializable work record in which aiPaintingRecordId and canDrawSame have no defaults and must
 * be supplied, while images holds untyped Any elements.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Works(
    var coverImage: CoverImage? = null,
    var images: List<Any> = emptyList(),
    var title: String = "",
    var aiPaintingRecordId: Long,
    var canDrawSame: Boolean
) : Serializable
