/*
 * ObjectBox cursor that writes PopupAdShowBean objects, using the property ids declared in
 * PopupAdShowBean_ as field indexes. put() sends both strings and the adId long in a single native
 * collect call and copies the returned id into the entity. Factory lets the store create this
 * cursor for a given transaction.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class PopupAdShowBeanCursor extends Cursor<PopupAdShowBean> {
    /**
     * Shared with PopupAdShowBean_, and reads the public id field.
     */
    private final static PopupAdShowBean_.PopupAdShowBeanIdGetter ID_GETTER = PopupAdShowBean_.__ID_GETTER;

    private final static int typeIndex = PopupAdShowBean_.type.id;
    private final static int adIdIndex = PopupAdShowBean_.adId.id;
    private final static int showDataIndex = PopupAdShowBean_.showData.id;

    public PopupAdShowBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PopupAdShowBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PopupAdShowBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PopupAdShowBean entity) {
        String type = entity.getType();
        // A property id of 0 makes the collect call skip that slot, so a null string is left
        // unwritten instead of being stored.
        int __id1 = type != null ? typeIndex : 0;
        String showData = entity.getShowData();
        int __id2 = showData != null ? showDataIndex : 0;

        // Returns the id the store assigned, or the existing id when entity.id was already set;
        // unused slots are passed as 0 or null.
        long __assignedId = collect313311(cursor, entity.id,
                3, __id1, type, __id2, showData,
                0, null, 0, null,
                adIdIndex, entity.getAdId(),
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0, 0, 0);
        // Written back so that a later put of the same object updates its record instead of adding
        // a new one.
        entity.id = __assignedId;

        return __assignedId;
    }

    /**
     * Handed to the store through PopupAdShowBean_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<PopupAdShowBean> {
        @Override
        public Cursor<PopupAdShowBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PopupAdShowBeanCursor(tx, cursor, boxStore);
        }
    }
}
