// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla items the mod and the stand-in use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_INGOT = register("netherite_ingot", new Item(new Item.Properties()));
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template",
            new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket",
            new BucketItem(() -> Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket",
            new BucketItem(() -> Fluids.WATER, new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    /**
     * In this stub, the fish are plain items. In the game, all four of them are food.
     */
    public static final Item COD = register("cod", new Item(new Item.Properties()));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
    public static final Item TROPICAL_FISH = register("tropical_fish", new Item(new Item.Properties()));
    public static final Item PUFFERFISH = register("pufferfish", new Item(new Item.Properties()));
    /**
     * In the game, this is an EmptyMapItem rather than a plain item.
     */
    public static final Item MAP = register("map", new Item(new Item.Properties()));
    public static final Item FILLED_MAP = register("filled_map", new MapItem(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.withDefaultNamespace(name), item);
        return item;
    }
}
