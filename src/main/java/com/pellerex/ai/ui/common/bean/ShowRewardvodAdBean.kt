package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 展示激励视频广告，objectId：根据不同类型传不同的唯一id     objectType：广告类型
 */
data class ShowRewardvodAdBean (
    val objectId: Long,
    val objectType: Int,//广告类型
    var callback: String? = null//JS回调用
): Serializable
