/*
 * Gson TypeToken subclass that captures the generic type ArrayList<CommentBean>, so a JSON comment
 * array can be deserialized into that list.
 */
package com.pellerex.ai.ui.common.viewmodel;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.ui.common.bean.CommentBean;

import java.util.ArrayList;

class CommentListType extends TypeToken<ArrayList<CommentBean>> {

    CommentListType(CommentViewModel viewModel) {
    }
}
