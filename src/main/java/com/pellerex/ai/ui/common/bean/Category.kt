/*
 * Describes one category as a Serializable data class, used as the category field of
 * ArticleDetailBean, with every property defaulting to empty or zero.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class Category(
    var description: String = "",
    var id: Long = 0,
    var keywords: String = "",
    var name: String = "",
    var simpleWord: String = "",
    var title: String = ""
) : Serializable {
}
