/*
 * Describes the HomeADBean entity to ObjectBox: its names, entity id, one Property per stored
 * field, the id property, the cursor factory and the id getter. ObjectBox reads these through the
 * EntityInfo methods, each of which just returns one of the static fields. HomeADBeanCursor reads
 * the property ids from the Property constants when it writes. Everything is static and built at
 * class load, with __INSTANCE as the shared object every property points back to.
 */
package com.pellerex.ai.ui.module.home.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "HomeADBean".
 */
public final class HomeADBean_ implements EntityInfo<HomeADBean> {

    public static final String __DB_NAME = "HomeADBean";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "HomeADBean";

    public static final Class<HomeADBean> __ENTITY_CLASS = HomeADBean.class;

    public static final io.objectbox.internal.CursorFactory<HomeADBean> __CURSOR_FACTORY = new HomeADBeanCursor.Factory();

    static final HomeADBeanIdGetter __ID_GETTER = new HomeADBeanIdGetter();

    /**
     * Must stay above the Property fields, since each passes __INSTANCE in; static initializers
     * run in textual order, so declaring it lower would hand them null.
     */
    public final static HomeADBean_ __INSTANCE = new HomeADBean_();

    /**
     * Arguments are the entity info, the property's ordinal, its property id, Java type and name;
     * the extra true and name mark this one as the id property.
     */
    public final static Property<HomeADBean> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<HomeADBean> userId = new Property<>(__INSTANCE, 1, 2, long.class, "userId");

    public final static Property<HomeADBean> appUrl = new Property<>(__INSTANCE, 2, 3, String.class, "appUrl");

    public final static Property<HomeADBean> bgColor = new Property<>(__INSTANCE, 3, 4, String.class, "bgColor");

    public final static Property<HomeADBean> data = new Property<>(__INSTANCE, 4, 5, String.class, "data");

    public final static Property<HomeADBean> imageUrl = new Property<>(__INSTANCE, 5, 6, String.class, "imageUrl");

    public final static Property<HomeADBean> iosUrl = new Property<>(__INSTANCE, 6, 7, String.class, "iosUrl");

    /**
     * title has ordinal 8 and id 9, while needLogin below has ordinal 7 and id 8, so the
     * declaration order here differs from ordinal order.
     */
    public final static Property<HomeADBean> title = new Property<>(__INSTANCE, 8, 9, String.class, "title");

    public final static Property<HomeADBean> url = new Property<>(__INSTANCE, 9, 10, String.class, "url");

    public final static Property<HomeADBean> clickDate = new Property<>(__INSTANCE, 10, 11, String.class, "clickDate");

    public final static Property<HomeADBean> needLogin = new Property<>(__INSTANCE, 7, 8, boolean.class, "needLogin");

    /**
     * Listed by ordinal, 0 through 10, which puts needLogin between iosUrl and title rather than
     * at the end where it is declared.
     */
    @SuppressWarnings("unchecked")
    public final static Property<HomeADBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            userId,
            appUrl,
            bgColor,
            data,
            imageUrl,
            iosUrl,
            needLogin,
            title,
            url,
            clickDate
    };

    public final static Property<HomeADBean> __ID_PROPERTY = id;

    @Override
    public Class<HomeADBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Property<HomeADBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<HomeADBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<HomeADBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<HomeADBean> getIdGetter() {
        return __ID_GETTER;
    }

    /**
     * Reads the public id field with no checks; HomeADBeanCursor.getId uses this same getter.
     */
    static final class HomeADBeanIdGetter implements io.objectbox.internal.IdGetter<HomeADBean> {
        @Override
        public long getId(HomeADBean object) {
            return object.id;
        }
    }

}
