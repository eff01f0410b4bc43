// Stand-in for the host (Minecraft 1.21.1 / Forge): the serializers of synched entity data values.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    public static final EntityDataSerializer<Boolean> BOOLEAN = create();
    public static final EntityDataSerializer<Byte> BYTE = create();
    public static final EntityDataSerializer<Integer> INT = create();
    public static final EntityDataSerializer<Float> FLOAT = create();
    public static final EntityDataSerializer<String> STRING = create();

    private EntityDataSerializers() {
    }

    private static <T> EntityDataSerializer<T> create() {
        return new EntityDataSerializer<T>() {
        };
    }
}
