package com.pellerex.ai.ui.common.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

/**
 * Properties for entity "DownloadedPictureBean". Can be used for QueryBuilder and for referencing DB names.
 * 
 * @generated
 */
public final class DownloadedPictureBean_ implements EntityInfo<DownloadedPictureBean> {

    public static final String __DB_NAME = "DownloadedPictureBean";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "DownloadedPictureBean";

    public static final Class<DownloadedPictureBean> __ENTITY_CLASS = DownloadedPictureBean.class;

    public static final io.objectbox.internal.CursorFactory<DownloadedPictureBean> __CURSOR_FACTORY = new DownloadedPictureBeanCursor.DownloadedPictureBeanCursorFactory();
    
    static final DownloadedPictureBeanIdGetter __ID_GETTER = new DownloadedPictureBeanIdGetter();

    public final static DownloadedPictureBean_ __INSTANCE = new DownloadedPictureBean_();

    public final static Property<DownloadedPictureBean> id = new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id", true, "id");

    public final static Property<DownloadedPictureBean> qualityJson = new Property<>(__INSTANCE, 1, 2, String.class, "qualityJson");

    @SuppressWarnings("unchecked")
    public final static Property<DownloadedPictureBean>[] __ALL_PROPERTIES = new Property[]{
            id,
            qualityJson
    };

    public final static Property<DownloadedPictureBean> __ID_PROPERTY = id;

    @Override
    public Property<DownloadedPictureBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadedPictureBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.CursorFactory<DownloadedPictureBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public io.objectbox.internal.IdGetter<DownloadedPictureBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Class<DownloadedPictureBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class DownloadedPictureBeanIdGetter implements io.objectbox.internal.IdGetter<DownloadedPictureBean> {
        @Override
        public long getId(DownloadedPictureBean object) {
            return object.getId();
        }
    }

}
