/*
 * Serializable pairing of an Img list with an Int position; the position is not checked against
 * the list's size.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class ViewLargeImagesBean(
    var imgs: List<Img> = emptyList(),
    var position: Int = 0
) : Serializable
