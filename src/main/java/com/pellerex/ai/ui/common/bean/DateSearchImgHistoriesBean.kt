/*
 * Groups SearchImgHistoriesBean items under one title, starting from an empty mutable list that
 * callers can add to.
 */
package com.pellerex.ai.ui.common.bean

import java.io.Serializable

data class DateSearchImgHistoriesBean(var title:String = "",
                                      var imgHistories:MutableList<SearchImgHistoriesBean> = mutableListOf()
): Serializable
