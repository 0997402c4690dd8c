package com.pellerex.ai.manage.bean

import java.io.Serializable

/**
 * 广告信息的kt文件
 */

data class ADBean(
    var adct: Int = 0,
    var admt: Int = 0,
    var app_name: String = "",
    var clkurl: String = "",
    var dpurl: String = "",
    var icon: String = "",
    var imgs: List<String> = listOf(),
    var is_gdt: Int = 0,
    var logo: String = "",
    var monitors: List<Monitor> = listOf(),
    var pkg_name: String = "",
    var text: String = "",
    var title: String = "",

    //是否有PUSH事件
    var isPushEvent :Boolean = false
): Serializable
