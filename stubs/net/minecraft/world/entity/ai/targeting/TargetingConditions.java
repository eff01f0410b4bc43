// Stand-in for the host (Minecraft 1.21.1 / Forge): rules for picking a target or a look target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    public static final TargetingConditions DEFAULT = forCombat();

    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions copy() {
        TargetingConditions copy = new TargetingConditions(this.isCombat);
        copy.range = this.range;
        copy.checkLineOfSight = this.checkLineOfSight;
        copy.testInvisible = this.testInvisible;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions ignoreInvisibilityTesting() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (target == null || attacker == target) {
            return false;
        }
        if (!target.isAlive() || target.isSpectator()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target)) {
            return false;
        }
        if (this.isCombat) {
            if (target instanceof Player player && (player.isCreative() || player.isSpectator())) {
                return false;
            }
            if (!target.canBeSeenAsEnemy()) {
                return false;
            }
        }
        if (attacker != null) {
            // Minecraft also rejects allies of the attacker here; this stub checks canAttack only.
            if (this.isCombat && !attacker.canAttack(target)) {
                return false;
            }
            // The range is fixed here. Minecraft scales it by the target's visibility when
            // testInvisible is set and never lets it drop below 2 blocks, so testInvisible has no
            // effect in this stub.
            if (this.range > 0.0D && attacker.distanceToSqr(target) > this.range * this.range) {
                return false;
            }
            if (this.checkLineOfSight && !attacker.hasLineOfSight(target)) {
                return false;
            }
        }
        return true;
    }
}
