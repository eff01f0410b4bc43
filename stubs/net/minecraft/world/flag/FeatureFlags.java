// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla feature flags.
package net.minecraft.world.flag;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of(
            ResourceLocation.withDefaultNamespace("vanilla"),
            ResourceLocation.withDefaultNamespace("bundle"),
            ResourceLocation.withDefaultNamespace("trade_rebalance")));

    private FeatureFlags() {
    }
}
