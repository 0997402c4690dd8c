/*
 * Serializable folder record with flags for default, privacy, selection and limit display, plus
 * collectNum, limitNum, id and name, all defaulted.
 */
package com.pellerex.ai.ui.module.mine.bean

import java.io.Serializable

data class Favorite(
    /**
     * 是不是通用收藏夹
     */
    var def: Boolean = false,
    /**
     * 是否私密公开
     */
    var privacy: Boolean = false,
    /**
     * 收藏夹是否选中
     */
    var selected: Boolean = false,
    /**
     * 是否显示作品限制
     */
    var showLimit: Boolean = false,
    var collectNum: Int = 0,
    var limitNum: Int = 0,
    var id: Long = 0,
    var name: String = ""
): Serializable
