/*
 * Generates a global loot modifier set for the titans namespace. It adds an AddItemModifier that
 * carries the NUTRO item, conditioned on the titans:entities/seabeast loot table.
 */
package net.drasavio.titans.datagen;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraftforge.common.data.GlobalLootModifierProvider;
import net.minecraftforge.common.loot.LootTableIdCondition;
import net.drasavio.titans.item.ModItems;
import net.drasavio.titans.loot.AddItemModifier;

public class ModGlobalLootModifiersProvider extends GlobalLootModifierProvider {

    /**
     * Hands the output target and the titans mod id to the base provider, which writes the
     * modifiers under that namespace.
     */
    public ModGlobalLootModifiersProvider(PackOutput output) {
        super(output, "titans");
    }

    @Override
    protected void start() {

        // The only condition is a loot-table-id match, so this modifier named nutro_from_seabeast
        // is limited to the seabeast table.
        add("nutro_from_seabeast", new AddItemModifier(new LootItemCondition[] {
                new LootTableIdCondition.Builder(new ResourceLocation("titans", "entities/seabeast")).m_6409_()
        }, ModItems.NUTRO.get()));

    }
}
