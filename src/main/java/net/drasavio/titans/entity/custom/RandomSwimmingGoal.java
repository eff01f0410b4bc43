package net.drasavio.titans.entity.custom;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.phys.Vec3;

// Простейшая генерация рандомной точки и заплыв к ней
public class RandomSwimmingGoal extends Goal {
    public final WaterAnimal mob;
    private final double speed;
    private final int interval;

    private double targetX;
    private double targetY;
    private double targetZ;

    public RandomSwimmingGoal(WaterAnimal mob, double speed, int interval) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!this.mob.isInWaterOrBubble()) {
            return false;
        }

        if (this.mob.getTarget() != null) {
            return false;
        }

        // interval must be positive, since nextInt rejects a bound of zero or less. Each check
        // passes with chance 1 in interval, e.g. 1 in 120 for interval 120.
        if (this.mob.getRandom().nextInt(interval) != 0) {
            return false;
        }

        Vec3 pos = this.mob.position();
        double radius = 8.0D;

        // The target is picked in a box of ±8 blocks on X and Z and ±4 on Y around the current
        // position.
        this.targetX = pos.x + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * radius;
        this.targetY = pos.y + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 4.0D;
        this.targetZ = pos.z + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * radius;

        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // The goal ends within one step (speed blocks) of the point, or when a block stopped the
        // last move (a point in the floor or too near a wall is never reached), so a new one can
        // be picked; or when the mob leaves water or gets a target.
        return this.mob.isInWaterOrBubble() && this.mob.getTarget() == null
                && !this.mob.horizontalCollision && !this.mob.verticalCollision
                && this.mob.distanceToSqr(targetX, targetY, targetZ) > this.speed * this.speed;
    }

    @Override
    public void start() {
        moveTowardsTarget();
    }

    @Override
    public void tick() {
        moveTowardsTarget();
    }

    private void moveTowardsTarget() {
        Vec3 pos = this.mob.position();
        Vec3 dir = new Vec3(
                targetX - pos.x,
            targetY - pos.y,
            targetZ - pos.z
        );

        // Within 0.1 blocks of the target (0.01 squared), the current motion is left as it is.
        if (dir.lengthSqr() < 0.01D) {
            return;
        }

        // This overwrites the whole velocity each tick, so the mob moves exactly speed blocks per
        // tick toward the point.
        dir = dir.normalize().scale(this.speed);
        this.mob.setDeltaMovement(dir);
    }
}
