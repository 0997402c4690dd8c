/*
 * Serializable article record with ids, click count, cover URL, publish time and title; every
 * field defaults to zero or empty.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class RecommendArticle(
    var categoryId: Long = 0,
    var clickNum: Int = 0,
    var coverImageUrl: String = "",
    var id: Long = 0,
    var publishAt: String = "",
    var title: String = "",
) : Serializable
