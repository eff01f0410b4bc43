// Stand-in for the host (Minecraft 1.21.1 / Forge): a registry of game objects kept in insertion order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> idByValue = new IdentityHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    @Override
    public void register(ResourceLocation id, V value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + id + " in " + key.location());
        }
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + key.location());
        }
        if (idByValue.containsKey(value)) {
            throw new IllegalStateException("Value for " + id + " is already registered as " + idByValue.get(value));
        }
        byId.put(id, value);
        idByValue.put(value, id);
    }

    @Override
    public V getValue(ResourceLocation id) {
        // An absent id gives null here, while Forge's defaulted registries, such as blocks and
        // items, give their default value.
        return byId.get(id);
    }

    @Override
    public ResourceLocation getKey(V value) {
        // An unregistered value gives null here, while Forge's defaulted registries give their
        // default key.
        return idByValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(byId.values());
    }

    @Override
    public Set<ResourceLocation> getKeys() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + key.location() + "]";
    }
}
