// Stand-in for the host (Minecraft 1.21.1 / Forge): a keyed registry of values.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    /** The value under id, or null when absent. */
    T get(ResourceLocation id);

    Optional<T> getOptional(ResourceLocation id);

    /** The id of value, or null when it is not registered here. */
    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }

    default boolean containsKey(ResourceLocation id) {
        return keySet().contains(id);
    }
}
