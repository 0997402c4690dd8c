/*
 * Groups WorksBean items under one title; the list starts empty and mutable.
 */
package com.pellerex.ai.ui.common.bean

import com.pellerex.ai.api.bean.WorksBean
import java.io.Serializable

data class DateWorkBean(var title:String = "",
                        var works:MutableList<WorksBean> = mutableListOf()
): Serializable
