package com.pellerex.ai.manage.bean;

import com.pellerex.ai.ui.common.bean.DownloadedPictureBean_;
import com.pellerex.ai.ui.module.home.bean.HomeADBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The ObjectBox model of the app's entities, built from the entity and property ids that their
 * {@code *_} classes carry. Start the store with {@code MyObjectBox.builder().androidContext(app).build()}.
 */
public class MyObjectBox {

    /**
     * Ordered by entity id (1 to 5).
     */
    private static final EntityInfo<?>[] ENTITIES = {PopupAdShowBean_.__INSTANCE, ShowGiftWindowBean_.__INSTANCE,
            WaitDownloadBean_.__INSTANCE, DownloadedPictureBean_.__INSTANCE, HomeADBean_.__INSTANCE};

    /**
     * Every entity in ENTITIES is registered here and described in getModel, so a new entity only
     * has to be added to the array.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> entity : ENTITIES) {
            builder.entity(entity);
        }
        return builder;
    }

    /**
     * A uid only has to stay the same from one start to the next and differ between entities and
     * properties; it is derived from the ids.
     */
    private static long uid(int entityId, int propertyId) {
        // For example, entity 3 with property 2 gives the base plus 3002. This stays unique only
        // while property ids stay below 1000: entity 1 property 1000 would equal entity 2 property
        // 0.
        return 0x5E11E4A1000000L + entityId * 1000L + propertyId;
    }

    static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        int lastEntityId = 0;
        // The order of the array does not matter for lastEntityId, which keeps the highest id
        // seen.
        for (EntityInfo<?> entity : ENTITIES) {
            int entityId = entity.getEntityId();
            ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity(entity.getDbName());
            entityBuilder.id(entityId, uid(entityId, 0)).flags(io.objectbox.model.EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            int lastPropertyId = 0;
            for (Property<?> property : entity.getAllProperties()) {
                int flags = property.isId ? PropertyFlags.ID : 0;
                // Download tasks and downloaded pictures are stored under the ids they are given.
                if (property.isId && (entity == WaitDownloadBean_.__INSTANCE || entity == DownloadedPictureBean_.__INSTANCE)) {
                    flags |= PropertyFlags.ID_SELF_ASSIGNABLE;
                }
                // Primitive fields cannot hold null, so they are marked NOT_NULL; boxed types stay
                // nullable.
                if (property.type.isPrimitive()) {
                    flags |= PropertyFlags.NOT_NULL;
                }
                entityBuilder.property(property.dbName, propertyType(property.type))
                        .id(property.id, uid(entityId, property.id)).flags(flags);
                // The highest property id, not the count, since ids need not be contiguous or in
                // order.
                lastPropertyId = Math.max(lastPropertyId, property.id);
            }
            entityBuilder.lastPropertyId(lastPropertyId, uid(entityId, lastPropertyId));
            entityBuilder.entityDone();
            lastEntityId = Math.max(lastEntityId, entityId);
        }
        modelBuilder.lastEntityId(lastEntityId, uid(lastEntityId, 0));
        // No property declares an index, so there is no last index id.
        modelBuilder.lastIndexId(0, 0);
        return modelBuilder.build();
    }

    /**
     * Any type not listed here, String included, is stored as PropertyType.String.
     */
    private static int propertyType(Class<?> type) {
        if (type == long.class || type == Long.class) {
            return PropertyType.Long;
        } else if (type == int.class || type == Integer.class) {
            return PropertyType.Int;
        } else if (type == boolean.class || type == Boolean.class) {
            return PropertyType.Bool;
        } else if (type == double.class || type == Double.class) {
            return PropertyType.Double;
        }
        return PropertyType.String;
    }
}
