/*
 * Serializable list of image strings with a position and an upscale flag; none of the three has a
 * default, so all must be given.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class WebImgsBean(
    var imgs: List<String>,
    var position: Int,
    var upscale: Boolean
) : Serializable
