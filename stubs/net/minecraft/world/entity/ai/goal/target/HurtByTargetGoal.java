// Stand-in for the host (Minecraft 1.21.1 / Forge): targets whoever last hurt the mob, optionally alerting others.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING =
            TargetingConditions.forCombat().ignoreLineOfSight().ignoreInvisibilityTesting();

    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    // Timestamp of the hurt that last started this goal.
    private int timestamp;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        int lastHurt = this.mob.getLastHurtByMobTimestamp();
        if (attacker == null || lastHurt == this.timestamp) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        // Unlike the game's HurtByTargetGoal, this stub does not turn away player attackers when
        // the universalAnger game rule is on.
        return this.canAttack(attacker, HURT_BY_TARGETING);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void start() {
        this.mob.setTarget(this.mob.getLastHurtByMob());
        this.targetMob = this.mob.getTarget();
        this.timestamp = this.mob.getLastHurtByMobTimestamp();
        this.unseenMemoryTicks = 300;
        if (this.alertSameType) {
            this.alertOthers();
        }
        super.start();
    }

    protected void alertOthers() {
        LivingEntity attacker = this.mob.getLastHurtByMob();
        if (attacker == null) {
            return;
        }
        double distance = this.getFollowDistance();
        // The game grows this box by only 10 blocks vertically and also skips mobs allied to the
        // attacker; this stub grows every axis by the follow range and has no allied check.
        AABB area = this.mob.getBoundingBox().inflate(distance);
        List<? extends Mob> others = this.mob.level().getEntitiesOfClass(this.mob.getClass(), area);
        for (Mob other : others) {
            if (other == this.mob || other.getClass() != this.mob.getClass() || other.getTarget() != null
                    || other == attacker || this.isIgnoredForAlert(other)) {
                continue;
            }
            this.alertOther(other, attacker);
        }
    }

    private boolean isIgnoredForAlert(Mob other) {
        for (Class<?> ignored : this.toIgnoreAlert) {
            if (ignored == other.getClass()) {
                return true;
            }
        }
        return false;
    }

    protected void alertOther(Mob mob, LivingEntity target) {
        mob.setTarget(target);
    }
}
