/*
 * Serializable article record whose fields all have defaults, so it can be built with no
 * arguments.
 */
package com.pellerex.ai.ui.module.home.bean

import java.io.Serializable

data class ArticleBean(
    var categoryId: Int = 0,
    var clickNum: Int = 0,
    var coverImageUrl: String = "",
    var description: String = "",
    var id: Long = 0,
    var keywords: String = "",
    var publishAt: String = "",
    var summary: String = "",
    var title: String = ""
) : Serializable
