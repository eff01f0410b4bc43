// Stand-in for the host (Minecraft 1.21.1 / Forge): navigation along a straight line (no pathfinding).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class PathNavigation {
    private static final int STUCK_CHECK_TICKS = 100;

    protected final Mob mob;
    protected final Level level;
    @Nullable
    protected Entity targetEntity;
    protected double targetX;
    protected double targetY;
    protected double targetZ;
    protected boolean hasTarget;
    protected boolean inProgress;
    protected double speedModifier;
    protected boolean canFloat;
    private int ticksSinceCheck;
    private double checkX;
    private double checkY;
    private double checkZ;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.setTarget(x, y, z, speed);
        // Always true in this stub; Minecraft returns false when it cannot build a path to the
        // point.
        return true;
    }

    /** Follows the entity's current position every tick. */
    public boolean moveTo(Entity entity, double speed) {
        if (entity == null) {
            return false;
        }
        this.setTarget(entity.getX(), entity.getY(), entity.getZ(), speed);
        this.targetEntity = entity;
        return true;
    }

    private void setTarget(double x, double y, double z, double speed) {
        if (!this.inProgress) {
            this.resetStuckCheck();
        }
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.hasTarget = true;
        this.speedModifier = speed;
        this.inProgress = !this.reached();
    }

    public void tick() {
        if (!this.inProgress) {
            return;
        }
        // Re-aims at the entity's current spot each tick, whereas Minecraft follows the path built
        // when moveTo was called, so a moving target needs a fresh call there.
        if (this.targetEntity != null) {
            if (this.targetEntity.isRemoved()) {
                this.stop();
                return;
            }
            this.targetX = this.targetEntity.getX();
            this.targetY = this.targetEntity.getY();
            this.targetZ = this.targetEntity.getZ();
        }
        if (this.reached()) {
            this.inProgress = false;
            this.targetEntity = null;
            return;
        }
        if (++this.ticksSinceCheck >= STUCK_CHECK_TICKS) {
            // Gave up: barely moved since the last check.
            if (this.mob.distanceToSqr(this.checkX, this.checkY, this.checkZ) < 0.25D) {
                this.stop();
                return;
            }
            this.resetStuckCheck();
        }
        this.mob.getMoveControl().setWantedPosition(this.targetX, this.targetY, this.targetZ, this.speedModifier);
    }

    private void resetStuckCheck() {
        this.ticksSinceCheck = 0;
        this.checkX = this.mob.getX();
        this.checkY = this.mob.getY();
        this.checkZ = this.mob.getZ();
    }

    /** Close enough to the target: within about a block (more for wide mobs), in 3D. */
    protected boolean reached() {
        double dx = this.targetX - this.mob.getX();
        double dy = this.targetY - this.mob.getY();
        double dz = this.targetZ - this.mob.getZ();
        double reach = this.reachDistance();
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }

    protected double reachDistance() {
        return Math.max(1.0D, this.mob.getBbWidth() * 0.5D + 0.5D);
    }

    public boolean isDone() {
        return !this.inProgress;
    }

    public void stop() {
        this.inProgress = false;
        this.targetEntity = null;
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

}
