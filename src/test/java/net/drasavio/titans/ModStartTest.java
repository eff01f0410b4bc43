/*
 * Loads the mod and checks that titans is listed as loaded, that each registry holds the expected
 * number of titans entries, that the ore is registered as a BlockItem, and that all four entity
 * types have default attributes.
 */
package net.drasavio.titans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.drasavio.titans.entity.ModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.Test;

class ModStartTest {

    /**
     * Counts keys in the titans namespace only, e.g. titans:egoriks_ore counts and minecraft:stone
     * does not.
     */
    private static long titans(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("titans")).count();
    }

    @Test
    void loaderRegistersTheModsContent() {
        ModLoader.load();

        assertTrue(ModLoader.loadedMods().contains("titans"));
        assertEquals(12, titans(ForgeRegistries.BLOCKS));
        assertEquals(44, titans(ForgeRegistries.ITEMS));
        // Four fluids, matching the source and flowing forms of the purple and brown water used in
        // the bucket test.
        assertEquals(4, titans(ForgeRegistries.FLUIDS));
        assertEquals(4, titans(ForgeRegistries.ENTITY_TYPES));
        assertEquals(3, titans(ForgeRegistries.CREATIVE_MODE_TABS));
        assertTrue(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("titans", "egoriks_ore"))
                instanceof BlockItem);
        // All four mod entity types must have a default attribute supplier registered.
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.SEABEAST.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.CHAIKA.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.HREN.get()));
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.TRICERATOPS.get()));
    }
}
