/*
 * Writes one HomeADBean into an ObjectBox store through a native cursor handle. A factory builds
 * the cursor for a transaction, and the constructor binds it to the entity metadata in
 * HomeADBean_. put splits the entity's fields into three collect calls. The first two carry four
 * strings each, and the last carries the two numeric values and returns the stored id, which is
 * written back onto the entity. Property ids are read once from HomeADBean_ into static fields.
 */
package com.pellerex.ai.ui.module.home.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

/**
 * Cursor that writes HomeADBean entities to ObjectBox.
 */
public final class HomeADBeanCursor extends Cursor<HomeADBean> {
    private static final HomeADBean_.HomeADBeanIdGetter ID_GETTER = HomeADBean_.__ID_GETTER;

    /**
     * Handed to ObjectBox through HomeADBean_.__CURSOR_FACTORY, so ObjectBox calls createCursor
     * with the transaction and native handle when it needs a cursor for this entity.
     */
    static final class Factory implements io.objectbox.internal.CursorFactory<HomeADBean> {

        @Override
        public Cursor<HomeADBean> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HomeADBeanCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final int __ID_userId = HomeADBean_.userId.id;

    private static final int __ID_appUrl = HomeADBean_.appUrl.id;

    private static final int __ID_bgColor = HomeADBean_.bgColor.id;

    private static final int __ID_data = HomeADBean_.data.id;

    private static final int __ID_imageUrl = HomeADBean_.imageUrl.id;

    private static final int __ID_iosUrl = HomeADBean_.iosUrl.id;

    private static final int __ID_title = HomeADBean_.title.id;

    private static final int __ID_url = HomeADBean_.url.id;

    private static final int __ID_clickDate = HomeADBean_.clickDate.id;

    private static final int __ID_needLogin = HomeADBean_.needLogin.id;

    public HomeADBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HomeADBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(HomeADBean entity) {
        // Goes through the same getter HomeADBean_ exposes, which reads the public id field
        // directly.
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HomeADBean entity) {
        String appUrl = entity.getAppUrl();
        // A property id of 0 tells the collect call to skip that slot, so a null string is left
        // out rather than written; the same pattern repeats for each string below.
        int __id2 = appUrl != null ? __ID_appUrl : 0;
        String bgColor = entity.getBgColor();
        int __id3 = bgColor != null ? __ID_bgColor : 0;
        String data = entity.getData();
        int __id4 = data != null ? __ID_data : 0;
        String imageUrl = entity.getImageUrl();
        int __id5 = imageUrl != null ? __ID_imageUrl : 0;
        // Flag 1 marks this as the first collect of the put, and the id argument is 0 because only
        // the final call supplies and returns the id.
        collect400000(this.cursor, 0, 1, __id2, appUrl, __id3, bgColor, __id4, data, __id5, imageUrl);
        String iosUrl = entity.getIosUrl();
        int __id6 = iosUrl != null ? __ID_iosUrl : 0;
        String title = entity.getTitle();
        int __id7 = title != null ? __ID_title : 0;
        String url = entity.getUrl();
        int __id8 = url != null ? __ID_url : 0;
        String clickDate = entity.getClickDate();
        int __id9 = clickDate != null ? __ID_clickDate : 0;
        collect400000(this.cursor, 0, 0, __id6, iosUrl, __id7, title, __id8, url, __id9, clickDate);
        long __id1 = entity.id;
        // The boolean is stored as a long value: true becomes 1, false becomes 0.
        int needLogin = entity.isNeedLogin() ? 1 : 0;
        // Flag 2 completes the put: userId and needLogin go in as long slots, the unused slots are
        // padded with 0, and the call returns the id, which ObjectBox assigns anew when entity.id
        // was 0.
        __id1 = collect004000(this.cursor, __id1, 2, __ID_userId, entity.userId, __ID_needLogin, needLogin, 0, 0, 0, 0);
        // Writing the id back lets a later put of the same object update its row instead of
        // inserting another.
        entity.id = __id1;
        return __id1;
    }
}
