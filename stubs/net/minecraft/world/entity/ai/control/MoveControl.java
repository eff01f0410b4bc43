// Stand-in for the host (Minecraft 1.21.1 / Forge): steers a mob toward a wanted position.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected MoveControl.Operation operation = MoveControl.Operation.WAIT;
    // A jump this control asked for; released on its next tick (like a one-tick jump press).
    private boolean jumpRequested;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public double getWantedX() {
        return this.wantedX;
    }

    public double getWantedY() {
        return this.wantedY;
    }

    public double getWantedZ() {
        return this.wantedZ;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        this.operation = MoveControl.Operation.MOVE_TO;
    }

    public void tick() {
        this.releaseJump();
        if (this.operation == MoveControl.Operation.MOVE_TO) {
            this.moveOnGround((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
        } else {
            this.mob.setZza(0.0F);
        }
    }

    /**
     * Walks toward the wanted position at the given speed: turns up to 90 degrees a tick,
     * jumps when the target is higher and close, and stops within half a block horizontally.
     */
    protected void moveOnGround(float speed) {
        double dx = this.wantedX - this.mob.getX();
        double dy = this.wantedY - this.mob.getY();
        double dz = this.wantedZ - this.mob.getZ();
        double horizontalSqr = dx * dx + dz * dz;
        if (horizontalSqr < 0.25D) {
            this.operation = MoveControl.Operation.WAIT;
            this.mob.setZza(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        this.mob.setYRot(this.rotlerp(this.mob.getYRot(), yaw, 90.0F));
        this.mob.yBodyRot = this.mob.getYRot();
        this.mob.setSpeed(speed);
        this.mob.setZza(speed);
        double reach = Math.max(1.0D, this.mob.getBbWidth());
        if (dy > 0.6D && this.mob.onGround() && horizontalSqr < reach * reach) {
            this.mob.setJumping(true);
            this.jumpRequested = true;
        }
    }

    protected void releaseJump() {
        if (this.jumpRequested) {
            this.jumpRequested = false;
            this.mob.setJumping(false);
        }
    }

    /** Turns from {@code from} toward {@code to} by at most {@code max} degrees; result in 0..360. */
    protected float rotlerp(float from, float to, float max) {
        float delta = wrapDegrees(to - from);
        if (delta > max) {
            delta = max;
        }
        if (delta < -max) {
            delta = -max;
        }
        float result = from + delta;
        if (result < 0.0F) {
            result += 360.0F;
        } else if (result > 360.0F) {
            result -= 360.0F;
        }
        return result;
    }

    static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        STRAFE,
        JUMPING
    }
}
