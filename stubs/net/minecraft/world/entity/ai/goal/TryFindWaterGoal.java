// Stand-in for the host (Minecraft 1.21.1 / Forge): a stranded water mob heads to the nearest water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TryFindWaterGoal extends Goal {
    private static final int HORIZONTAL_RANGE = 10;
    private static final int VERTICAL_RANGE = 2;

    private final PathfinderMob mob;

    public TryFindWaterGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        return this.mob.onGround() && !this.mob.isInWater();
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse() && !this.mob.getNavigation().isDone();
    }

    @Override
    public void start() {
        // Minecraft searches 2 blocks out and down and takes the first water found, steering by
        // the move control. This stub searches 10 across and 2 up or down, takes the nearest water
        // and paths by navigation.
        BlockPos water = this.findNearestWater();
        if (water != null) {
            // Aim a little past the water block's centre so the mob ends up over the water, not at its edge.
            double x = water.getX() + 0.5D;
            double z = water.getZ() + 0.5D;
            double dx = x - this.mob.getX();
            double dz = z - this.mob.getZ();
            double length = Math.sqrt(dx * dx + dz * dz);
            if (length > 1.0E-4D) {
                x += dx / length * 1.5D;
                z += dz / length * 1.5D;
            }
            this.mob.getNavigation().moveTo(x, water.getY(), z, 1.0D);
        }
    }

    @Nullable
    private BlockPos findNearestWater() {
        Level level = this.mob.level();
        BlockPos origin = this.mob.blockPosition();
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        for (int dx = -HORIZONTAL_RANGE; dx <= HORIZONTAL_RANGE; dx++) {
            for (int dy = -VERTICAL_RANGE; dy <= VERTICAL_RANGE; dy++) {
                for (int dz = -HORIZONTAL_RANGE; dz <= HORIZONTAL_RANGE; dz++) {
                    BlockPos pos = origin.offset(dx, dy, dz);
                    if (level.getFluidState(pos).is(FluidTags.WATER)) {
                        double distance = (double) dx * dx + (double) dy * dy + (double) dz * dz;
                        if (distance < best) {
                            best = distance;
                            nearest = pos;
                        }
                    }
                }
            }
        }
        return nearest;
    }
}
