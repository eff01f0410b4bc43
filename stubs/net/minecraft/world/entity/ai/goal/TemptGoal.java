// Stand-in for the host (Minecraft 1.21.1 / Forge): follows a nearby player holding a tempting item.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.Nullable;

public class TemptGoal extends Goal {
    private static final double TEMPT_RANGE = 10.0D;
    private static final double STOP_DISTANCE = 2.5D;
    private static final int CALM_DOWN_TICKS = 100;

    protected final PathfinderMob mob;
    private final double speedModifier;
    private final Ingredient items;
    private final boolean canScare;
    private final TargetingConditions targetingConditions;
    @Nullable
    protected Player player;
    private int calmDown;
    private boolean isRunning;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        this.targetingConditions = TargetingConditions.forNonCombat().range(TEMPT_RANGE).ignoreLineOfSight()
                .selector(this::shouldFollow);
    }

    @Override
    public boolean canUse() {
        if (this.calmDown > 0) {
            this.calmDown--;
            return false;
        }
        this.player = this.mob.level().getNearestPlayer(this.targetingConditions, this.mob);
        return this.player != null;
    }

    private boolean shouldFollow(LivingEntity entity) {
        return this.items.test(entity.getItemInHand(InteractionHand.MAIN_HAND))
                || this.items.test(entity.getItemInHand(InteractionHand.OFF_HAND));
    }

    @Override
    public boolean canContinueToUse() {
        // canScare is stored but never read in this stub; in the game a scareable mob's TemptGoal
        // stops when the nearby tempting player moves or turns sharply, before it falls back to
        // canUse.
        return this.canUse();
    }

    @Override
    public void start() {
        this.isRunning = true;
    }

    @Override
    public void stop() {
        this.player = null;
        this.mob.getNavigation().stop();
        this.calmDown = this.adjustedTickDelay(CALM_DOWN_TICKS);
        this.isRunning = false;
    }

    @Override
    public void tick() {
        if (this.player == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(this.player, (float) (this.mob.getMaxHeadYRot() + 20),
                (float) this.mob.getMaxHeadXRot());
        if (this.mob.distanceToSqr(this.player) < STOP_DISTANCE * STOP_DISTANCE) {
            this.mob.getNavigation().stop();
        } else {
            this.mob.getNavigation().moveTo(this.player, this.speedModifier);
        }
    }

    public boolean isRunning() {
        return this.isRunning;
    }
}
