// Stand-in for the host (Minecraft 1.21.1 / Forge): lookup of registered values (data generation passes a Provider around).
package net.minecraft.core;

public interface HolderLookup<T> {
    /** Gives access to the registries; data generators only pass it along. */
    interface Provider {
    }
}
