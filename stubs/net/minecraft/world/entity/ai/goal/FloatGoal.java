// Stand-in for the host (Minecraft 1.21.1 / Forge): keeps a mob swimming up in deep water or lava.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.setFlags(EnumSet.of(Flag.JUMP));
        if (mob.getNavigation() != null) {
            mob.getNavigation().setCanFloat(true);
        }
    }

    @Override
    public boolean canUse() {
        return (this.mob.isInWater() && this.isDeepWater()) || this.mob.isInLava();
    }

    /** Water reaches 0.4 blocks above the feet (or the eyes of a smaller mob). */
    private boolean isDeepWater() {
        double depth = Math.min(0.4D, this.mob.getEyeHeight());
        BlockPos pos = BlockPos.containing(this.mob.getX(), this.mob.getY() + depth, this.mob.getZ());
        return this.mob.level().getFluidState(pos).is(FluidTags.WATER);
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        this.mob.setJumping(this.mob.getRandom().nextFloat() < 0.8F);
    }

    @Override
    public void stop() {
        this.mob.setJumping(false);
    }
}
