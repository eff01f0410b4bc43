// Stand-in for the host (Minecraft 1.21.1 / Forge): an entity's synched values, defined once through a Builder.
package net.minecraft.network.syncher;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    // One global counter: every accessor gets a unique id.
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final Entity entity;
    private final Map<Integer, Object> values;
    private boolean dirty;

    private SynchedEntityData(Entity entity, Map<Integer, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        // The owner class is ignored here; the game counts ids per entity class, following on from
        // its superclass, and throws past its id limit.
        return new EntityDataAccessor<>(NEXT_ID.getAndIncrement(), serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Data value id " + accessor.id() + " not defined for " + entity);
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Data value id " + accessor.id() + " not defined for " + entity);
        }
        if (!Objects.equals(values.get(accessor.id()), value)) {
            // The entity is not told of the change here; the game's set also calls the entity's
            // onSyncedDataUpdated.
            values.put(accessor.id(), accessor.serializer().copy(value));
            dirty = true;
        }
    }

    public static class Builder {
        private final Entity entity;
        private final Map<Integer, Object> values = new LinkedHashMap<>();

        public Builder(Entity entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T defaultValue) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id());
            }
            values.put(accessor.id(), defaultValue);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, new LinkedHashMap<>(values));
        }
    }
}
