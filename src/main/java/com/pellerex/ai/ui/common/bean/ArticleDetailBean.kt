/*
 * Carries one article's detail as a mutable, Serializable data class whose every property has a
 * default, so it can be created with no arguments.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * Serializing an instance also serializes the nested category, next, previous and
 * recommendArticles values.
 */
data class ArticleDetailBean(
    var category: Category = Category(),
    var categoryId: Int = 0,
    var clickNum: Int = 0,
    var content: String = "",
    var coverImageUrl: String = "",
    var id: Long = 0,
    var next: Next = Next(),
    var previous: Previous = Previous(),
    var publishAt: String = "",
    var recommendArticles: List<RecommendArticle> = listOf(),
    var summary: String = "",
    var title: String = "",
    var updateAt: String = "",
    var userCollect: Boolean = false,
    var commentNum: Int = 0,
    var collectNum: Int = 0
) : Serializable {
}
