// Stand-in for the host (Minecraft 1.21.1 / Forge): now and then walks to a random nearby spot.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RandomStrollGoal extends Goal {
    public static final int DEFAULT_INTERVAL = 120;

    protected final PathfinderMob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected final double speedModifier;
    protected int interval;
    protected boolean forceTrigger;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, DEFAULT_INTERVAL);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.interval = interval;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (this.mob.isPassenger()) {
            return false;
        }
        if (!this.forceTrigger && this.mob.getRandom().nextInt(this.interval) != 0) {
            return false;
        }
        Vec3 pos = this.getPosition();
        if (pos == null) {
            return false;
        }
        this.wantedX = pos.x;
        this.wantedY = pos.y;
        this.wantedZ = pos.z;
        this.forceTrigger = false;
        return true;
    }

    /** A random spot within 10 blocks horizontally; same height on the ground, up to 7 up/down otherwise. */
    @Nullable
    protected Vec3 getPosition() {
        double x = this.mob.getX() + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 10.0D;
        double z = this.mob.getZ() + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 10.0D;
        double y = this.mob.getY();
        if (!this.mob.onGround()) {
            y += (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 7.0D;
        }
        // Never null in this stub, so canUse never fails at this step; the game's RandomStrollGoal
        // gets the spot from DefaultRandomPos, which can return null.
        return new Vec3(x, y, z);
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone() && !this.mob.isPassenger();
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
    }

    @Override
    public void stop() {
        this.mob.getNavigation().stop();
    }

    public void trigger() {
        this.forceTrigger = true;
    }

}
