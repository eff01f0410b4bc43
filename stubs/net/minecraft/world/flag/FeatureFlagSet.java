// Stand-in for the host (Minecraft 1.21.1 / Forge): a set of enabled feature flags.
package net.minecraft.world.flag;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class FeatureFlagSet {
    private final Set<ResourceLocation> flags;

    FeatureFlagSet(Set<ResourceLocation> flags) {
        this.flags = Set.copyOf(flags);
    }

    public boolean contains(ResourceLocation flag) {
        return flags.contains(flag);
    }

    @Override
    public String toString() {
        return "FeatureFlagSet" + flags;
    }
}
