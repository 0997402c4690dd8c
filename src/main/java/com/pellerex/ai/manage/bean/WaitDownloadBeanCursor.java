/*
 * ObjectBox cursor that writes WaitDownloadBean objects in two native collect calls. The first
 * call takes four of the strings. The second takes the download path, the two content ids,
 * progress and state, and returns the id that put() stores on the entity. A string that is null is
 * passed with property id 0 so it is skipped. Factory creates the cursor for a transaction.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class WaitDownloadBeanCursor extends Cursor<WaitDownloadBean> {
    /**
     * Shared with WaitDownloadBean_ and reads the id through getId().
     */
    private final static WaitDownloadBean_.WaitDownloadBeanIdGetter ID_GETTER = WaitDownloadBean_.__ID_GETTER;

    private final static int userIDIndex = WaitDownloadBean_.userID.id;
    private final static int urlIndex = WaitDownloadBean_.url.id;
    private final static int filenameIndex = WaitDownloadBean_.filename.id;
    private final static int progressIndex = WaitDownloadBean_.progress.id;
    private final static int downloadStateIndex = WaitDownloadBean_.downloadState.id;
    private final static int worksAdvanceContentIdIndex = WaitDownloadBean_.worksAdvanceContentId.id;
    private final static int userAdvanceContentIdIndex = WaitDownloadBean_.userAdvanceContentId.id;
    private final static int formatIndex = WaitDownloadBean_.format.id;
    private final static int downloadPathIndex = WaitDownloadBean_.downloadPath.id;

    public WaitDownloadBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, WaitDownloadBean_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(WaitDownloadBean entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(WaitDownloadBean entity) {
        String userID = entity.getUserID();
        // Property id 0 makes the collect call skip the slot, so a null string is not written.
        int __id1 = userID != null ? userIDIndex : 0;
        String url = entity.getUrl();
        int __id2 = url != null ? urlIndex : 0;
        String filename = entity.getFilename();
        int __id3 = filename != null ? filenameIndex : 0;
        String format = entity.getFormat();
        int __id4 = format != null ? formatIndex : 0;
        // Here the id argument is 0 and the result is ignored; only the call below passes the
        // entity's id and returns the assigned id.
        collect400000(cursor, 0, 1,
                __id1, userID, __id2, url, __id3, filename, __id4, format);

        // Never null here, because getDownloadPath() returns a concatenated default folder when
        // the field is null or empty.
        String downloadPath = entity.getDownloadPath();
        int __id5 = downloadPath != null ? downloadPathIndex : 0;

        // The numeric slots carry the two content ids, progress and state, and unused slots are
        // passed as 0 or null; with the assignable id, a nonzero entity id is kept as given.
        long __assignedId = collect313311(cursor, entity.getId(),
                2, __id5, downloadPath,
                0, null, 0, null,
                0, null, worksAdvanceContentIdIndex, entity.getWorksAdvanceContentId(),
                userAdvanceContentIdIndex, entity.getUserAdvanceContentId(),
                progressIndex, entity.getProgress(),
                downloadStateIndex, entity.getDownloadState(), 0,
                0,
                0, 0,
                0, 0, 0, 0);
        // Written back so that later puts of this object update the same record.
        entity.setId(__assignedId);

        return __assignedId;
    }

    /**
     * Handed to the store through WaitDownloadBean_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<WaitDownloadBean> {
        @Override
        public Cursor<WaitDownloadBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new WaitDownloadBeanCursor(tx, cursor, boxStore);
        }
    }
}
