/*
 * Describes PopupAdShowBean to ObjectBox: its name, its entity id, one Property per field, the
 * cursor factory and the id getter. All of these are held in static fields and returned by the
 * EntityInfo methods. The property ids declared here are what PopupAdShowBeanCursor reads as field
 * indexes when it writes. Changing an id or the order of these declarations therefore changes how
 * stored data is mapped.
 */
package com.pellerex.ai.manage.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class PopupAdShowBean_ implements EntityInfo<PopupAdShowBean> {
    public static final String __DB_NAME = "PopupAdShowBean";
    /**
     * Same value that getEntityId() returns; the two must stay equal.
     */
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "PopupAdShowBean";
    public static final Class<PopupAdShowBean> __ENTITY_CLASS = PopupAdShowBean.class;
    public static final CursorFactory<PopupAdShowBean> __CURSOR_FACTORY = new PopupAdShowBeanCursor.Factory();
    static final PopupAdShowBean_.PopupAdShowBeanIdGetter __ID_GETTER = new PopupAdShowBean_.PopupAdShowBeanIdGetter();
    /**
     * Must be created before the Property fields below, which take it as their entity; if it were
     * moved after them, they would receive null during static initialisation.
     */
    public final static PopupAdShowBean_ __INSTANCE = new PopupAdShowBean_();
    /**
     * The third argument is the property id that the cursor uses as a field index, for example 2
     * for type, and the true flag marks this as the id property.
     */
    public static final Property<PopupAdShowBean> id = new Property<PopupAdShowBean>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<PopupAdShowBean> type = new Property<PopupAdShowBean>(__INSTANCE, 1, 2, String.class, "type");
    public static final Property<PopupAdShowBean> adId = new Property<PopupAdShowBean>(__INSTANCE, 2, 3, long.class, "adId");
    public static final Property<PopupAdShowBean> showData = new Property<PopupAdShowBean>(__INSTANCE, 3, 4, String.class, "showData");
    /**
     * Listed in ordinal order 0 to 3, matching the second argument of each property.
     */
    public static final Property<PopupAdShowBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            adId,
            showData
    };
    public static final Property<PopupAdShowBean> __ID_PROPERTY = id;

    @Override
    public Property<PopupAdShowBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PopupAdShowBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<PopupAdShowBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<PopupAdShowBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return "PopupAdShowBean";
    }

    @Override
    public Class<PopupAdShowBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return 1;
    }

    @Override
    public String getEntityName() {
        return "PopupAdShowBean";
    }

    /**
     * Reads the public id field directly; the cursor's getId() goes through this.
     */
    static final class PopupAdShowBeanIdGetter implements IdGetter<PopupAdShowBean> {
        @Override
        public long getId(PopupAdShowBean object) {
            return object.id;
        }
    }
}
