/*
 * Event pairing a CollectFolder with an int type code; FLUSH, MODIFY and FLUSH_WORK are the codes
 * defined here.
 */
package com.pellerex.ai.data.event;

import com.pellerex.ai.ui.module.mine.bean.CollectFolder;

public class CollectFolderEvent {
    //刷新收藏夹显示信息
    public static final int FLUSH=1;
    //修改收藏夹信息
    public static final int MODIFY=2;
    //刷新收藏夹作品
    public static final int FLUSH_WORK=3;

    private CollectFolder folder;
    /**
     * Not validated, so any int given to the constructor is passed through.
     */
    private int type;

    public CollectFolderEvent(CollectFolder folder, int type) {
        this.folder = folder;
        this.type = type;
    }

    public CollectFolder getFolder() {
        return folder;
    }

    public int getType() {
        return type;
    }
}
