/*
 * Gives Gson the generic list type used to parse reply pages.
 */
package com.pellerex.ai.ui.module.comment

import com.google.gson.reflect.TypeToken
import com.pellerex.ai.ui.common.bean.CommentBean

class CommentListTypeToken : TypeToken<ArrayList<CommentBean>>()
