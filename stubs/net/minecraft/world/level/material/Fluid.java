// Stand-in for the host (Minecraft 1.21.1 / Forge): a fluid type.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public FluidState defaultFluidState() {
        return new FluidState(this, 0, false);
    }

    public boolean isSame(Fluid fluid) {
        return fluid == this;
    }

    /** Only vanilla water is in the water tag, as no data pack adds to it here. */
    public boolean is(TagKey<Fluid> tag) {
        return tag.equals(FluidTags.WATER) && (this == Fluids.WATER || this == Fluids.FLOWING_WATER);
    }

    public boolean isEmpty() {
        return false;
    }

    public abstract Item getBucket();

    public boolean isSource(FluidState state) {
        return state.isSource();
    }

    public int getAmount(FluidState state) {
        return state.getAmount();
    }

    public abstract BlockState createLegacyBlock(FluidState state);
}
