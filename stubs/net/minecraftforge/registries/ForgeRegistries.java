// Stand-in for the host (Minecraft 1.21.1 / Forge): the game object registries, filled at registration.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

/**
 * Holds only five registries, far fewer than Forge has, so byKey and the RegisterEvent round reach
 * only these.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Registries.BLOCK);
    public static final IForgeRegistry<Fluid> FLUIDS = new ForgeRegistry<>(Registries.FLUID);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.CREATIVE_MODE_TAB);

    private ForgeRegistries() {
    }

    /** The registries in the order registration fills them. */
    public static List<IForgeRegistry<?>> inOrder() {
        return List.of(BLOCKS, FLUIDS, ITEMS, ENTITY_TYPES, CREATIVE_MODE_TABS);
    }

    @SuppressWarnings("unchecked")
    public static <V> IForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        for (IForgeRegistry<?> registry : inOrder()) {
            if (registry.getRegistryKey().equals(key)) {
                return (IForgeRegistry<V>) registry;
            }
        }
        throw new IllegalArgumentException("No forge registry for " + key);
    }
}
