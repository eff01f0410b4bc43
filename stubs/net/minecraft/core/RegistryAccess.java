// Stand-in for the host (Minecraft 1.21.1 / Forge): access to a level's registries by registry key.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /** Registries held in a map (kept by reference, so later additions are seen). */
    class Simple implements RegistryAccess {
        private final Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries;

        public Simple(Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries) {
            this.registries = registries;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
            return Optional.ofNullable((Registry<E>) registries.get(key));
        }
    }
}
