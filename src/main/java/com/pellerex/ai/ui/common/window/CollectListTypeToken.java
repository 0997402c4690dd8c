/*
 * Gives Gson the full CollectListBean type, so the folder-list JSON deserializes into that bean.
 */
package com.pellerex.ai.ui.common.window;

import com.google.gson.reflect.TypeToken;
import com.pellerex.ai.ui.module.mine.bean.CollectListBean;

class CollectListTypeToken extends TypeToken<CollectListBean> {
    CollectListTypeToken(CollectFolderWindow collectFolderWindow) {
    }
}
