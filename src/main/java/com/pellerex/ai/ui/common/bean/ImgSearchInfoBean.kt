package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 图片搜索信息
 */
data class ImgSearchInfoBean(
    var diamondRange:String = "",
    var maxReceiveCount:Int = 0,
    var imgSearchCount:Int = 0,
    var cplusImgSearchCount:Int = 0,
    var receiveCount:Int = 0
):Serializable
