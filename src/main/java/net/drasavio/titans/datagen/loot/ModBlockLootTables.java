/*
 * Generates block loot tables. Most blocks simply drop themselves, while both egoriks ores drop
 * raw egoriks through a silk-touch, fortune and explosion-decay table. getKnownBlocks gives the
 * base provider every block in ModBlocks.BLOCKS, the set that the tables built in generate are
 * checked against. A block added to the register needs a matching entry here.
 */
package net.drasavio.titans.datagen.loot;

import java.util.Set;

import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.registries.RegistryObject;
import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.item.ModItems;

public class ModBlockLootTables extends BlockLootSubProvider {

    public ModBlockLootTables() {
        // With an empty explosion-resistant set, no item is exempt, so each dropSelf table gets
        // the usual survives-explosion condition. Passing all feature flags keeps any block from
        // being filtered out by flag.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags());
    }

    @Override
    protected void generate() {
        this.dropSelf(ModBlocks.EGORIKS_BLOCK.get());
        this.dropSelf(ModBlocks.RAW_EGORIKS_BLOCK.get());
        this.dropSelf(ModBlocks.MAXIS_BLOCK.get());

        this.dropSelf(ModBlocks.GROWTH_CHAMBER.get());
        this.dropSelf(ModBlocks.WHITE_BRICKS.get());
        this.dropSelf(ModBlocks.WHITE_STONE_BRICKS.get());
        this.dropSelf(ModBlocks.BLUE_BLOCK.get());
        this.dropSelf(ModBlocks.BLUE_BLOCK_KEY.get());

        // The ores use createCopperLikeOreDrops instead of dropSelf, so mining without silk touch
        // yields raw egoriks. The lambda's block argument is ignored and the same block is fetched
        // again.
        this.add(ModBlocks.EGORIKS_ORE.get(), block ->
                createCopperLikeOreDrops(ModBlocks.EGORIKS_ORE.get(), ModItems.RAW_EGORIKS.get()));
        this.add(ModBlocks.EGORIKS_DEEPSLATE_ORE.get(), block ->
                createCopperLikeOreDrops(ModBlocks.EGORIKS_DEEPSLATE_ORE.get(), ModItems.RAW_EGORIKS.get()));
    }

    /**
     * The base count is drawn between 1 and 2, so it yields 1 or 2, before the bonus-count step
     * with Enchantments.FORTUNE can raise it.
     */
    protected LootTable.Builder createCopperLikeOreDrops(Block pBlock, Item item) {
        // Silk touch returns the ore block itself. Otherwise the item entry applies the count,
        // then the fortune ore bonus, then explosion decay. With Fortune III the ore bonus
        // multiplies the count by 1 to 4, so a base roll of 2 can end as 8.
        return createSilkTouchDispatchTable(pBlock, this.applyExplosionDecay(pBlock,
                LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(1.0F, 2.0F)))
                        .apply(ApplyBonusCount.addOreBonusCount(Enchantments.FORTUNE))));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Resolves every RegistryObject in the register and returns the stream's iterator method
        // as an Iterable, so each iteration builds a new stream. It needs the blocks to be
        // registered already.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
