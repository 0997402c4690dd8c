/*
 * Describes WaitDownloadBean to ObjectBox: its name, entity id, ten Property objects, cursor
 * factory and id getter, each kept in a static field and returned by the matching EntityInfo
 * method. WaitDownloadBeanCursor reads the property ids declared here as the field indexes for
 * both of its collect calls. Changing any id or type here changes how stored values map back onto
 * the entity's fields.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class WaitDownloadBean_ implements EntityInfo<WaitDownloadBean> {
    public static final String __DB_NAME = "WaitDownloadBean";
    /**
     * Same value that getEntityId() returns; the other two entities in this package use 1 and 2.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "WaitDownloadBean";
    public static final Class<WaitDownloadBean> __ENTITY_CLASS = WaitDownloadBean.class;
    public static final CursorFactory<WaitDownloadBean> __CURSOR_FACTORY = new WaitDownloadBeanCursor.Factory();
    static final WaitDownloadBean_.WaitDownloadBeanIdGetter __ID_GETTER = new WaitDownloadBean_.WaitDownloadBeanIdGetter();
    /**
     * Has to come before the Property fields, which pass it as their entity; moving it below them
     * would hand them null during class initialisation.
     */
    public final static WaitDownloadBean_ __INSTANCE = new WaitDownloadBean_();
    /**
     * The true flag marks id as the id property; the entity's assignable annotation lets put()
     * keep an id the caller has set.
     */
    public static final Property<WaitDownloadBean> id = new Property<WaitDownloadBean>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<WaitDownloadBean> userID = new Property<WaitDownloadBean>(__INSTANCE, 1, 2, String.class, "userID");
    public static final Property<WaitDownloadBean> url = new Property<WaitDownloadBean>(__INSTANCE, 2, 3, String.class, "url");
    public static final Property<WaitDownloadBean> filename = new Property<WaitDownloadBean>(__INSTANCE, 3, 4, String.class, "filename");
    /**
     * Declared int, so progress is written as a number and needs no null check in the cursor.
     */
    public static final Property<WaitDownloadBean> progress = new Property<WaitDownloadBean>(__INSTANCE, 4, 5, int.class, "progress");
    public static final Property<WaitDownloadBean> downloadState = new Property<WaitDownloadBean>(__INSTANCE, 5, 6, int.class, "downloadState");
    public static final Property<WaitDownloadBean> worksAdvanceContentId = new Property<WaitDownloadBean>(__INSTANCE, 6, 7, long.class, "worksAdvanceContentId");
    public static final Property<WaitDownloadBean> userAdvanceContentId = new Property<WaitDownloadBean>(__INSTANCE, 7, 8, long.class, "userAdvanceContentId");
    public static final Property<WaitDownloadBean> format = new Property<WaitDownloadBean>(__INSTANCE, 8, 9, String.class, "format");
    /**
     * Property id 10 is the one the cursor sends with the download path in its second collect
     * call.
     */
    public static final Property<WaitDownloadBean> downloadPath = new Property<WaitDownloadBean>(__INSTANCE, 9, 10, String.class, "downloadPath");
    /**
     * Listed in ordinal order 0 to 9, matching the second argument of each property.
     */
    public static final Property<WaitDownloadBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userID,
            url,
            filename,
            progress,
            downloadState,
            worksAdvanceContentId,
            userAdvanceContentId,
            format,
            downloadPath
    };
    /**
     * Returned by getIdProperty().
     */
    public static final Property<WaitDownloadBean> __ID_PROPERTY = id;

    @Override
    public Property<WaitDownloadBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<WaitDownloadBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<WaitDownloadBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<WaitDownloadBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME and __ENTITY_NAME; keep all three equal.
        return "WaitDownloadBean";
    }

    @Override
    public Class<WaitDownloadBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Must match __ENTITY_ID above.
        return 3;
    }

    @Override
    public String getEntityName() {
        return "WaitDownloadBean";
    }

    /**
     * Reads the id through getId() because the field is private.
     */
    static final class WaitDownloadBeanIdGetter implements IdGetter<WaitDownloadBean> {
        @Override
        public long getId(WaitDownloadBean object) {
            return object.getId();
        }
    }
}
