/*
 * Links the brown water fluid to its registry entries in ModFluids, its bucket in ModItems and its
 * block in ModBlocks. The nested Source and Flowing classes are the two forms, so every lookup
 * goes through the shared registry handles and both forms report the same pair.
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
 * Brown water: the source and flowing forms share one bucket and one block, ModBlocks.BROWN_WATER.
 */
public abstract class BrownWaterFluid extends FlowingFluid {

    @Override
    public Fluid getFlowing() {
        // Read through get() on each call, so it is valid only after ModFluids has registered.
        return ModFluids.FLOWING_BROWN_WATER.get();
    }

    @Override
    public Fluid getSource() {
        return ModFluids.SOURCE_BROWN_WATER.get();
    }

    @Override
    public Item getBucket() {
        // Filling a bucket from either form gives the same bucket item.
        return ModItems.BROWN_WATER_BUCKET.get();
    }

    @Override
    public BlockState createLegacyBlock(FluidState state) {
        return ModBlocks.BROWN_WATER.get().defaultBlockState();
    }

    /**
     * The source form; ModFluids registers one instance of it as SOURCE_BROWN_WATER.
     */
    public static class Source extends BrownWaterFluid {
    }

    public static class Flowing extends BrownWaterFluid {
    }
}
