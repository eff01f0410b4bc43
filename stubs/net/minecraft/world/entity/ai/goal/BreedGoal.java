// Stand-in for the host (Minecraft 1.21.1 / Forge): two animals in love meet and breed.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BreedGoal extends Goal {
    private static final TargetingConditions PARTNER_TARGETING =
            TargetingConditions.forNonCombat().range(8.0D).ignoreLineOfSight();
    private static final int BREED_TICKS = 60;

    protected final Animal animal;
    protected final Level level;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;
    @Nullable
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) {
        this(animal, speedModifier, animal.getClass());
    }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.animal = animal;
        this.level = animal.level();
        this.partnerClass = partnerClass;
        this.speedModifier = speedModifier;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!this.animal.isInLove()) {
            return false;
        }
        this.partner = this.getFreePartner();
        return this.partner != null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.partner != null && this.partner.isAlive() && this.partner.isInLove() && this.animal.isInLove()
                && this.loveTime < BREED_TICKS;
    }

    @Override
    public void stop() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void tick() {
        if (this.partner == null) {
            return;
        }
        this.animal.getLookControl().setLookAt(this.partner, 10.0F, (float) this.animal.getMaxHeadXRot());
        this.animal.getNavigation().moveTo(this.partner, this.speedModifier);
        this.loveTime++;
        if (this.loveTime >= this.adjustedTickDelay(BREED_TICKS) && this.animal.distanceToSqr(this.partner) < 9.0D) {
            this.breed();
        }
    }

    @Nullable
    private Animal getFreePartner() {
        List<? extends Animal> nearby = this.level.getEntitiesOfClass(this.partnerClass,
                this.animal.getBoundingBox().inflate(8.0D));
        Animal nearest = null;
        double best = Double.MAX_VALUE;
        for (Animal other : nearby) {
            if (other != this.animal && PARTNER_TARGETING.test(this.animal, other) && this.animal.canMate(other)) {
                double distance = this.animal.distanceToSqr(other);
                if (distance < best) {
                    best = distance;
                    nearest = other;
                }
            }
        }
        return nearest;
    }

    protected void breed() {
        // Off a ServerLevel this stub does nothing, unlike Minecraft, which casts the level to
        // ServerLevel and so throws on a client level.
        if (this.level instanceof ServerLevel serverLevel && this.partner != null) {
            this.animal.spawnChildFromBreeding(serverLevel, this.partner);
        }
    }
}
