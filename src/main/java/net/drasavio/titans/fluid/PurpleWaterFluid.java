/*
 * Links the purple water fluid to its registry entries in ModFluids, its bucket in ModItems and
 * its block in ModBlocks. Source and Flowing are the two forms, and each resolves its partner
 * through the shared handles at call time.
 */
package net.drasavio.titans.fluid;

import net.drasavio.titans.block.ModBlocks;
import net.drasavio.titans.item.ModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Purple water: the source and flowing forms share one bucket and one block, ModBlocks.PURPLE_WATER.
 */
public abstract class PurpleWaterFluid extends FlowingFluid {

    @Override
    public Fluid getFlowing() {
        // Resolved on each call, so it can only be used once the fluids are registered.
        return ModFluids.FLOWING_PURPLE_WATER.get();
    }

    @Override
    public Fluid getSource() {
        return ModFluids.SOURCE_PURPLE_WATER.get();
    }

    @Override
    public Item getBucket() {
        return ModItems.PURPLE_WATER_BUCKET.get();
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        // Whichever form is placed, it becomes the default state of the single purple water block.
        return ModBlocks.PURPLE_WATER.get().defaultBlockState();
    }

    public static class Source extends PurpleWaterFluid {
    }

    /**
     * The flowing form; ModFluids registers it as FLOWING_PURPLE_WATER.
     */
    public static class Flowing extends PurpleWaterFluid {
    }
}
