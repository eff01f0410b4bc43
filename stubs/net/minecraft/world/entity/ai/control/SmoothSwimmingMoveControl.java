// Stand-in for the host (Minecraft 1.21.1 / Forge): swimming move control (steers delta movement in water).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class SmoothSwimmingMoveControl extends MoveControl {
    private final int maxTurnX;
    private final int maxTurnY;
    private final float inWaterSpeedModifier;
    private final float outsideWaterSpeedModifier;
    /**
     * Never read in this stub; when it is true, vanilla adds a small upward push each tick in
     * water.
     */
    private final boolean applyGravity;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier,
            float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.maxTurnX = maxTurnX;
        this.maxTurnY = maxTurnY;
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
        this.applyGravity = applyGravity;
    }

    @Override
    public void tick() {
        this.releaseJump();
        double baseSpeed = this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
        if (!this.mob.isInWater()) {
            if (this.operation == MoveControl.Operation.MOVE_TO) {
                this.moveOnGround((float) (baseSpeed * this.outsideWaterSpeedModifier));
            } else {
                this.mob.setZza(0.0F);
            }
            return;
        }
        if (this.operation != MoveControl.Operation.MOVE_TO) {
            this.mob.setSpeed(0.0F);
            this.mob.setZza(0.0F);
            this.mob.setYya(0.0F);
            return;
        }
        double dx = this.wantedX - this.mob.getX();
        double dy = this.wantedY - this.mob.getY();
        double dz = this.wantedZ - this.mob.getZ();
        double distanceSqr = dx * dx + dy * dy + dz * dz;
        if (distanceSqr < 0.25D) {
            this.operation = MoveControl.Operation.WAIT;
            this.mob.setZza(0.0F);
            this.mob.setYya(0.0F);
            return;
        }
        float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
        this.mob.setYRot(this.rotlerp(this.mob.getYRot(), yaw, (float) this.maxTurnY));
        this.mob.yBodyRot = this.mob.getYRot();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0D / Math.PI));
        pitch = Math.max(-this.maxTurnX, Math.min(this.maxTurnX, pitch));
        float xRot = this.rotlerp(this.mob.getXRot(), pitch, 5.0F);
        this.mob.setXRot(xRot > 180.0F ? xRot - 360.0F : xRot);

        // Accelerate straight toward the wanted point; the vertical part reaches wantedY.
        float speed = (float) (baseSpeed * this.inWaterSpeedModifier);
        this.mob.setSpeed(speed);
        this.mob.setZza(0.0F);
        this.mob.setYya(0.0F);
        // Vanilla sets the forward and vertical inputs from pitch and speed instead of adding to
        // the velocity.
        double length = Math.sqrt(distanceSqr);
        Vec3 push = new Vec3(dx / length * speed, dy / length * speed, dz / length * speed);
        this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(push.x, push.y, push.z));
    }
}
