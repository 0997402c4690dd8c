package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 向服务器传递广告数据
 */
data class ReportADBean(
    var objectId: Long = 0,//作品的id
    var objectType:Int = 0, //对象类型
    var randomStr: String = "", //随机字符串
    var timestamp: Long = 0,//时间戳
) : Serializable
