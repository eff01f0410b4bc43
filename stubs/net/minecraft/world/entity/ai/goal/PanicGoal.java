// Stand-in for the host (Minecraft 1.21.1 / Forge): runs to a random nearby spot after being hurt.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected boolean isRunning;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!this.shouldPanic()) {
            return false;
        }
        return this.findRandomPosition();
    }

    /** Hurt by a mob within the last 100 ticks. */
    protected boolean shouldPanic() {
        return this.mob.getLastHurtByMob() != null
                && this.mob.tickCount - this.mob.getLastHurtByMobTimestamp() < 100;
    }

    protected boolean findRandomPosition() {
        this.posX = this.mob.getX() + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 5.0D;
        this.posZ = this.mob.getZ() + (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 5.0D;
        this.posY = this.mob.getY();
        if (!this.mob.onGround()) {
            this.posY += (this.mob.getRandom().nextDouble() * 2.0D - 1.0D) * 4.0D;
        }
        // Always true in this stub; the game's PanicGoal gets the spot from DefaultRandomPos,
        // which can find none and then makes canUse fail.
        return true;
    }

    public boolean isRunning() {
        return this.isRunning;
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.posX, this.posY, this.posZ, this.speedModifier);
        this.isRunning = true;
    }

    @Override
    public void stop() {
        this.isRunning = false;
    }

    @Override
    public boolean canContinueToUse() {
        return !this.mob.getNavigation().isDone();
    }
}
