// Stand-in for the host (Minecraft 1.21.1 / Forge): how a synched entity data value is copied (no networking here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }
}
