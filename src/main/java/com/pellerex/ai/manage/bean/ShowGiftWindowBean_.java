/*
 * Describes ShowGiftWindowBean to ObjectBox: its name, entity id, four Property objects, cursor
 * factory and id getter, each kept in a static field and returned by the matching EntityInfo
 * method. ShowGiftWindowBeanCursor reads the property ids declared here as its field indexes.
 * Changing an id or reordering these declarations therefore changes how stored values map to
 * fields.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ShowGiftWindowBean_ implements EntityInfo<ShowGiftWindowBean> {
    public static final String __DB_NAME = "ShowGiftWindowBean";
    /**
     * Same value that getEntityId() returns; the other entities in this package use 1 and 3.
     */
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "ShowGiftWindowBean";
    public static final Class<ShowGiftWindowBean> __ENTITY_CLASS = ShowGiftWindowBean.class;
    public static final CursorFactory<ShowGiftWindowBean> __CURSOR_FACTORY = new ShowGiftWindowBeanCursor.Factory();
    static final ShowGiftWindowBean_.ShowGiftWindowBeanIdGetter __ID_GETTER = new ShowGiftWindowBean_.ShowGiftWindowBeanIdGetter();
    /**
     * Has to come before the Property fields, which pass it as their entity; if it came later they
     * would see null while the class initialises.
     */
    public final static ShowGiftWindowBean_ __INSTANCE = new ShowGiftWindowBean_();
    /**
     * The true flag marks id as the id property; the third argument, here 1, is the property id.
     */
    public static final Property<ShowGiftWindowBean> id = new Property<ShowGiftWindowBean>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ShowGiftWindowBean> showCount = new Property<ShowGiftWindowBean>(__INSTANCE, 1, 2, int.class, "showCount");
    public static final Property<ShowGiftWindowBean> inToCount = new Property<ShowGiftWindowBean>(__INSTANCE, 2, 3, int.class, "inToCount");
    /**
     * Declared as boolean, while the cursor writes it as 1 or 0.
     */
    public static final Property<ShowGiftWindowBean> firstOrderDiscount = new Property<ShowGiftWindowBean>(__INSTANCE, 3, 4, boolean.class, "firstOrderDiscount");
    /**
     * Listed in ordinal order 0 to 3, matching the second argument of each property.
     */
    public static final Property<ShowGiftWindowBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            showCount,
            inToCount,
            firstOrderDiscount
    };
    /**
     * Returned by getIdProperty().
     */
    public static final Property<ShowGiftWindowBean> __ID_PROPERTY = id;

    @Override
    public Property<ShowGiftWindowBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ShowGiftWindowBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<ShowGiftWindowBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<ShowGiftWindowBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        // Same literal as __DB_NAME and __ENTITY_NAME; keep all three equal.
        return "ShowGiftWindowBean";
    }

    @Override
    public Class<ShowGiftWindowBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 2;
    }

    @Override
    public String getEntityName() {
        return "ShowGiftWindowBean";
    }

    /**
     * Reads the id through getId() because the field is private.
     */
    static final class ShowGiftWindowBeanIdGetter implements IdGetter<ShowGiftWindowBean> {
        @Override
        public long getId(ShowGiftWindowBean object) {
            return object.getId();
        }
    }
}
