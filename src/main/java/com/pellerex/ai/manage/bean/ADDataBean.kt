/*
 * Serializable wrapper pairing a list of ADBean entries with msg and tag strings.
 */
package com.pellerex.ai.manage.bean

import java.io.Serializable

data class ADDataBean(
    var ads: List<ADBean> = listOf(),
    var msg: String = "",
    var tag: String = ""
): Serializable
