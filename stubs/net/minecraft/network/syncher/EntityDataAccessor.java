// Stand-in for the host (Minecraft 1.21.1 / Forge): the id and serializer of one synched entity data value.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int id() {
        return id;
    }

    public EntityDataSerializer<T> serializer() {
        return serializer;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityDataAccessor<?> other && id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "EntityDataAccessor{id=" + id + "}";
    }
}
