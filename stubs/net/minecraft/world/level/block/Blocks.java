// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollission().noLootTable().replaceable()));
    /**
     * Unlike the vanilla stone, deepslate and iron block, none of these entries calls
     * requiresCorrectToolForDrops, so requiresTool stays false for every block here.
     */
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5f, 6f)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5f)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6f)));
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5f)));
    public static final Block DEEPSLATE = register("deepslate", new Block(Properties.of().strength(3f, 6f)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2f, 3f)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().strength(5f, 6f)));
    public static final Block BARREL = register("barrel", new Block(Properties.of().strength(2.5f)));
    public static final Block ICE = register("ice", new Block(Properties.of().strength(0.5f)));
    public static final Block WATER = register("water",
            new LiquidBlock(() -> Fluids.WATER, Properties.of().noCollission().strength(100f).noLootTable().replaceable()));
    public static final Block LAVA = register("lava",
            new LiquidBlock(() -> Fluids.LAVA, Properties.of().noCollission().strength(100f).noLootTable().replaceable()));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(ResourceLocation.withDefaultNamespace(name), block);
        return block;
    }
}
