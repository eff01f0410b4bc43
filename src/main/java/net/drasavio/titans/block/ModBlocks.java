/*
 * Declares the mod's blocks in one deferred register. Most go through registerBlock, which also
 * queues a same-named BlockItem in ModItems.ITEMS, while the two waters are registered directly
 * around their fluid sources from ModFluids. The public RegistryObject fields are only handles:
 * nothing is built until register attaches BLOCKS to the mod bus and the block registry event runs
 * each supplier.
 */
package net.drasavio.titans.block;

import java.util.function.Supplier;

import net.drasavio.titans.block.custom.BrownWaterBlock;
import net.drasavio.titans.block.custom.PurpleWaterBlock;
import net.drasavio.titans.fluid.ModFluids;
import net.drasavio.titans.item.ModItems;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry handles; Titans calls register once from its constructor, before any
 * of them can be resolved.
 */
public class ModBlocks {

    /**
     * Every solid block also gets a block item of the same name in ModItems, so it can be held,
     * listed in a creative tab and dropped by its loot table.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "titans");

    /**
     * Hardness 5 and blast resistance 6; requiresCorrectToolForDrops means a wrong tool breaks it
     * without dropping anything.
     */
    public static final RegistryObject<Block> EGORIKS_BLOCK = registerBlock("egoriks_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(5f, 6f).requiresCorrectToolForDrops()));

    public static final RegistryObject<Block> RAW_EGORIKS_BLOCK = registerBlock("raw_egoriks_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(5f, 6f).requiresCorrectToolForDrops()));

    /**
     * Hardness 50 and resistance 1200 are the same numbers vanilla obsidian uses, so this block is
     * very slow to mine and survives explosions.
     */
    public static final RegistryObject<Block> MAXIS_BLOCK = registerBlock("maxis_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(50f, 1200f).requiresCorrectToolForDrops()));

    /**
     * The one-argument strength sets hardness and resistance both to 3, and without
     * requiresCorrectToolForDrops it drops to any tool or a bare hand.
     */
    public static final RegistryObject<Block> GROWTH_CHAMBER = registerBlock("growth_chamber",
            () -> new Block(BlockBehaviour.Properties.of().strength(3f)));

    public static final RegistryObject<Block> EGORIKS_ORE = registerBlock("egoriks_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(3f, 3f).requiresCorrectToolForDrops()));

    /**
     * The deepslate variant is harder to mine (4.5 against 3) but keeps the same blast resistance
     * of 3.
     */
    public static final RegistryObject<Block> EGORIKS_DEEPSLATE_ORE = registerBlock("egoriks_deepslate_ore",
            () -> new Block(BlockBehaviour.Properties.of().strength(4.5f, 3f).requiresCorrectToolForDrops()));

    public static final RegistryObject<Block> WHITE_BRICKS = registerBlock("white_bricks",
            () -> new Block(BlockBehaviour.Properties.of().strength(2f, 6f)));

    public static final RegistryObject<Block> WHITE_STONE_BRICKS = registerBlock("white_stone_bricks",
            () -> new Block(BlockBehaviour.Properties.of().strength(1.5f, 6f)));

    public static final RegistryObject<Block> BLUE_BLOCK = registerBlock("blue_block",
            () -> new Block(BlockBehaviour.Properties.of().strength(3f)));

    /**
     * Same properties as BLUE_BLOCK; the two differ only by registry name.
     */
    public static final RegistryObject<Block> BLUE_BLOCK_KEY = registerBlock("blue_block_key",
            () -> new Block(BlockBehaviour.Properties.of().strength(3f)));

    /**
     * The waters hold their fluid's source. Like vanilla water they have no loot table and no
     * block item: their buckets are in ModItems.
     */
    public static final RegistryObject<LiquidBlock> PURPLE_WATER = BLOCKS.register("purple_water",
            () -> new PurpleWaterBlock(ModFluids.SOURCE_PURPLE_WATER,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noLootTable()));

    /**
     * ofFullCopy takes every property of vanilla water, so the block behaves like water apart from
     * the fluid it holds.
     */
    public static final RegistryObject<LiquidBlock> BROWN_WATER = BLOCKS.register("brown_water",
            () -> new BrownWaterBlock(ModFluids.SOURCE_BROWN_WATER,
                    BlockBehaviour.Properties.ofFullCopy(Blocks.WATER).noLootTable()));

    /**
     * Registers the block, then an item whose supplier calls toReturn.get() only when the item
     * registry runs, so the block has to be registered by then.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The item shares the block's name, so both have the same id under the titans namespace.
        ModItems.ITEMS.register(name, () -> new BlockItem(toReturn.get(), new Item.Properties()));
        return toReturn;
    }

    /**
     * Must be called with the mod event bus, or none of the blocks above are ever created.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
