/*
 * Checks the mod's creative tabs and its gear once the mod is loaded. The tab test checks each
 * tab's icon, title key and the order of its display items. The gear test checks durability, tier
 * tags, attack modifiers, repair materials and the stack limits of a few single items. Both tests
 * call ModLoader.load first, because registry objects are read through get().
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.item.ModCreativeModeTabs;
import net.drasavio.titans.item.ModItems;
import net.drasavio.titans.util.ModTags;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraftforge.common.ForgeTier;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.Test;

class GearAndTabsTest {

    /**
     * Turns display stacks into items, dropping counts but keeping order; the list comparisons
     * that use it depend on that order.
     */
    private static List<Item> items(CreativeModeTab tab) {
        return tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
    }

    @Test
    void tabsListTheirEntriesInOrder() {
        ModLoader.load();
        CreativeModeTab egoriks = ModCreativeModeTabs.EGORIKS_TAB.get();
        assertEquals(ModItems.EGORIKS.get(), egoriks.getIconItem().getItem());
        // The title is compared as the translation key string that getString returns here.
        assertEquals("creativetab.titans.egoriks", egoriks.getDisplayName().getString());
        // Blocks and items are mixed in this list. All are turned into items with asItem, so block
        // entries compare as their BlockItems: the four blocks first, then the two materials, five
        // tools and four armor pieces.
        var want = List.of(ModBlocks.EGORIKS_BLOCK, ModBlocks.RAW_EGORIKS_BLOCK,
                ModBlocks.EGORIKS_ORE, ModBlocks.EGORIKS_DEEPSLATE_ORE, ModItems.EGORIKS, ModItems.RAW_EGORIKS,
                ModItems.EGORIKS_SWORD, ModItems.EGORIKS_PICKAXE, ModItems.EGORIKS_SHOVEL, ModItems.EGORIKS_AXE,
                ModItems.EGORIKS_HOE, ModItems.EGORIKS_HELMET, ModItems.EGORIKS_CHESTPLATE,
                ModItems.EGORIKS_LEGGINGS, ModItems.EGORIKS_BOOTS);
        assertEquals(want.stream().map(s -> s.get().asItem()).toList(), items(egoriks));
        // The tab must open with a block's item form, the storage block.
        assertTrue(items(egoriks).get(0) instanceof BlockItem);

        // For the maxis tab only the size is checked: 15, the same as the egoriks list.
        assertEquals(15, items(ModCreativeModeTabs.MAXIS_TAB.get()).size());
        CreativeModeTab titans = ModCreativeModeTabs.TITANS_TAB.get();
        assertEquals(ModItems.NUTRO.get(), titans.getIconItem().getItem());
        assertEquals("creativetab.titans.nutro", titans.getDisplayName().getString());
        assertEquals(9, items(titans).size());
        // The smithing template must be the last of the nine entries, at index 8.
        assertEquals(ModItems.MAXIS_UPGRADE_SMITHING_TEMPLATE.get(), items(titans).get(8));
    }

    @Test
    void gearCarriesItsTierAndMaterial() {
        ModLoader.load();
        SwordItem sword = (SwordItem) ModItems.EGORIKS_SWORD.get();
        // The cast requires a ForgeTier, because the tag getters checked below come from it.
        ForgeTier tier = (ForgeTier) sword.getTier();
        // The egoriks sword has 1400 durability; the maxis axe has twice that, 2800.
        assertEquals(1400, sword.getMaxDamage());
        assertEquals(2800, ModItems.MAXIS_AXE.get().getMaxDamage());
        assertEquals(ModTags.Blocks.NEEDS_EGORIKS_TOOL, tier.getTag());
        assertEquals(ModTags.Blocks.INCORRECT_FOR_EGORIKS_TOOL, tier.getIncorrectBlocksForDrops());
        // addedValue sums the default modifier amounts for one attribute.
        var mods = sword.getDefaultAttributeModifiers();
        // Adds 6.5 attack damage and -2.4 attack speed for egoriks; the maxis sword adds 9.5
        // damage.
        assertEquals(6.5, mods.addedValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(-2.4, mods.addedValue(Attributes.ATTACK_SPEED), 1e-6);
        assertEquals(9.5, ModItems.MAXIS_SWORD.get().getDefaultAttributeModifiers()
                .addedValue(Attributes.ATTACK_DAMAGE), 1e-6);
        ItemStack egoriks = new ItemStack(ModItems.EGORIKS.get());
        ItemStack maxis = new ItemStack(ModItems.MAXIS.get());
        // Gear is repaired only with its own material: egoriks fixes the egoriks sword and maxis
        // does not, and the reverse holds for the maxis chestplate.
        assertTrue(sword.isValidRepairItem(new ItemStack(sword), egoriks));
        assertFalse(sword.isValidRepairItem(new ItemStack(sword), maxis));

        Item chest = ModItems.MAXIS_CHESTPLATE.get();
        // Armor durability: 396 for the egoriks helmet, 720 for the maxis chestplate.
        assertEquals(396, ModItems.EGORIKS_HELMET.get().getMaxDamage());
        assertEquals(720, chest.getMaxDamage());
        assertTrue(chest.isValidRepairItem(new ItemStack(chest), maxis));
        assertFalse(chest.isValidRepairItem(new ItemStack(chest), egoriks));

        // The map does not stack, and the key breaks after 32 uses.
        assertEquals(1, ModItems.LOST_SHIP_MAP.get().getMaxStackSize());
        assertEquals(32, ModItems.TITANS_KEY.get().getMaxDamage());
        Item bucket = ModItems.BROWN_WATER_BUCKET.get();
        assertEquals(1, bucket.getMaxStackSize());
        // The crafting remainder is a vanilla bucket, so using this bucket in a recipe leaves an
        // empty bucket behind.
        assertEquals(Items.BUCKET, bucket.getCraftingRemainingItem());
    }
}
