// Stand-in for the host (Minecraft 1.21.1 / Forge): a block state (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolid() {
        return block.hasCollision();
    }

    public boolean blocksMotion() {
        return block.hasCollision();
    }

    public boolean canBeReplaced() {
        return isAir() || block.isReplaceable() || block instanceof LiquidBlock;
    }

    /**
     * Liquid blocks always give a source fluid here, whereas in the game the block's level
     * property can give a flowing fluid.
     */
    public FluidState getFluidState() {
        return block instanceof LiquidBlock liquid ? liquid.getFluid().getSource(false) : Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public String toString() {
        return "Block{" + block.getRegistryName() + "}";
    }
}
