// Stand-in for the host (Minecraft 1.21.1 / Forge): keys of the vanilla enchantments used.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = ResourceKey.create(Registries.ENCHANTMENT,
            ResourceLocation.withDefaultNamespace("fortune"));
}
