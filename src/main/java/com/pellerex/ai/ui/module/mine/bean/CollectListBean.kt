/*
 * Serializable pair of a Favorite list and a hasCollectFavorites id list.
 */
package com.pellerex.ai.ui.module.mine.bean

import java.io.Serializable

data class CollectListBean(
    var favorites: List<Favorite> = listOf(),
    var hasCollectFavorites: List<Long> = listOf()
): Serializable
