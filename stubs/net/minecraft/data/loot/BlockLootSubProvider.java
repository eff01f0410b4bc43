// Stand-in for the host (Minecraft 1.21.1 / Forge): collects the block loot tables a subclass adds.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyExplosionDecay;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BlockLootSubProvider {
    private static final ResourceLocation SILK_TOUCH = ResourceLocation.parse("minecraft:silk_touch");

    // Items whose drops are not reduced by explosions.
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    private final Map<ResourceLocation, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * Minecraft's constructor also takes a HolderLookup.Provider; this stub takes only the item
     * set and the feature flags.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
    }

    protected abstract void generate();

    protected Iterable<Block> getKnownBlocks() {
        return ForgeRegistries.BLOCKS.getValues();
    }

    protected LootItemCondition.Builder hasSilkTouch() {
        return MatchTool.toolHasEnchantment(SILK_TOUCH);
    }

    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return this.explosionResistant.contains(item.asItem())
                ? builder.unwrap()
                : builder.apply(ApplyExplosionDecay.explosionDecay());
    }

    protected LootPool.Builder applyExplosionCondition(ItemLike item, LootPool.Builder pool) {
        return this.explosionResistant.contains(item.asItem())
                ? pool
                : pool.when(ExplosionCondition.survivesExplosion());
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(applyExplosionCondition(item,
                LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }

    // With the condition the block drops itself, otherwise the given entry.
    protected LootTable.Builder createSelfDropDispatchTable(Block block, LootItemCondition.Builder condition,
                                                            LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F))
                .add(AlternativesEntry.alternatives(LootItem.lootTableItem(block).when(condition), otherwise)));
    }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return createSelfDropDispatchTable(block, hasSilkTouch(), otherwise);
    }

    protected void dropSelf(Block block) {
        dropOther(block, block);
    }

    protected void dropOther(Block block, ItemLike item) {
        add(block, createSingleItemTable(item));
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    protected void add(Block block, LootTable.Builder builder) {
        this.map.put(lootTableId(block), builder);
    }

    // Stand-in entry: runs generate() and checks every known block that drops loot got a table.
    public Map<ResourceLocation, LootTable.Builder> generateAll() {
        this.map.clear();
        generate();
        // Minecraft also skips blocks that the enabled feature flags turn off. It throws when
        // tables were created for ids that are not known blocks. This loop only checks that each
        // known block with a loot table received one, and extra tables pass through unchecked.
        for (Block block : getKnownBlocks()) {
            if (block.hasLootTable() && !this.map.containsKey(lootTableId(block))) {
                throw new IllegalStateException("Missing loot table for " + blockId(block));
            }
        }
        return new LinkedHashMap<>(this.map);
    }

    public static ResourceLocation lootTableId(Block block) {
        ResourceLocation id = blockId(block);
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath());
    }

    private static ResourceLocation blockId(Block block) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        if (id == null) {
            throw new IllegalStateException("Block is not registered: " + block);
        }
        return id;
    }
}
