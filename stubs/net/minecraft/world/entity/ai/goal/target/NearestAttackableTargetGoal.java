// Stand-in for the host (Minecraft 1.21.1 / Forge): targets the nearest attackable entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    private static final int DEFAULT_RANDOM_INTERVAL = 10;

    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, mustSee, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee,
            @Nullable Predicate<LivingEntity> selector) {
        this(mob, targetType, DEFAULT_RANDOM_INTERVAL, mustSee, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.targetType = targetType;
        // Stored as given in this stub; the game stores reducedTickDelay(randomInterval), about
        // half the value.
        this.randomInterval = randomInterval;
        this.selector = selector;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        // Searches only about once every randomInterval ticks.
        if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
            return false;
        }
        this.findTarget();
        return this.target != null;
    }

    /** Built per search so an overridden getFollowDistance() is honoured. */
    protected TargetingConditions getTargetConditions() {
        TargetingConditions conditions = TargetingConditions.forCombat().range(this.getFollowDistance())
                .selector(this.selector);
        if (!this.mustSee) {
            conditions.ignoreLineOfSight();
        }
        return conditions;
    }

    protected AABB getTargetSearchArea(double distance) {
        // The game's NearestAttackableTargetGoal grows the box by only 4 blocks vertically; this
        // stub grows every axis by the full distance.
        return this.mob.getBoundingBox().inflate(distance);
    }

    protected void findTarget() {
        TargetingConditions conditions = this.getTargetConditions();
        this.target = null;
        if (Player.class.isAssignableFrom(this.targetType)) {
            Player player = this.mob.level().getNearestPlayer(conditions, this.mob);
            if (this.targetType.isInstance(player)) {
                this.target = player;
            }
            return;
        }
        List<T> candidates = this.mob.level().getEntitiesOfClass(this.targetType,
                this.getTargetSearchArea(this.getFollowDistance()), entity -> conditions.test(this.mob, entity));
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double distance = this.mob.distanceToSqr(candidate);
            if (distance < best) {
                best = distance;
                this.target = candidate;
            }
        }
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    @Override
    public void start() {
        this.mob.setTarget(this.target);
        super.start();
    }
}
