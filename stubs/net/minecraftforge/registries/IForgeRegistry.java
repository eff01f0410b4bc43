// Stand-in for the host (Minecraft 1.21.1 / Forge): a registry of game objects by id.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    void register(ResourceLocation id, V value);

    /** The value under id, or null when absent. */
    V getValue(ResourceLocation id);

    /** The id of value, or null when it is not registered. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    Collection<V> getValues();

    Set<ResourceLocation> getKeys();
}
