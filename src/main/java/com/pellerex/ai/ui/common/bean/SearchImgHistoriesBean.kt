package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 参考图记录
 */
data class SearchImgHistoriesBean (
    var createAt: String = "",
    var deduct: Boolean = false,
    var id: Long = 0,//该参考图id
    var updateAt: String = "",
    var imageUrl: String = "",//图片地址
    var userId: Long = 0
): Serializable
