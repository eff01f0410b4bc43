// Stand-in for the host (Minecraft 1.21.1 / Forge): the vanilla fluids.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {
        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public Item getBucket() {
            return Items.AIR;
        }

        @Override
        public BlockState createLegacyBlock(FluidState state) {
            return Blocks.AIR.defaultBlockState();
        }
    });
    public static final FlowingFluid WATER = register("water", new Vanilla(() -> Blocks.WATER, () -> Items.WATER_BUCKET));
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new Vanilla(() -> Blocks.WATER, () -> Items.WATER_BUCKET));
    /**
     * Lava gives an air bucket here, whereas in the game its bucket is the lava bucket.
     */
    public static final FlowingFluid LAVA = register("lava", new Vanilla(() -> Blocks.LAVA, () -> Items.AIR));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new Vanilla(() -> Blocks.LAVA, () -> Items.AIR));

    private static <T extends Fluid> T register(String name, T fluid) {
        ForgeRegistries.FLUIDS.register(ResourceLocation.withDefaultNamespace(name), fluid);
        return fluid;
    }

    /** Water and lava: the source and flowing form find each other through their block. */
    private static class Vanilla extends FlowingFluid {
        private final Supplier<Block> block;
        private final Supplier<Item> bucket;

        Vanilla(Supplier<Block> block, Supplier<Item> bucket) {
            this.block = block;
            this.bucket = bucket;
        }

        @Override
        public Fluid getFlowing() {
            return block.get() == Blocks.WATER ? FLOWING_WATER : FLOWING_LAVA;
        }

        @Override
        public Fluid getSource() {
            return block.get() == Blocks.WATER ? WATER : LAVA;
        }

        @Override
        public Item getBucket() {
            return bucket.get();
        }

        /**
         * This ignores the state's amount and always gives the block's single default state,
         * whereas the game sets the liquid block's level from the fluid amount.
         */
        @Override
        public BlockState createLegacyBlock(FluidState state) {
            return block.get().defaultBlockState();
        }
    }
}
