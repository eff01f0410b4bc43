/*
 * Declares every item of the titans mod in a single deferred register. This covers structure maps,
 * raw materials, a key, two matching tool-and-armor tiers, spawn eggs, fluid buckets and a
 * smithing template. Each entry's supplier runs only when register has attached ITEMS to the mod
 * event bus and the item registry event fires. Tiers come from ModToolTiers and ModArmorMaterials,
 * entity types from ModEntities and fluids from ModFluids, all passed as lazy references or static
 * fields. The creative tabs in ModCreativeModeTabs then read these RegistryObjects.
 */
package net.drasavio.titans.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.drasavio.titans.entity.ModEntities;
import net.drasavio.titans.fluid.ModFluids;
import net.drasavio.titans.item.custom.BunkerMapItem;
import net.drasavio.titans.item.custom.LighthouseMapItem;
import net.drasavio.titans.item.custom.LostHouseMapItem;
import net.drasavio.titans.item.custom.LostShipMapItem;
import net.drasavio.titans.item.custom.MaxisUpgradeTemplateItem;
import net.drasavio.titans.item.custom.ModArmorItem;
import net.drasavio.titans.item.custom.MountainMapItem;
import net.drasavio.titans.item.custom.TitansKeyItem;

public class ModItems {

    /**
     * The titans namespace here must match the other deferred registers, so ids come out as
     * titans:egoriks and so on.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "titans");

    /**
     * Each map is built with stacksTo(1), so every copy occupies its own slot; the five map
     * classes differ only in their own code.
     */
    public static final RegistryObject<Item> LOST_SHIP_MAP = ITEMS.register("lost_ship_map",
            () -> new LostShipMapItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> LOST_HOUSE_MAP = ITEMS.register("lost_house_map",
            () -> new LostHouseMapItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> LIGHTHOUSE_MAP = ITEMS.register("lighthouse_map",
            () -> new LighthouseMapItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> BUNKER_MAP = ITEMS.register("bunker_map",
            () -> new BunkerMapItem(new Item.Properties().stacksTo(1)));

    public static final RegistryObject<Item> MOUNTAIN_MAP = ITEMS.register("mountain_map",
            () -> new MountainMapItem(new Item.Properties().stacksTo(1)));

    /**
     * Plain materials with default properties: stacks of 64, no durability and no behaviour beyond
     * the base Item.
     */
    public static final RegistryObject<Item> EGORIKS = ITEMS.register("egoriks",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> RAW_EGORIKS = ITEMS.register("raw_egoriks",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> MAXIS = ITEMS.register("maxis",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> NUTRO = ITEMS.register("nutro",
            () -> new Item(new Item.Properties()));

    /**
     * durability(32) gives the key 32 points of damage before it breaks, and a damageable item
     * cannot stack.
     */
    public static final RegistryObject<Item> TITANS_KEY = ITEMS.register("titans_key",
            () -> new TitansKeyItem(new Item.Properties().durability(32)));

    // Gear sets
    // EGORIK TIER //
    public static final RegistryObject<Item> EGORIKS_SWORD = ITEMS.register("egoriks_sword",
            () -> new SwordItem(ModToolTiers.EGORIKS, new Item.Properties()
                    .attributes(SwordItem.createAttributes(ModToolTiers.EGORIKS, 4, -2.4f))));

    /**
     * createAttributes adds the tier's 2.5 attack bonus to the given base, so the Egoriks pickaxe
     * gets +4.5 damage, 5.5 in total with the player's 1, and the sword above gets 4 + 2.5 + 1 =
     * 7.5. The second number offsets the player's base attack speed of 4.0, so -2.8 yields 1.2
     * swings per second and the sword's -2.4 yields 1.6.
     */
    public static final RegistryObject<Item> EGORIKS_PICKAXE = ITEMS.register("egoriks_pickaxe",
            () -> new PickaxeItem(ModToolTiers.EGORIKS, new Item.Properties()
                    .attributes(PickaxeItem.createAttributes(ModToolTiers.EGORIKS, 2.0f, -2.8f))));

    public static final RegistryObject<Item> EGORIKS_SHOVEL = ITEMS.register("egoriks_shovel",
            () -> new ShovelItem(ModToolTiers.EGORIKS, new Item.Properties()
                    .attributes(ShovelItem.createAttributes(ModToolTiers.EGORIKS, 2.5f, -3.0f))));

    public static final RegistryObject<Item> EGORIKS_AXE = ITEMS.register("egoriks_axe",
            () -> new AxeItem(ModToolTiers.EGORIKS, new Item.Properties()
                    .attributes(AxeItem.createAttributes(ModToolTiers.EGORIKS, 6.0f, -3.2f))));

    public static final RegistryObject<Item> EGORIKS_HOE = ITEMS.register("egoriks_hoe",
            () -> new HoeItem(ModToolTiers.EGORIKS, new Item.Properties()
                    .attributes(HoeItem.createAttributes(ModToolTiers.EGORIKS, 4.0f, -3.0f))));

    /**
     * getDurability multiplies the slot's vanilla base (helmet 11, chestplate 16, leggings 15,
     * boots 13) by 36. The helmet thus gets 11 × 36 = 396 durability and the chestplate 16 × 36 =
     * 576.
     */
    public static final RegistryObject<Item> EGORIKS_HELMET = ITEMS.register("egoriks_helmet",
            () -> new ArmorItem(ModArmorMaterials.EGORIKS_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()
                    .durability(ArmorItem.Type.HELMET.getDurability(36))));

    public static final RegistryObject<Item> EGORIKS_CHESTPLATE = ITEMS.register("egoriks_chestplate",
            () -> new ArmorItem(ModArmorMaterials.EGORIKS_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()
                    .durability(ArmorItem.Type.CHESTPLATE.getDurability(36))));

    public static final RegistryObject<Item> EGORIKS_LEGGINGS = ITEMS.register("egoriks_leggings",
            () -> new ArmorItem(ModArmorMaterials.EGORIKS_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()
                    .durability(ArmorItem.Type.LEGGINGS.getDurability(36))));

    public static final RegistryObject<Item> EGORIKS_BOOTS = ITEMS.register("egoriks_boots",
            () -> new ArmorItem(ModArmorMaterials.EGORIKS_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()
                    .durability(ArmorItem.Type.BOOTS.getDurability(36))));

    // MAXIS TIER //
    public static final RegistryObject<Item> MAXIS_SWORD = ITEMS.register("maxis_sword",
            () -> new SwordItem(ModToolTiers.MAXIS, new Item.Properties()
                    .attributes(SwordItem.createAttributes(ModToolTiers.MAXIS, 4, -2.4f))));

    /**
     * Maxis tools reuse the Egoriks base damage and speed numbers, so their stats differ only
     * through the tier. For example, the Maxis sword gets 4 + 5.5 + 1 = 10.5 damage against
     * Egoriks' 7.5.
     */
    public static final RegistryObject<Item> MAXIS_PICKAXE = ITEMS.register("maxis_pickaxe",
            () -> new PickaxeItem(ModToolTiers.MAXIS, new Item.Properties()
                    .attributes(PickaxeItem.createAttributes(ModToolTiers.MAXIS, 2.0f, -2.8f))));

    public static final RegistryObject<Item> MAXIS_SHOVEL = ITEMS.register("maxis_shovel",
            () -> new ShovelItem(ModToolTiers.MAXIS, new Item.Properties()
                    .attributes(ShovelItem.createAttributes(ModToolTiers.MAXIS, 2.5f, -3.0f))));

    public static final RegistryObject<Item> MAXIS_AXE = ITEMS.register("maxis_axe",
            () -> new AxeItem(ModToolTiers.MAXIS, new Item.Properties()
                    .attributes(AxeItem.createAttributes(ModToolTiers.MAXIS, 6.0f, -3.2f))));

    public static final RegistryObject<Item> MAXIS_HOE = ITEMS.register("maxis_hoe",
            () -> new HoeItem(ModToolTiers.MAXIS, new Item.Properties()
                    .attributes(HoeItem.createAttributes(ModToolTiers.MAXIS, 4.0f, -3.0f))));

    /**
     * With a multiplier of 45, the Maxis helmet gets 11 × 45 = 495 durability and the boots 13 ×
     * 45 = 585.
     */
    public static final RegistryObject<Item> MAXIS_HELMET = ITEMS.register("maxis_helmet",
            () -> new ArmorItem(ModArmorMaterials.MAXIS_ARMOR_MATERIAL, ArmorItem.Type.HELMET, new Item.Properties()
                    .durability(ArmorItem.Type.HELMET.getDurability(45))));

    /**
     * Only this Maxis armor piece is built as ModArmorItem; the other three are plain ArmorItem,
     * so behaviour in ModArmorItem attaches to the chestplate alone.
     */
    public static final RegistryObject<Item> MAXIS_CHESTPLATE = ITEMS.register("maxis_chestplate",
            () -> new ModArmorItem(ModArmorMaterials.MAXIS_ARMOR_MATERIAL, ArmorItem.Type.CHESTPLATE, new Item.Properties()
                    .durability(ArmorItem.Type.CHESTPLATE.getDurability(45))));

    public static final RegistryObject<Item> MAXIS_LEGGINGS = ITEMS.register("maxis_leggings",
            () -> new ArmorItem(ModArmorMaterials.MAXIS_ARMOR_MATERIAL, ArmorItem.Type.LEGGINGS, new Item.Properties()
                    .durability(ArmorItem.Type.LEGGINGS.getDurability(45))));

    public static final RegistryObject<Item> MAXIS_BOOTS = ITEMS.register("maxis_boots",
            () -> new ArmorItem(ModArmorMaterials.MAXIS_ARMOR_MATERIAL, ArmorItem.Type.BOOTS, new Item.Properties()
                    .durability(ArmorItem.Type.BOOTS.getDurability(45))));

    // SPAWN EGGS
    public static final RegistryObject<Item> TRICERATOPS_SPAWN_EGG = ITEMS.register("triceratops_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.TRICERATOPS, 0x53524B, 0xDAC741, new Item.Properties()));

    /**
     * ForgeSpawnEggItem takes the RegistryObject itself rather than its value, so the entity type
     * is resolved later. The two hex numbers are the egg's base and spot colours, and this egg
     * shares both with the chaika egg below.
     */
    public static final RegistryObject<Item> SEA_BEAST_SPAWN_EGG = ITEMS.register("sea_beast_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.SEABEAST, 0x4080, 0xBFFF, new Item.Properties()));

    /**
     * Uses the same 0x4080 and 0xBFFF colours as the sea beast egg, so the two eggs look
     * identical.
     */
    public static final RegistryObject<Item> CHAIKA_SPAWN_EGG = ITEMS.register("chaika_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.CHAIKA, 0x4080, 0xBFFF, new Item.Properties()));

    // FLUID BUCKETS
    public static final RegistryObject<Item> PURPLE_WATER_BUCKET = ITEMS.register("purple_water_bucket",
            () -> new BucketItem(ModFluids.SOURCE_PURPLE_WATER, new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    /**
     * The bucket gets the RegistryObject for the source fluid, not a fluid instance, because
     * fluids may not exist yet when this supplier runs. craftRemainder leaves an empty bucket
     * behind when this one is used in crafting, and stacksTo(1) matches vanilla buckets.
     */
    public static final RegistryObject<Item> BROWN_WATER_BUCKET = ITEMS.register("brown_water_bucket",
            () -> new BucketItem(ModFluids.SOURCE_BROWN_WATER, new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    // SMITHING_TEMPLATE
    public static final RegistryObject<Item> MAXIS_UPGRADE_SMITHING_TEMPLATE = ITEMS.register("maxis_upgrade_smithing_template",
            () -> new MaxisUpgradeTemplateItem(new Item.Properties()));


    /**
     * Has to be called with the mod event bus before the item registry event fires; otherwise
     * every RegistryObject above stays empty and get() fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
