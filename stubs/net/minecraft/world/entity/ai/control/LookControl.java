// Stand-in for the host (Minecraft 1.21.1 / Forge): turns a mob's head toward a look target.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected float yMaxRotSpeed;
    protected float xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void setLookAt(Vec3 pos) {
        this.setLookAt(pos.x, pos.y, pos.z);
    }

    public void setLookAt(Entity entity) {
        // Vanilla aims at eye height only for living entities, otherwise at the box's middle
        // height.
        this.setLookAt(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    public void setLookAt(Entity entity, float yMax, float xMax) {
        this.setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMax, xMax);
    }

    public void setLookAt(double x, double y, double z) {
        this.setLookAt(x, y, z, (float) this.mob.getHeadRotSpeed(), (float) this.mob.getMaxHeadXRot());
    }

    public void setLookAt(double x, double y, double z, float yMax, float xMax) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMax;
        this.xMaxRotAngle = xMax;
        this.lookAtCooldown = 2;
    }

    public void tick() {
        // Vanilla first resets the pitch to zero each tick; this stub keeps it.
        if (this.lookAtCooldown > 0) {
            this.lookAtCooldown--;
            double dx = this.wantedX - this.mob.getX();
            double dy = this.wantedY - this.mob.getEyeY();
            double dz = this.wantedZ - this.mob.getZ();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal > 1.0E-5D || Math.abs(dy) > 1.0E-5D) {
                float yaw = (float) (Math.atan2(dz, dx) * (180.0D / Math.PI)) - 90.0F;
                float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0D / Math.PI));
                this.mob.yHeadRot = rotateTowards(this.mob.yHeadRot, yaw, this.yMaxRotSpeed);
                this.mob.setXRot(rotateTowards(this.mob.getXRot(), pitch, this.xMaxRotAngle));
            }
        } else {
            // No target: the head drifts back to the body.
            this.mob.yHeadRot = rotateTowards(this.mob.yHeadRot, this.mob.yBodyRot, 10.0F);
        }
        // Vanilla clamps only while navigation has a path.
        this.clampHeadRotationToBody();
    }

    protected void clampHeadRotationToBody() {
        float limit = this.maxHeadTurnFromBody();
        float offset = MoveControl.wrapDegrees(this.mob.yHeadRot - this.mob.yBodyRot);
        if (offset > limit) {
            this.mob.yHeadRot = this.mob.yBodyRot + limit;
        } else if (offset < -limit) {
            this.mob.yHeadRot = this.mob.yBodyRot - limit;
        }
    }

    protected float maxHeadTurnFromBody() {
        return (float) this.mob.getMaxHeadYRot();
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

    /** Moves {@code from} toward {@code to} by at most {@code max} degrees (shortest way). */
    protected static float rotateTowards(float from, float to, float max) {
        float delta = MoveControl.wrapDegrees(to - from);
        if (delta > max) {
            delta = max;
        }
        if (delta < -max) {
            delta = -max;
        }
        return from + delta;
    }
}
