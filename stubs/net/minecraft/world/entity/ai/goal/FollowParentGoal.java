// Stand-in for the host (Minecraft 1.21.1 / Forge): a baby animal follows a nearby adult of its kind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

public class FollowParentGoal extends Goal {
    private final Animal animal;
    private final double speedModifier;
    @Nullable
    private Animal parent;
    private int timeToRecalcPath;

    public FollowParentGoal(Animal animal, double speedModifier) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (this.animal.getAge() >= 0) {
            return false;
        }
        List<? extends Animal> nearby = this.animal.level().getEntitiesOfClass(this.animal.getClass(),
                this.animal.getBoundingBox().inflate(8.0D, 4.0D, 8.0D));
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : nearby) {
            if (other == this.animal || other.getAge() < 0) {
                continue;
            }
            double distance = this.animal.distanceToSqr(other);
            if (distance < best) {
                best = distance;
                nearest = other;
            }
        }
        if (nearest == null || best < 9.0D) {
            return false;
        }
        this.parent = nearest;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.animal.getAge() >= 0 || this.parent == null || !this.parent.isAlive()) {
            return false;
        }
        double distance = this.animal.distanceToSqr(this.parent);
        return distance >= 9.0D && distance <= 256.0D;
    }

    @Override
    public void start() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void stop() {
        this.parent = null;
        // This stub also stops the navigation here, while Minecraft's goal only clears the parent.
        this.animal.getNavigation().stop();
    }

    @Override
    public void tick() {
        if (--this.timeToRecalcPath <= 0 && this.parent != null) {
            this.timeToRecalcPath = this.adjustedTickDelay(10);
            this.animal.getNavigation().moveTo(this.parent, this.speedModifier);
        }
    }
}
