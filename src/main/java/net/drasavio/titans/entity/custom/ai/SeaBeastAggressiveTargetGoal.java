/*
 * Picks a player for the sea beast to hunt and keeps it chasing them. canUse looks for the nearest
 * living player within 160 blocks who is not in creative or spectator mode, ignoring line of
 * sight, and stores that player in pendingTarget. start hands that player to setTarget. The goal
 * stays active while the target lives, and each tick steers navigation toward it and turns the
 * head, unless the target is beyond 160 blocks.
 */
package net.drasavio.titans.entity.custom.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.drasavio.titans.entity.custom.SeaBeastEntity;

public class SeaBeastAggressiveTargetGoal extends Goal {
    private final SeaBeastEntity seaBeast;
    /**
     * Built once here: players only, within the same 160-block outer zone used below, so the
     * nearest-player search skips anyone farther away.
     */
    private final TargetingConditions targetConditions;
    private int seeTime;
    /**
     * Set by canUse and consumed by start; a failed canUse leaves it unchanged, but start checks
     * that the player is still alive before using it.
     */
    private Player pendingTarget;

    public SeaBeastAggressiveTargetGoal(SeaBeastEntity seaBeast) {
        this.seaBeast = seaBeast;
        this.targetConditions = TargetingConditions.forCombat()
            .range(160.0D)
            .ignoreLineOfSight()
            .selector(entity -> {
                if (entity instanceof Player player) {
                    return player.isAlive() && !player.isCreative() && !player.isSpectator();
                }

                return false;
            });
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity currentTarget = this.seaBeast.getTarget();
        // A living target blocks a new search; a dead target counts as no target, so the goal can
        // replace it.
        if (currentTarget != null && currentTarget.isAlive()) {
            return false;
        }
        return findNearestValidTarget();
    }

    // Проверка дальности
    private boolean findNearestValidTarget() {
        Player nearestPlayer = this.seaBeast.level().getNearestPlayer(this.targetConditions, this.seaBeast);

        if (nearestPlayer != null && nearestPlayer.isAlive()) {

            // Считаем квадрат дистанции от монстра до игрока
            double distanceSq = this.seaBeast.distanceToSqr(nearestPlayer);

            // 1. Ближняя зона: 100 блоков (100 * 100 = 10000 квадрат)
            // Здесь агр 100%
            if (distanceSq <= 10000.0D) {
                this.pendingTarget = nearestPlayer;
                return true;
            }

            // 2. Дальняя зона (от 100 до 160 блоков)
            // Даем ему 50% шанс кинуться на игрока
            if (distanceSq <= 25600.0D) {
                if (this.seaBeast.getRandom().nextFloat() < 0.5F) {
                    this.pendingTarget = nearestPlayer;
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void start() {
        this.seeTime = 0;
        if (this.pendingTarget != null && this.pendingTarget.isAlive()) {
            this.seaBeast.setTarget(this.pendingTarget);
            this.pendingTarget = null;
        }
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.seaBeast.getTarget();
        // There is no distance check here, so the goal keeps a target even beyond 160 blocks; tick
        // then just stops moving toward it.
        return target != null && target.isAlive();
    }

    @Override
    public void tick() {
        LivingEntity target = this.seaBeast.getTarget();
        if (target == null || !target.isAlive()) return;

        double distanceSq = this.seaBeast.distanceToSqr(target);

        // Если цель дальше 160 блоков - не преследуем
        if (distanceSq > 25600.0D) {
            return;
        }

        // moveTo is issued again every tick, so the path keeps following the moving player.
        this.seaBeast.getNavigation().moveTo(target, 1.6D); // Быстрый спурт (1.6D), чтобы догнать игрока
        this.seaBeast.getLookControl().setLookAt(target.getX(), target.getEyeY(), target.getZ(), 30.0F, 30.0F); // Смотрит на игрока
    }
}
