package com.pellerex.ai.ui.common.bean

import java.io.Serializable

/**
 * 套餐实体
 */
data class Goods(
    var currencyCountPrice:Double = 0.0,//价格
    var currencyType:Int, //0:花钻；1：金币；
    var description:String = "",//内容：
    var iconImageUrl:String = "",//图标：
    var id:Long = 0, //id：
    var name:String = "",//显示名称
    var smallIconUrl:String = "", //小图标
    var isChecked:Boolean //是否选中
): Serializable
