/*
 * ObjectBox cursor for ShowGiftWindowBean that writes its two int counts and its boolean flag,
 * using the property ids from ShowGiftWindowBean_, then stores the returned id on the entity.
 * Factory creates the cursor for a transaction.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ShowGiftWindowBeanCursor extends Cursor<ShowGiftWindowBean> {
    /**
     * Shared with ShowGiftWindowBean_ and reads the id through getId().
     */
    private final static ShowGiftWindowBean_.ShowGiftWindowBeanIdGetter ID_GETTER = ShowGiftWindowBean_.__ID_GETTER;

    private final static int showCountIndex = ShowGiftWindowBean_.showCount.id;
    private final static int inToCountIndex = ShowGiftWindowBean_.inToCount.id;
    private final static int firstOrderDiscountIndex = ShowGiftWindowBean_.firstOrderDiscount.id;

    public ShowGiftWindowBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ShowGiftWindowBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ShowGiftWindowBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ShowGiftWindowBean entity) {
        // All three values are primitives, so no null checks are needed and one collect call
        // carries them; the flag is sent as 1 for true and 0 for false.
        long __assignedId = collect004000(cursor, entity.getId(),
                3, showCountIndex, entity.getShowCount(), inToCountIndex, entity.getInToCount(),
                firstOrderDiscountIndex, entity.isFirstOrderDiscount() ? 1 : 0, 0, 0);
        // Set through setId so that the next put of this object updates the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    static final class Factory implements CursorFactory<ShowGiftWindowBean> {
        @Override
        public Cursor<ShowGiftWindowBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ShowGiftWindowBeanCursor(tx, cursor, boxStore);
        }
    }
}
