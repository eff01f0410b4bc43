// Stand-in for the host (Minecraft 1.21.1 / Forge): the known feature flags.
package net.minecraft.world.flag;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class FeatureFlagRegistry {
    private final FeatureFlagSet allFlags;

    FeatureFlagRegistry(Set<ResourceLocation> flags) {
        this.allFlags = new FeatureFlagSet(flags);
    }

    public FeatureFlagSet allFlags() {
        return allFlags;
    }
}
