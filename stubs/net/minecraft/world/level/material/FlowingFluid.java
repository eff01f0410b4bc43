// Stand-in for the host (Minecraft 1.21.1 / Forge): a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getFlowing();

    public abstract Fluid getSource();

    public FluidState getSource(boolean falling) {
        return new FluidState(getSource(), 8, true);
    }

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount, false);
    }

    @Override
    public FluidState defaultFluidState() {
        return this == getSource() ? getSource(false) : getFlowing(7, false);
    }

    @Override
    public boolean isSame(Fluid fluid) {
        return fluid == getSource() || fluid == getFlowing();
    }
}
