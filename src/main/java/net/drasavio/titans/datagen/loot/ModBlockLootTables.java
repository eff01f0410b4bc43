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
        super(Set.of(), FeatureFlags.f_244280_.m_247355_());
    }

    @Override
    protected void m_245660_() {
        this.m_245724_(ModBlocks.EGORIKS_BLOCK.get());
        this.m_245724_(ModBlocks.RAW_EGORIKS_BLOCK.get());
        this.m_245724_(ModBlocks.MAXIS_BLOCK.get());

        this.m_245724_(ModBlocks.GROWTH_CHAMBER.get());
        this.m_245724_(ModBlocks.WHITE_BRICKS.get());
        this.m_245724_(ModBlocks.WHITE_STONE_BRICKS.get());
        this.m_245724_(ModBlocks.BLUE_BLOCK.get());
        this.m_245724_(ModBlocks.BLUE_BLOCK_KEY.get());

        // Both ore variants drop RAW_EGORIKS through the same helper, so they differ only in which
        // block the table is for.
        this.m_246481_(ModBlocks.EGORIKS_ORE.get(), block ->
                createCopperLikeOreDrops(ModBlocks.EGORIKS_ORE.get(), ModItems.RAW_EGORIKS.get()));
        this.m_246481_(ModBlocks.EGORIKS_DEEPSLATE_ORE.get(), block ->
                createCopperLikeOreDrops(ModBlocks.EGORIKS_DEEPSLATE_ORE.get(), ModItems.RAW_EGORIKS.get()));
    }

    /**
     * The base count is drawn between 1 and 2, so it yields 1 or 2, before the bonus-count step
     * with Enchantments.f_44987_ can raise it.
     */
    protected LootTable.Builder createCopperLikeOreDrops(Block pBlock, Item item) {
        return m_247502_(pBlock, this.m_246108_(pBlock,
                LootItem.m_79579_(item)
                        .m_79078_(SetItemCountFunction.m_165412_(UniformGenerator.m_165780_(1.0F, 2.0F)))
                        .m_79078_(ApplyBonusCount.m_79915_(Enchantments.f_44987_))));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Every block in ModBlocks.BLOCKS counts as known, so each one needs a table set in the
        // method above, or data generation fails.
        return ModBlocks.BLOCKS.getEntries().stream().map(RegistryObject::get)::iterator;
    }
}
